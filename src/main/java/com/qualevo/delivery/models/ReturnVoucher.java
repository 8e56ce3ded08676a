/*
 * Holds one return voucher as Gson decodes it; each field is read from the JSON key of the same
 * name, apart from date.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Return voucher ("bon de retour") of a client or a delivery man.
 */
public class ReturnVoucher implements Serializable {
    private int id;
    private String code;
    /**
     * Renamed so the JSON key dateadd fills date; renaming the field would not change what Gson
     * reads.
     */
    @SerializedName("dateadd")
    private String date;
    /**
     * Kept as the raw string the server sends.
     */
    private String colis;
    private String received;
    private String validated;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getColis() {
        return colis;
    }

    public String getReceived() {
        return received;
    }

    public String getValidated() {
        return validated;
    }
}

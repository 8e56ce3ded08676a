/*
 * Holds a response code and error text, plus one SubDelivery carrying the parcels.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parcels assigned to one sub-delivery man, inside its user object.
 */
public class ListAssignedPackage implements Serializable {
    private String code;
    /**
     * This field maps the JSON key error_msg, since the field name differs from the key.
     */
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This field stays null when the JSON lacks user.
     */
    private SubDelivery user;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SubDelivery getUser() {
        return user;
    }
}

/*
 * Gson-mapped record with getters and setters; Statistic also nests it as bonsortie. Under Gson's
 * default naming, fields without @SerializedName bind to JSON keys of the same name.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitVoucher implements Serializable {

    /**
     * Numeric, unlike the string id of BonRamassage; a non-numeric JSON value here makes Gson
     * parsing fail.
     */
    int id;
    String fullname;
    String code;
    /**
     * Read from the key dateadd and kept as unparsed text.
     */
    @SerializedName("dateadd")
    String date;
    String colis;
    String validated;
    /**
     * Maps in_progress. Unlike in BonRamassage, this counter and the ones below are strings, so
     * Gson stores a JSON number as its text form.
     */
    @SerializedName("in_progress")
    String inProgress;
    String received;
    String delivered;
    /**
     * Matches the key echec directly, with no renaming.
     */
    String echec;



    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getColis() {
        return colis;
    }

    public void setColis(String colis) {
        this.colis = colis;
    }

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public String getInProgress() {
        return inProgress;
    }

    public void setInProgress(String inProgress) {
        this.inProgress = inProgress;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public String getEchec() {
        return echec;
    }

    public void setEchec(String echec) {
        this.echec = echec;
    }
}

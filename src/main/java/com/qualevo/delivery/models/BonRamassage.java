/*
 * Data holder for one record that Gson deserializes: plain fields with getters and setters and no
 * logic of their own. Three counters take their JSON keys from @SerializedName. Under Gson's
 * default naming, every other field binds to a key equal to its own name, and an absent key leaves
 * null or 0.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonRamassage implements Serializable {
    /**
     * Flags such as validated, received and missing are kept as raw strings, so any parsing or
     * comparison happens in the caller.
     */
    String store;
    String id;
    String code;
    String colis;
    String note;
    String validated;
    String received;
    String missing;
    String dateadd;
    /**
     * Has no annotation, so it binds to the key nbColis. It is a separate field from the colis
     * string, and nothing here keeps the two consistent.
     */
    int nbColis;
    /**
     * Counts arrive under in_progress, delivered and echec and are stored as encours, livre and
     * echoue. Renaming the Java fields leaves the mapping intact, but changing the annotation
     * values breaks it.
     */
    @SerializedName("in_progress")
    int encours;
    @SerializedName("delivered")
    int livre;
    @SerializedName("echec")
    int echoue;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColis() {
        return colis;
    }

    public void setColis(String colis) {
        this.colis = colis;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getMissing() {
        return missing;
    }

    public void setMissing(String missing) {
        this.missing = missing;
    }

    public String getDateadd() {
        return dateadd;
    }

    public void setDateadd(String dateadd) {
        this.dateadd = dateadd;
    }

    public int getNbColis() {
        return nbColis;
    }

    public void setNbColis(int nbColis) {
        this.nbColis = nbColis;
    }

    public int getEncours() {
        return encours;
    }

    public void setEncours(int encours) {
        this.encours = encours;
    }

    public int getLivre() {
        return livre;
    }

    public void setLivre(int livre) {
        this.livre = livre;
    }

    public int getEchoue() {
        return echoue;
    }

    public void setEchoue(int echoue) {
        this.echoue = echoue;
    }
}

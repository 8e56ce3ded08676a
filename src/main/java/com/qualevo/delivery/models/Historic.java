package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * One past status of a parcel, with its date and label.
 */
public class Historic implements Serializable {
    private String dateadd;
    /**
     * Label of the status, not its id.
     */
    private String state;
    /**
     * Kept as the server sends it; no colour format is checked here.
     */
    private String color;

    public String getDateadd() {
        return dateadd;
    }

    public String getState() {
        return state;
    }

    public String getColor() {
        return color;
    }
}

/*
 * Holds one invoice as plain values. Every value but id is a String kept exactly as given. The
 * class has no constructor or setters, so fields keep whatever a deserializer wrote, or else 0 and
 * null.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Invoice of a client or a delivery man.
 */
public class Bill implements Serializable {
    private int id;
    private String code;
    private String store;
    private String name;
    /**
     * "on" when paid.
     */
    private String received;
    private String datepaid;
    private String date;
    /**
     * price and charges are text, so this class does no arithmetic and no format check on them.
     */
    private String price;
    private String charges;
    private String note;
    /**
     * colis is kept as text and not parsed.
     */
    private String colis;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getStore() {
        return store;
    }

    public String getName() {
        return name;
    }

    public String getReceived() {
        return received;
    }

    public String getDatepaid() {
        return datepaid;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getCharges() {
        return charges;
    }

    public String getNote() {
        return note;
    }

    public String getColis() {
        return colis;
    }
}

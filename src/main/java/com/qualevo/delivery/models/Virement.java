/*
 * Holds one transfer as Gson decodes it, every field a string read from the JSON key of the same
 * name, so amounts and dates keep the server's own text.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Money transfer to a client.
 */
public class Virement implements Serializable {
    private String code;
    private String name;
    private String bank;
    /**
     * A string, so any arithmetic needs explicit parsing first.
     */
    private String price;
    private String received;
    private String date;
    private String datepaid;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBank() {
        return bank;
    }

    public String getPrice() {
        return price;
    }

    public String getReceived() {
        return received;
    }

    public String getDate() {
        return date;
    }

    public String getDatepaid() {
        return datepaid;
    }
}

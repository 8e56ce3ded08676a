package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Product of a client's catalogue; nb is the quantity picked on the phone.
 */
public class Product implements Serializable {
    private int id;
    private String title;
    private String ref;
    private int rest;
    /**
     * Starts at 0 until setNb is called, unless the JSON carries an nb key.
     */
    private int nb;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRef() {
        return ref;
    }

    public int getRest() {
        return rest;
    }

    public int getNb() {
        return nb;
    }

    public void setNb(int nb) {
        this.nb = nb;
    }
}

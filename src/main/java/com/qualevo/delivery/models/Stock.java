/*
 * Holds one stock row as Gson decodes it, each field read from the JSON key of the same name: the
 * product id and title, and integer totals for quantity, remaining, delivered and broken units.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Stock of one product of a client, with its movements' totals.
 */
public class Stock implements Serializable {
    private int id;
    private String clientId;
    private String store;
    /**
     * Id of the product.
     */
    private String product;
    private String productTitile;
    /**
     * The int counts read as 0 when their key is missing from the answer.
     */
    private int qty;
    private int rest;
    private int delivred;
    private int broken;
    private String details;
    private String dateadd;

    public int getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getStore() {
        return store;
    }

    public String getProduct() {
        return product;
    }

    public String getProductTitile() {
        return productTitile;
    }

    public int getQty() {
        return qty;
    }

    public int getRest() {
        return rest;
    }

    public int getDelivred() {
        return delivred;
    }

    public int getBroken() {
        return broken;
    }

    public String getDetails() {
        return details;
    }

    public String getDateadd() {
        return dateadd;
    }
}

/*
 * Holds one shipment as Gson decodes it: its code, its owner under client_id, and product ids and
 * quantities as two parallel comma separated strings, together with received state and dates.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shipment of products to the warehouse.
 */
public class Shipment implements Serializable {
    private int id;
    private String code;
    /**
     * The JSON key is client_id, so the Java name can change freely while this annotation stays.
     */
    @SerializedName("client_id")
    private String clientId;
    /**
     * Comma separated product ids.
     */
    private String product;
    /**
     * Comma separated quantities, one for each id in product.
     */
    private String qty;
    /**
     * Filled from the JSON key productsName exactly, since the field has no annotation.
     */
    private String productsName;
    private String received;
    private String datesent;
    private String datereceived;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getClientId() {
        return clientId;
    }

    public String getProduct() {
        return product;
    }

    public String getQty() {
        return qty;
    }

    public String getProductsName() {
        return productsName;
    }

    public String getReceived() {
        return received;
    }

    public String getDatesent() {
        return datesent;
    }

    public String getDatereceived() {
        return datereceived;
    }
}

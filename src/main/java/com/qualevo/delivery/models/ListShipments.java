/*
 * Holds one decoded shipments answer: code is the status the caller checks, errorMsg is read from
 * the JSON key error_msg, and shipments holds the rows that were sent.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shipments list with the response status and error text.
 */
public class ListShipments implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Boxed, so it stays null when the answer has no total key; unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer total;
    private ArrayList<Shipment> shipments;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getTotal() {
        return total;
    }

    public ArrayList<Shipment> getShipments() {
        return shipments;
    }
}

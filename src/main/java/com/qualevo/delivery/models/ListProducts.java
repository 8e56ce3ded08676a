/*
 * Holds the response code, error text, product list and pickup locations. It is filled from
 * outside, as no constructor or setter exists.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Products of a client with the client's pickup locations.
 */
public class ListProducts implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * An Integer, so it reads null when total is absent instead of 0.
     */
    private Integer total;
    private ArrayList<Product> products;
    private ArrayList<PickupLocation> pickupLocations;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getTotal() {
        return total;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<PickupLocation> getPickupLocations() {
        return pickupLocations;
    }
}

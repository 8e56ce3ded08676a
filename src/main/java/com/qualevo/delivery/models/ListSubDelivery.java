/*
 * Holds one decoded sub-delivery men answer: a status code, errorMsg from the JSON key error_msg,
 * the rows under the JSON key data and their total count.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sub-delivery men list.
 */
public class ListSubDelivery implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Read from the JSON key data, since no annotation renames it.
     */
    private ArrayList<SubDelivery> data;
    /** The rows matching the keyword, over every page. */
    private int total;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<SubDelivery> getData() {
        return data;
    }

    /**
     * A primitive, so an answer without total reads as 0 rather than null.
     */
    public int getTotal() {
        return total;
    }
}

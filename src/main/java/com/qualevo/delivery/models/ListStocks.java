/*
 * Holds one decoded stocks answer: a status code, two text fields for the server's explanation
 * (errorMsg from error_msg, message from message), total as a boxed count and the stock rows.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of stocks with the total row count.
 */
public class ListStocks implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    private String message;
    /**
     * Null when the key is absent, so check it before using it as an int.
     */
    private Integer total;
    private ArrayList<Stock> stocks;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotal() {
        return total;
    }

    public ArrayList<Stock> getStocks() {
        return stocks;
    }
}

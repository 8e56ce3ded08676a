package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of pickup vouchers with the response status and error text.
 */
public class ListBonRamassage implements Serializable {
    private String code;
    /**
     * Read from the JSON key total.
     */
    @SerializedName("total")
    private int maxPage;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the JSON has no data key; an empty array gives an empty list.
     */
    private ArrayList<BonRamassage> data;

    public String getCode() {
        return code;
    }

    /**
     * Holds the JSON total, a row count; the page count must be derived from it and the page size.
     */
    public int getMaxPage() {
        return maxPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<BonRamassage> getData() {
        return data;
    }
}

package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of invoices with the response status and error text.
 */
public class ListBills implements Serializable {
    private String code;
    /**
     * Read from the JSON key total, the number of rows.
     */
    @SerializedName("total")
    private int maxPage;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the JSON has no data key; an empty array gives an empty list.
     */
    private ArrayList<Bill> data;

    public String getCode() {
        return code;
    }

    /**
     * Returns the total row count, not a page count; with pages of 20, for example, 45 rows would
     * make 3 pages.
     */
    public int getMaxPage() {
        return maxPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<Bill> getData() {
        return data;
    }
}

package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of complaints with the total row count.
 */
public class ListComplaints implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Number of rows over all pages.
     */
    private int total;
    /**
     * Null when the JSON has no data key; an empty array gives an empty list.
     */
    private ArrayList<Complaint> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns 0 when the key is absent, since an int cannot be null.
     */
    public int getTotal() {
        return total;
    }

    public ArrayList<Complaint> getData() {
        return data;
    }
}

package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of parcels with the total row count and the next page's URL.
 */
public class ListPackageGroup implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    private String message;
    /**
     * Number of rows over all pages.
     */
    private Integer total;
    private ArrayList<Package> data;
    @SerializedName("next_page_url")
    private String nextPageUrl;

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

    public ArrayList<Package> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}

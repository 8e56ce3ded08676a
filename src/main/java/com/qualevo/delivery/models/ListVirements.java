package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of client transfers with the response status and error text.
 */
public class ListVirements implements Serializable {
    private String code;
    /**
     * Read from the JSON key total, the number of rows.
     */
    @SerializedName("total")
    private int maxPage;
    @SerializedName("error_msg")
    private String errorMsg;
    private ArrayList<Virement> data;

    public String getCode() {
        return code;
    }

    /**
     * Returns the row count read from total, not a page count; 0 when the key is absent.
     */
    public int getMaxPage() {
        return maxPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<Virement> getData() {
        return data;
    }
}

/*
 * Wraps one Complaint in data together with the response code and the error_msg text.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the complaint detail call.
 */
public class ComplaintById implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This field stays null when the JSON has no data key.
     */
    private Complaint data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Complaint getData() {
        return data;
    }
}

/*
 * Wraps one Package in data next to the response code and the error text read from error_msg.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the parcel detail call.
 */
public class DetailPackage implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This field stays null when the answer has no data key.
     */
    private Package data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Package getData() {
        return data;
    }
}

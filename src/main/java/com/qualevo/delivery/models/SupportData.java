/*
 * Holds the support contacts answer: a status code, errorMsg from the JSON key error_msg, and the
 * contacts under the JSON key data.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the support contacts call.
 */
public class SupportData implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the key is absent, so callers should check code first.
     */
    private ArrayList<SupportContact> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<SupportContact> getData() {
        return data;
    }
}

/*
 * Carries only the result of a delete: a code, plus error text mapped from the JSON key error_msg.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the call that deletes a complaint.
 */
public class ComplaintDeleteResult implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

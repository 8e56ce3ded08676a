/*
 * Holds the response code and the error text that Gson reads from the error_msg key.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the forgotten-password call.
 */
public class ForgotPassword implements Serializable {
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

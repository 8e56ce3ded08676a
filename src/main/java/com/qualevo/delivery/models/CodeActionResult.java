package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of an action call: its code, and the error text in error_msg or message.
 */
public class CodeActionResult implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Either this or errorMsg may be null, depending on which key the answer used.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds the answer of a voucher validation or scan: a status code and two separate texts, errorMsg
 * from error_msg and message from message.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a voucher validation or scan call.
 */
public class UpdateBonRamassage implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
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

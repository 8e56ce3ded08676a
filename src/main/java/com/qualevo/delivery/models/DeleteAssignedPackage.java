package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the call that takes a parcel back from a sub-delivery man.
 */
public class DeleteAssignedPackage implements Serializable {
    private String code;
    /**
     * Read from the JSON key error_msg; null when the answer sends none.
     */
    @SerializedName("error_msg")
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

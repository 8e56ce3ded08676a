package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a parcel status change, with the parcel as the server now holds it.
 */
public class UpdatePackageStatus implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    private String message;
    /**
     * Nothing here updates the caller's own Package; callers must take this copy to show the new
     * status.
     */
    private Package data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return message;
    }

    public Package getData() {
        return data;
    }
}

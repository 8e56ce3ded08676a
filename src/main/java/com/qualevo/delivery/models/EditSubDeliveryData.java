package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a sub-delivery man change, with the sub-delivery man as the server now holds him.
 */
public class EditSubDeliveryData implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Read from the JSON key user; null when the answer carries no user object, so check it before
     * use.
     */
    private SubDelivery user;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SubDelivery getUser() {
        return user;
    }
}

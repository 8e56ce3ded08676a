package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a profile change, with the user as the server now holds it.
 */
public class UpdateProfileData implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    private String message;
    /**
     * Like the login user, it carries no token; the session token must be carried over before
     * storing it in Dao.
     */
    private User data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }
}

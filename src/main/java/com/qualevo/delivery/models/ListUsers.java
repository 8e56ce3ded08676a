/*
 * Holds one decoded users answer: a status code, errorMsg from the JSON key error_msg, and the
 * users under the JSON key users.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Clients or delivery men list.
 */
public class ListUsers implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    private ArrayList<User> users;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<User> getUsers() {
        return users;
    }
}

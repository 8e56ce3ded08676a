package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the splash call: the parcel statuses, the cities and the user's permissions.
 */
public class SplashData implements Serializable {
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * TrackingStatusRepository moves these into a HashMap by id, so their order is not kept.
     */
    private ArrayList<TrackingState> states;
    private ArrayList<City> cities;
    /**
     * Permission strings of a moderator or client employee; empty for the other users.
     */
    private ArrayList<String> permissions;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<TrackingState> getStates() {
        return states;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    /**
     * Null when the key is absent; TrackingStatusRepository stores whatever this returns.
     */
    public ArrayList<String> getPermissions() {
        return permissions;
    }
}

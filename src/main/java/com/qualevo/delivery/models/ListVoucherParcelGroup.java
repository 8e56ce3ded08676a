/*
 * Gson-mapped response that splits parcels into two lists, pickuped and messed, each with its own
 * total. It also carries a status code, a message, error text and a link to the next page.
 */
package com.qualevo.delivery.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListVoucherParcelGroup implements Serializable {

    /**
     * message and errorMsg are separate fields, read from the keys message and error_msg.
     */
    private String message;
    private String code;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The keys pickupedParcels and messedParcels must match these field names exactly; either list
     * is null when its key is absent.
     */
    private ArrayList<Package> pickupedParcels;
    private ArrayList<Package> messedParcels;
    /**
     * Boxed Integer, so an absent total is null rather than 0; unboxing it straight into an int
     * throws NullPointerException.
     */
    private Integer pickupedParcelsTotal;
    private Integer messedParcelsTotal;

    /**
     * Taken from next_page_url; null when the response supplies no further page URL.
     */
    @SerializedName("next_page_url")
    String nextPageUrl;

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ArrayList<Package> getPickupedParcels() {
        return pickupedParcels;
    }

    public void setPickupedParcels(ArrayList<Package> pickupedParcels) {
        this.pickupedParcels = pickupedParcels;
    }

    public ArrayList<Package> getMessedParcels() {
        return messedParcels;
    }

    public void setMessedParcels(ArrayList<Package> messedParcels) {
        this.messedParcels = messedParcels;
    }

    public Integer getPickupedParcelsTotal() {
        return pickupedParcelsTotal;
    }

    public void setPickupedParcelsTotal(Integer pickupedParcelsTotal) {
        this.pickupedParcelsTotal = pickupedParcelsTotal;
    }

    public Integer getMessedParcelsTotal() {
        return messedParcelsTotal;
    }

    public void setMessedParcelsTotal(Integer messedParcelsTotal) {
        this.messedParcelsTotal = messedParcelsTotal;
    }
}

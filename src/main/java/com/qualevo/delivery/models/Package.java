package com.qualevo.delivery.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parcel ("colis") as read from the parcel lists, the detail call and the push item; passed in
 * Intents and kept in Dao.
 */
public class Package implements Serializable {
    /**
     * Numeric id; the detail, delete and status calls key the parcel by code instead.
     */
    private int id;
    /**
     * Parcel code shown to users and sent as the key of the detail, delete and status calls.
     */
    private String code;
    /**
     * Client's own reference for the parcel.
     */
    private String code2;
    /**
     * Id of a TrackingState, the key of Dao's tracking status map.
     */
    private int state;
    /**
     * Buyer's name.
     */
    private String fullname;
    private String phone;
    private String city;
    private String cityId;
    private String address;
    /**
     * Kept as a string, it is shown as typed.
     */
    private String price;
    private String dateadd;
    private String datereported;
    private String store;
    private String vendeurPhone;
    /**
     * Id of the client who owns the parcel.
     */
    private String client;
    private String dlmName;
    /**
     * Null or 0 while no sub-delivery man is assigned.
     */
    private Integer subdlm;
    /**
     * Free text, or comma separated product ids when the parcel comes from stock.
     */
    private String product;
    private String productsNames;
    /**
     * Comma separated quantities, one for each id in product.
     */
    private String qty;
    private int fromstock;
    private int openpackage;
    private int change;
    /**
     * "on" or "off".
     */
    private String fc;
    /**
     * Passing a Package in an Intent serializes this list too, so its element type must stay
     * Serializable.
     */
    private ArrayList<Historic> historiques;
    /**
     * Statuses the user may move the parcel to, from the detail call.
     */
    private ArrayList<ParcelStatus> statusAction;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCode2() {
        return code2;
    }

    /**
     * Look this up in Dao's tracking status map; 0 when the JSON had no state.
     */
    public int getState() {
        return state;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A string, so convert it before any arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public String getDateadd() {
        return dateadd;
    }

    public String getDatereported() {
        return datereported;
    }

    public String getStore() {
        return store;
    }

    public String getVendeurPhone() {
        return vendeurPhone;
    }

    public String getClient() {
        return client;
    }

    public String getDlmName() {
        return dlmName;
    }

    /**
     * Boxed: test for both null and 0 before treating the parcel as assigned, since unboxing a
     * null throws.
     */
    public Integer getSubdlm() {
        return subdlm;
    }

    public String getProduct() {
        return product;
    }

    public String getProductsNames() {
        return productsNames;
    }

    /**
     * Split on commas in step with product: product "3,7" with qty "2,1" means two of product 3
     * and one of product 7.
     */
    public String getQty() {
        return qty;
    }

    public int getFromstock() {
        return fromstock;
    }

    public int getOpenpackage() {
        return openpackage;
    }

    public int getChange() {
        return change;
    }

    public String getFc() {
        return fc;
    }

    public ArrayList<Historic> getHistoriques() {
        return historiques;
    }

    public ArrayList<ParcelStatus> getStatusAction() {
        return statusAction;
    }
}

/*
 * Holds one sub-delivery man as Gson decodes it: his names and contact fields, a boxed parcel
 * count and the parcel list when the answer includes it.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sub-delivery man of a delivery man; also holds the parcels assigned to him.
 */
public class SubDelivery implements Serializable {
    private int id;
    private String fullname;
    private String lastname;
    private String firstname;
    private String email;
    private String phone;
    private String city;
    /**
     * Boxed, so it stays null when the key is absent; unboxing it then throws
     * NullPointerException.
     */
    private Integer totalcolis;
    /**
     * Read from the JSON key colis; null when the answer does not carry the parcels.
     */
    private ArrayList<Package> colis;

    public int getId() {
        return id;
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

    public Integer getTotalcolis() {
        return totalcolis;
    }

    public ArrayList<Package> getColis() {
        return colis;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getEmail() {
        return email;
    }
}

/*
 * Holds one support contact, with its name, phone and service read from the JSON keys of the same
 * names.
 */
package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Support contact shown in the support list.
 */
public class SupportContact implements Serializable {
    private String fullname;
    private String phone;
    private String service;

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getService() {
        return service;
    }
}

package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Complaint with its messages as HTML.
 */
public class Complaint implements Serializable {
    /**
     * Gson fills every field by its name; id stays 0 and the strings null when a key is absent.
     */
    private int id;
    private String code;
    private String service;
    private String subject;
    /**
     * Kept as the server's text, with no date parsing here.
     */
    private String dateadd;
    /**
     * "on" when treated, "off" when not, anything else while in progress.
     */
    private String treated;
    /**
     * Messages of the complaint as HTML.
     */
    private String message;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getService() {
        return service;
    }

    public String getSubject() {
        return subject;
    }

    public String getDateadd() {
        return dateadd;
    }

    public String getTreated() {
        return treated;
    }

    public String getMessage() {
        return message;
    }
}

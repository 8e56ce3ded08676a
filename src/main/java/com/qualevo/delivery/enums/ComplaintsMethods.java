/*
 * Maps three complaint operations to method strings; getmValue returns names such as
 * getReclamationById for GET_COMPLAINT_BY_ID.
 */
package com.qualevo.delivery.enums;

public enum ComplaintsMethods {
    GET_COMPLAINTS("getReclamations"),
    GET_COMPLAINT_BY_ID("getReclamationById"),
    ADD_MESSAGE("addMessage");

    private String mValue;

    ComplaintsMethods(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

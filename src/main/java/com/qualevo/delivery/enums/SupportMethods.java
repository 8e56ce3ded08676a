/*
 * Binds two support lookups, a list and a fetch by id, to fixed method-name strings returned by
 * getmValue.
 */
package com.qualevo.delivery.enums;

public enum SupportMethods {
    GET_SUPPORT("getSupports"),
    GET_SUPPORT_by_id("getSupportById");

    private String mValue;

    SupportMethods(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

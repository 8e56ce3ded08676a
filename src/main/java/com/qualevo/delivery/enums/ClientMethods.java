/*
 * Holds the only client method name, getClients, which getmValue returns.
 */
package com.qualevo.delivery.enums;

public enum ClientMethods {
    GET_CLIENTS("getClients");

    private String mValue;

    ClientMethods(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

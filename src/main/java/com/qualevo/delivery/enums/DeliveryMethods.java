/*
 * Holds the only delivery method name, getDeliveries, which getmValue returns.
 */
package com.qualevo.delivery.enums;

public enum DeliveryMethods {
    GET_DELIVERIES("getDeliveries");

    private String mValue;

    DeliveryMethods(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

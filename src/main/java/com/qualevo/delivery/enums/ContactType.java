/*
 * Three contact channels, each with an integer code from 0 to 2 that getValue returns.
 */
package com.qualevo.delivery.enums;

public enum ContactType {
    DIAL(0),
    WHATSAPP(1),
    SMS(2);

    private int mValue;

    ContactType(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }
}

/*
 * Three notification kinds, each with an integer code from 1 to 3 that getValue returns.
 */
package com.qualevo.delivery.enums;

public enum NotificationType {
    PACKAGE(1),
    VOUCHER(2),
    BON_RAMASSAGE(3);

    private int mValue;

    NotificationType(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }
}

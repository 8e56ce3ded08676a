/*
 * Four exit voucher statuses; only VALIDATE maps to on, and the other three all map to off.
 */
package com.qualevo.delivery.enums;

public enum ExitVoucherStatus {
    NOT_VALIDATE("off"),
    RECEIVED("off"),
    NOT_RECEIVED("off"),
    VALIDATE("on");




    private String mValue;

    ExitVoucherStatus(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

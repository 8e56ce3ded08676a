/*
 * Two return-voucher states, each holding an int code set by the constructor.
 */
package com.qualevo.delivery.enums;

public enum ReturnVoucherStatus {
    IN_PROGRESS(0), VALIDATE(1);

    private int mValue;

    ReturnVoucherStatus(int value) {
        this.mValue = value;
    }
}

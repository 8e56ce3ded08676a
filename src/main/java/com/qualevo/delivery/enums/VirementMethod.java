/*
 * Holds a single operation string, read through getValue rather than the getmValue used by the
 * sibling enums.
 */
package com.qualevo.delivery.enums;

public enum VirementMethod {
    GET_VIREMENTS("getVirements");

    private String mValue;

    VirementMethod(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}

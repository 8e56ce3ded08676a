/*
 * Three coli states within a bon sortie, each paired with the lowercase string getmValue returns.
 */
package com.qualevo.delivery.enums;

public enum ColiBonSortieType {
    IN_PROGRESS("in_progress"),
    ECHEC("echec"),
    DELIVRED("delivred");

    private String mValue;

    ColiBonSortieType(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

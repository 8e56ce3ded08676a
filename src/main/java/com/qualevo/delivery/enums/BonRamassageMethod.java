/*
 * Maps bon ramassage operation constants to method strings read through getmValue;
 * EDIT_BON_RAMASSAGE yields editColiBonRamassage, so strings cannot be derived from constant
 * names.
 */
package com.qualevo.delivery.enums;

public enum BonRamassageMethod {
    DELETE_COLI_BON_RAMASSAGE("deleteColiBonRamassage"),
    DELETE_BON_RAMASSAGE("deleteBonRamassage"),
    EDIT_BON_RAMASSAGE_STATUS("editBonRamassageStatus"),
    EDIT_BON_RAMASSAGE("editColiBonRamassage"),
    EDIT_COLIS_RAMASSAGE_STATUS("editColisRamassageStatus");

    private String mValue;

    BonRamassageMethod(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

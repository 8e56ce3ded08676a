/*
 * Maps four bon retour operation constants to the method strings getmValue returns, for example
 * deleteBonRetour for DELETE_BON_RETOUR.
 */
package com.qualevo.delivery.enums;

public enum BonRetourMethod {
    EDIT_COLI_BON_RETOUR("editColiBonRetour"),
    DELETE_BON_RETOUR("deleteBonRetour"),
    EDIT_BON_RETOUR_STATUS("editBonRetourStatus"),
    DELETE_COLI_BON_RETOUR("deleteColiBonRetour");

    private String mValue;

    BonRetourMethod(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

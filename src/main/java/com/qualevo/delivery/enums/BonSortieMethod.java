/*
 * Maps bon sortie operation constants to method strings read through getmValue; a string need not
 * follow its constant name, as EDIT_BON_SORTIE_INSERT_COLI yields insertColiToBS.
 */
package com.qualevo.delivery.enums;

public enum BonSortieMethod {
    EDIT_CLOTURE_BON_SORTIE("editColotureBonSortie"),
    EDIT_COLI_BON_SORTIE("editColiBonSortie"),
    DELETE_BON_SORTIE("deleteBonSortie"),
    EDIT_BON_SORTIE_STATUS("editBonSortieStatus"),
    EDIT_BON_SORTIE_INSERT_COLI("insertColiToBS"),
    DELETE_COLI_BON_SORTIE("deleteColiBonSortie");

    private String mValue;

    BonSortieMethod(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

/*
 * Maps each bill operation constant to a fixed method string that getValue returns, for example
 * getFacturesClient for GET_FACTURES_CLIENT.
 */
package com.qualevo.delivery.enums;

public enum BillsMethod {
    EDIT_COLI_FACTURES("editColiFactures"),
    DELETE_FACTURES("deleteFactures"),
    EDIT_FACTURES_STATUS("editFacturesStatus"),
    DELETE_COLI_FACTURES("deleteColiFactures"),
    GET_FACTURES_CLIENT("getFacturesClient"),
    GET_FACTURES_DLM("getFacturesDlm");

    private String mValue;

    BillsMethod(String mValue) {
        this.mValue = mValue;
    }

    public String getValue() {
        return mValue;
    }
}

/*
 * Binds the two stock operations to fixed method-name strings that getmValue returns.
 */
package com.qualevo.delivery.enums;

public enum StocksMethod {
    EDIT_STOCKS("editStocks"),
    GET_STOCKS("getStocks");

    private String mValue;

    StocksMethod(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

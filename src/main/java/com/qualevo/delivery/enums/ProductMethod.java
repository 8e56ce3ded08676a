/*
 * Names five product operations, each bound to a fixed method-name string that the constructor
 * stores and getmValue returns unchanged.
 */
package com.qualevo.delivery.enums;

public enum ProductMethod {
    GET_PRODUCTS("getProducts"),
    GET_PRODUCTS_FOR_STOCKS("getProductsForStocks"),
    GET_ALL_PRODUCTS("getAllProducts"),
    EDIT_PRODUCT("editProduct"),
    DELETE_PRODUCT("deleteProduct");

    private String mValue;

    ProductMethod(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

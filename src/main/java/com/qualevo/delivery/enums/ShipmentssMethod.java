/*
 * Binds four shipment operations to fixed method-name strings, each set once in the constructor
 * and returned by getmValue.
 */
package com.qualevo.delivery.enums;

public enum ShipmentssMethod {
    EDIT_SHIPMENTS_STATUS("editShipmentStatus"),
    GET_SHIPMENTS("getShipments"),
    DELETE_SHIPMENTS("deleteShipment"),
    EDIT_SHIPMENTS("editShipment");
    private String mValue;

    ShipmentssMethod(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

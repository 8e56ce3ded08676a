/*
 * Two bill categories, one for deliveries and one for clients.
 */
package com.qualevo.delivery.enums;

public enum BillType {
    DELIVERIES,
    CLIENTS
}

/*
 * Two bon retour categories, one for deliveries and one for clients.
 */
package com.qualevo.delivery.enums;

public enum BonRetourType {
    DELIVERIES,
    CLIENTS
}

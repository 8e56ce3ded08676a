/*
 * Lists client employee permissions, each with a label that getValue returns; except for
 * dashboardRole the labels are French phrases with spaces, so matches need the exact text.
 */
package com.qualevo.delivery.enums;

public enum ClientEmployeePermission {
    DASHBOARD_ROLE("dashboardRole"),
    GESTION_DES_COLIS("Gestion des colis"),
    GESTION_DES_RAMASSAGES("Gestion des ramassages"),
    GESTION_DES_RETOURS("Gestion des retours"),
    GESTION_DES_STOCKS("Gestion de stocks"),
    GESTION_DES_FACTURES("Gestion des factures");

    private final String value;

    ClientEmployeePermission(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

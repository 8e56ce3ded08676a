/*
 * Gives each of the three user roles a French display label, returned by getmValue.
 */
package com.qualevo.delivery.enums;

public enum UserRole {
    MODERATOR("Modérateurs"),DELIVERY("Livreurs"),CLIENTS("Clients");

    private String mValue;

    UserRole(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

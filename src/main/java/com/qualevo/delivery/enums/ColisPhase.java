/*
 * Three phases, each paired with a French label through getmValue, for example DELIVERY with
 * Livreur.
 */
package com.qualevo.delivery.enums;

public enum ColisPhase {
    MODERATOR("Modérateur"),
    DELIVERY("Livreur"),
    CLIENT("Client");

    private String mValue;

    ColisPhase(String mValue) {
        this.mValue = mValue;
    }

    public String getmValue() {
        return mValue;
    }
}

package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Answer of the call that refreshes the user's Firebase token.
 */
public class UpdateFirebaseToken implements Serializable {
    /**
     * Only the status is read; other keys in the answer are dropped.
     */
    private String code;

    public String getCode() {
        return code;
    }
}

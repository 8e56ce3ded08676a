package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Login answer: the user, the session token and the server's latest app version.
 */
public class Login implements Serializable {
    private String code;
    /**
     * This answer carries its text in message, not error_msg.
     */
    private String message;
    private String token;
    private User user;
    /**
     * Read from the JSON key appVersion, as nothing renames it; 0 when absent.
     */
    private int appVersion;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public int getAppVersion() {
        return appVersion;
    }
}

package com.qualevo.delivery.models;

import java.io.Serializable;

/**
 * Signed-in user or picked account, read from the login and profile answers and kept in Dao as
 * Gson.
 */
public class User implements Serializable {
    private int id;
    private String fullname;
    private String store;
    private String email;
    private String phone;
    /**
     * One of the UserRole values: client, client_employee, moderator, dlm, subdlm.
     */
    private String type;
    /**
     * File name of the avatar, appended to Constants.API_AVATAR_URL.
     */
    private String picture;
    /**
     * Not sent inside the user object: LoginRepository copies the session token in before storing
     * it.
     */
    private String token;
    private String firebaseToken;

    /**
     * Only id, fullname and store are set; type, token and the rest stay null.
     */
    public User(int id, String fullname, String store) {
        this.id = id;
        this.fullname = fullname;
        this.store = store;
    }

    public int getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getStore() {
        return store;
    }

    /**
     * Compare with the UserRole values; null for users built with the constructor.
     */
    public String getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }

    public String getToken() {
        return token;
    }

    /**
     * The stored user must carry this, as TrackingStatusRepository sends it as the Bearer header.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        // Set on the phone, outside the login answer.
        this.firebaseToken = firebaseToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}

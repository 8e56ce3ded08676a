/*
 * Binds two profile operations to fixed method-name strings that getmValue returns.
 */
package com.qualevo.delivery.enums;

public enum  ProfileMethod {
    GET_PROFILE_DATA("editProfileData"),
    EDIT_USER_PASWWORD("editUserPassword");

    private String mValue;

    ProfileMethod(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

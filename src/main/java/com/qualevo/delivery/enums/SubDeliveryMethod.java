/*
 * Binds eight sub-delivery operations to fixed method-name strings that getmValue returns
 * unchanged.
 */
package com.qualevo.delivery.enums;

public enum  SubDeliveryMethod {
    /**
     * Constant names and their strings differ in wording, so read the string through getmValue
     * instead of deriving it from the constant name.
     */
    ASSIGNE_PACKAGE_BULK("addColisBulk"),
    LIST_SUB_DELIVERY("getSubdlm"),
    GET_SUB_DELIVERY_BY_ID("getSubdlmById"),
    GET_SUB_DDLV_DELETED_ASSIGNED_PCK("deleteColis"),
    DELETE_SUB_DELIVERY("deleteSubdlm"),
    EDIT_PASSWORD("editSubdlmPassword"),
    EDIT_SUB_DELIVERY("editSubdlmData"),
    CREATE_SUB_DELIVERY("addSubdlm");

    private String mValue;

    SubDeliveryMethod(String value) {
        this.mValue = value;
    }

    public String getmValue() {
        return mValue;
    }
}

package com.qualevo.delivery.models;

import com.qualevo.delivery.enums.NotificationType;

import java.io.Serializable;

/**
 * Push notification kept in Dao's history; data holds the voucher or parcel it came with.
 */
public class Notification implements Serializable {
    private String notifObject;
    private String message;
    /**
     * Read back from Dao by Gson as a LinkedTreeMap.
     */
    private Object data;
    /**
     * By default Gson stores the enum constant's name, so renaming a constant breaks history
     * already saved.
     */
    private NotificationType type;
    /**
     * Local time as "yyyy-MM-dd HH:mm:ss".
     */
    private String date;

    public String getNotifObject() {
        return notifObject;
    }

    public void setNotifObject(String notifObject) {
        this.notifObject = notifObject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * After a Dao round trip this is a LinkedTreeMap, not the original model, so callers must
     * convert it rather than cast it.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

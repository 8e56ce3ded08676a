/*
 * Keeps the app's local state in a SnappyDB key-value store: objects and lists are turned into
 * JSON with Gson and saved as strings under fixed keys, while the remembered login is saved as raw
 * strings and the notification badge as an int. getInstance must be called with a Context first,
 * since it opens the store that every accessor reads through one shared static handle. When that
 * handle is null, writes do nothing and reads return null or 0. Store errors are caught inside
 * each method, so callers see a missing value rather than an exception. close() clears the handle,
 * and the next getInstance opens the store again.
 */
package com.qualevo.delivery.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only one instance is ever created, and all of its state sits in static fields, so every caller
 * works on the same store handle.
 */
public class Dao {
    /**
     * These keys name the stored entries, so renaming one leaves data already written under the
     * old key unreachable.
     */
    public static final String USER_KEY = "user_Key";
    public static final String LIST_CITIES = "list_citird";
    public static final String LIST_NOTIFICATION = "list_notification";
    public static final String CURRENT_MANAGED_PACKAGE = "current_managed_packaged";
    public static final String TRACKING_STATUS = "tracking_status";



    private static Dao instance = new Dao();

    private static Gson gson;
    /**
     * Null until the store is opened and again after close(); every method tests it before
     * touching the store.
     */
    private static DB snappydb;
    private static Context mContext;

    private Dao() {
    }

    public static Dao getInstance(Context context) {
        // The check is on the store handle, not the instance, so a call after close() takes the
        // new context, builds a new Gson and opens the store again.
        if (snappydb == null) {
            mContext = context;
            gson = new Gson();
            initdb();
        }
        return instance;
    }

    private static void initdb() {
        try {
            if (mContext != null) {
                // If opening throws, the handle stays null and every accessor turns into a no-op
                // until a later getInstance succeeds.
                snappydb = DBFactory.open(mContext);
            }
        } catch (SnappydbException e) {
        }
    }

    public void putUser(User user) {
        if (snappydb != null)
            try {
                // The whole user is written as one JSON string, replacing any user stored before.
                String serializedObject = gson.toJson(user);
                snappydb.put(USER_KEY, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public void putTrackingStatus(HashMap<Integer,TrackingState>trackingStates) {
        if (snappydb != null)
            try {
                // Gson writes the Integer map keys as JSON strings; getTrackingStatus reads them
                // back as Integer through its TypeToken.
                String serializedObject = gson.toJson(trackingStates);
                snappydb.put(TRACKING_STATUS, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public void putCities(ArrayList<City> cities) {
        if (snappydb != null)
            try {
                String serializedObject = gson.toJson(cities);
                snappydb.put(LIST_CITIES, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public void putNotifications(ArrayList<Notification> notifications) {
        if (snappydb != null)
            try {
                String serializedObject = gson.toJson(notifications);
                snappydb.put(LIST_NOTIFICATION, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public void putNotification(Notification notification) {
        // This is a read, append and write back of the whole list; for example, with 2
        // notifications stored, a list of 3 is saved.
        ArrayList<Notification> notifs = getListNotifications();
        // A missing key, a closed store or a failed read all start a new list here.
        if (notifs == null) notifs = new ArrayList<>();
        notifs.add(notification);

        if (snappydb != null)
            try {
                String serializedObject = gson.toJson(notifs);
                snappydb.put(LIST_NOTIFICATION, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public void putCurrentManagedPackage(Package currentManagedPackage) {
        if (snappydb != null)
            try {
                String serializedObject = gson.toJson(currentManagedPackage);
                snappydb.put(CURRENT_MANAGED_PACKAGE, serializedObject);
            } catch (SnappydbException e) {
            }
    }

    public User getUser() {
        // Stays null when the store is closed, the key is absent or the read fails, so callers
        // must handle null.
        User user = null;
        if (snappydb != null)
            try {
                if (snappydb.exists(USER_KEY)) {
                    String userSerialized = snappydb.get(USER_KEY);
                    user = gson.fromJson(userSerialized, User.class);
                }
            } catch (SnappydbException e) {
            }
        return user;
    }

    public HashMap<Integer,TrackingState> getTrackingStatus() {
        HashMap<Integer,TrackingState> trackingStates = null;
        // The anonymous subclass keeps the full generic type, so Gson builds TrackingState values
        // and Integer keys instead of generic maps.
        Type type = new TypeToken<HashMap<Integer,TrackingState>>() {}.getType();
        if (snappydb != null)
            try {
                if (snappydb.exists(TRACKING_STATUS)) {
                    String userSerialized = snappydb.get(TRACKING_STATUS);
                    trackingStates = gson.fromJson(userSerialized, type);
                }
            } catch (SnappydbException e) {
            }
        return trackingStates;
    }

    public ArrayList<City> getListCities() {
        ArrayList<City> cities = null;
        Type type = new TypeToken<ArrayList<City>>() {}.getType();
        if (snappydb != null)
            try {
                if (snappydb.exists(LIST_CITIES)) {
                    String userSerialized = snappydb.get(LIST_CITIES);
                    cities = gson.fromJson(userSerialized, type);
                }
            } catch (SnappydbException e) {
            }
        return cities;
    }

    public ArrayList<Notification> getListNotifications() {
        ArrayList<Notification> notifications = null;
        Type type = new TypeToken<ArrayList<Notification>>() {}.getType();
        if (snappydb != null)
            try {
                if (snappydb.exists(LIST_NOTIFICATION)) {
                    String userSerialized = snappydb.get(LIST_NOTIFICATION);
                    notifications = gson.fromJson(userSerialized, type);
                }
            } catch (SnappydbException e) {
            }
        return notifications;
    }

    public Package getCurrentManagedPackage() {
        Package currentManagedPackage = null;
        if (snappydb != null)
            try {
                if (snappydb.exists(CURRENT_MANAGED_PACKAGE)) {
                    String userSerialized = snappydb.get(CURRENT_MANAGED_PACKAGE);
                    currentManagedPackage = gson.fromJson(userSerialized, Package.class);
                }
            } catch (SnappydbException e) {
            }
        return currentManagedPackage;
    }

    public void remove(String key) {
        if (snappydb != null)
            try {
                // Any store error from the delete is ignored, so a caller cannot tell whether the
                // key existed.
                snappydb.del(key);
            } catch (SnappydbException e) {
            }
    }


    public void removeUser() {
        remove(USER_KEY);
    }

    public void removeCities() {
        remove(LIST_CITIES);
    }

    public void removeNotificationss() {
        remove(LIST_NOTIFICATION);
    }

    public void removeTrackingStatus() {
        remove(TRACKING_STATUS);
    }

    public void removeCurrentManagedPackage() {
        remove(CURRENT_MANAGED_PACKAGE);
    }

    /**
     * deletes the stored user, managed package, cities and notifications
     */
    public void removeAll() {
        // Tracking status, permissions, the remembered login and the badge counter are left in the
        // store by this method.
        removeUser();
        removeCurrentManagedPackage();
        removeCities();
        removeNotificationss();
    }

    public void close() {
        if (snappydb != null)
            try {
                snappydb.close();
            } catch (SnappydbException e) {
            } finally {
                // The handle is cleared even when close fails, so getInstance will try to open the
                // store again.
                snappydb = null;
            }
    }

    public static final String REMEMBER_LOGIN_EMAIL_KEY = "remember_login_email_Key";
    public static final String REMEMBER_LOGIN_PASSWORD_KEY = "remember_login_password_Key";
    public void putRememberEmail(String mail) {
        if (snappydb != null)
            try {
                // Saved as the plain string, not as JSON, so getRememberEmail reads it back with a
                // plain get.
                snappydb.put(REMEMBER_LOGIN_EMAIL_KEY, mail);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
    }

    public static final String NOTIF_BADGE_INC = "notif_badge_inc";
    public void incNotifBadge() {
        if (snappydb != null)
            try {
                // The current value comes from getNotifBadgeInc, which gives 0 on a failed read,
                // so a badge of 3 becomes 4 and a failed read writes 1.
                snappydb.putInt(NOTIF_BADGE_INC, getNotifBadgeInc()+1);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
    }

    /**
     * diminue le compteur du badge de notifications, sans descendre sous zéro
     */
    public void decrementNotifBadge() {
        if (snappydb != null)
            try {
                // With the badge at 0 this gives -1, which the next line clamps back to 0.
                int count = getNotifBadgeInc()-1;
                if (count<0) count = 0;
                snappydb.putInt(NOTIF_BADGE_INC,count);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
    }
    public void initIncNotifBadge() {
        if (snappydb != null)
            try {
                // Sets the counter straight to 0, whatever the stored value was.
                snappydb.putInt(NOTIF_BADGE_INC, 0);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
    }

    public void putRememberPassword(String password) {
        if (snappydb != null)
            try {
                snappydb.put(REMEMBER_LOGIN_PASSWORD_KEY, password);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
    }

    public static final String USER_PERMISSIONS = "user_permissions";
    public void putUserPermissions(ArrayList<String> permissions) {
        if (snappydb != null)
            try {
                // The list is stored as a JSON array of strings, replacing any earlier list.
                String serializedObject = gson.toJson(permissions);
                snappydb.put(USER_PERMISSIONS, serializedObject);
            } catch (SnappydbException e) {
            }
    }
    public ArrayList<String> getUserPermissions() {
        ArrayList<String> permissions = null;
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        if (snappydb != null)
            try {
                if (snappydb.exists(USER_PERMISSIONS)) {
                    String serialized = snappydb.get(USER_PERMISSIONS);
                    permissions = gson.fromJson(serialized, type);
                }
            } catch (SnappydbException e) {
            }
        return permissions;
    }

    public String getRememberEmail() {
        if (snappydb != null)
            try {
                // Returns the stored raw string; a failed read, such as one for an absent key,
                // falls through to null below.
                return snappydb.get(REMEMBER_LOGIN_EMAIL_KEY);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        return null;
    }

    public Integer getNotifBadgeInc() {
        if (snappydb != null)
            try {
                // The boxed result is never null here, because both the closed-store case and a
                // failed read give 0.
                return snappydb.getInt(NOTIF_BADGE_INC);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        return 0;
    }


    public String getRememberPassword() {
        if (snappydb != null)
            try {
                return snappydb.get(REMEMBER_LOGIN_PASSWORD_KEY);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        return null;
    }

    public void removeRememberLogin() {
        // Each key is removed on its own, so a failure on the email does not stop removal of the
        // password.
        remove(REMEMBER_LOGIN_EMAIL_KEY);
        remove(REMEMBER_LOGIN_PASSWORD_KEY);
    }
}

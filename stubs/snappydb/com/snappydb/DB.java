/*
 * Stand-in for SnappyDB's DB (its native LevelDB does not load on this host): the key-value store
 * that the app's Dao calls, kept in the app's SharedPreferences so it persists on the device.
 */
package com.snappydb;

import android.content.SharedPreferences;

public class DB {
    private final SharedPreferences prefs;

    DB(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void put(String key, String value) throws SnappydbException {
        write(prefs.edit().putString(key, value));
    }

    public void putInt(String key, int value) throws SnappydbException {
        write(prefs.edit().putInt(key, value));
    }

    public String get(String key) throws SnappydbException {
        String value = prefs.getString(key, null);
        if (value == null) {
            throw new SnappydbException("Failed to get a String: key " + key + " not found");
        }
        return value;
    }

    public int getInt(String key) throws SnappydbException {
        if (!prefs.contains(key)) {
            throw new SnappydbException("Failed to get an int: key " + key + " not found");
        }
        return prefs.getInt(key, 0);
    }

    public boolean exists(String key) throws SnappydbException {
        return prefs.contains(key);
    }

    public void del(String key) throws SnappydbException {
        write(prefs.edit().remove(key));
    }

    /**
     * Empty here, unlike SnappyDB, whose close shuts the store; later calls still work.
     */
    public void close() throws SnappydbException {
    }

    private static void write(SharedPreferences.Editor editor) throws SnappydbException {
        if (!editor.commit()) {
            throw new SnappydbException("Failed to write");
        }
    }
}

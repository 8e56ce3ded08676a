/*
 * Stand-in for SnappyDB's DBFactory: opens the app's one key-value store (see DB).
 */
package com.snappydb;

import android.content.Context;

public class DBFactory {
    private static final String NAME = "snappydb";

    public static DB open(Context context) throws SnappydbException {
        if (context == null) {
            throw new SnappydbException("Context is null");
        }
        return new DB(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }
}

/*
 * Puts a count on the app's launcher icon. It broadcasts the badge intent with the package and
 * class of the app's launch activity; clearBadge is setBadge with zero.
 */
package com.qualevo.delivery.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread notifications count on the launcher icon, through the badge broadcast that
 * launchers listen to.
 */
public class BadgeUtils {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadge(Context context, Integer count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launch activity sends nothing.
        if (launch == null || launch.getComponent() == null) return;
        ComponentName launcher = launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // A null count is sent as 0, the same as clearing.
        intent.putExtra("badge_count", count == null ? 0 : count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static void clearBadge(Context context) {
        setBadge(context, 0);
    }
}

package com.qualevo.delivery.utils;

import java.util.Locale;

/**
 * Formats the dashboard figures the French way, e.g. "12 345,50" and "1 200".
 */
public class StringFormat {

    public static String formatFloat(float value) {
        // Always two decimals; the grouping and decimal marks come from Locale.FRANCE, not the
        // device locale.
        return String.format(Locale.FRANCE, "%,.2f", value);
    }

    public static String formatInt(int value) {
        return String.format(Locale.FRANCE, "%,d", value);
    }
}

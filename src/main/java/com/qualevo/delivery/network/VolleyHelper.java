/*
 * Builds the app's single Volley RequestQueue on first use and hands it out afterwards; every
 * request added through addToRequestQueue shares that queue and its threads.
 */
package com.qualevo.delivery.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the whole app, built on the application context.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        // The application context is used so the queue never holds on to the Activity passed in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls cannot build two queues; the context of any later
     * call is ignored.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}

// Stand-in for the ads SDK's logger (no ad service here): logs under the tag "Ads".
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class b_2 {
    /** Logs an error. */
    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

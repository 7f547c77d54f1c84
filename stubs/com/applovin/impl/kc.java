// Stand-in for AppLovin's SDK logger.
package com.applovin.impl;

import android.util.Log;

public final class kc {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

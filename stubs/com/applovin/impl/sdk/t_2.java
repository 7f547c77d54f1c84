// Stand-in for AppLovin's SDK logger instance.
package com.applovin.impl.sdk;

import android.util.Log;

public class t_2 {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}

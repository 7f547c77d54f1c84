// Stand-in for the ads SDK's error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class GD {
    public static void G(String message) {
        Log.e("Ads", message);
    }
}

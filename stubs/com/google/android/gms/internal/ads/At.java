// Stand-in for the ads SDK's mediation banner listener: logs closed and opened.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class At implements c1.q_2 {
    @Override
    public void g() {
        Log.i("Ads", "Adapter called onAdClosed.");
    }

    @Override
    public void t() {
        Log.i("Ads", "Adapter called onAdOpened.");
    }
}

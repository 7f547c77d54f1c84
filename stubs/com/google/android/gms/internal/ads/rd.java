// Stand-in for the ads SDK's server-side verification options.
package com.google.android.gms.internal.ads;

public class rd {
    public final String userId;
    public final String customData;

    public rd(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }
}

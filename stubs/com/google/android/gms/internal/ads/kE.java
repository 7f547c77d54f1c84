// Stand-in for the ads SDK's string-building helper.
package com.google.android.gms.internal.ads;

public final class kE {
    public static StringBuilder i(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}

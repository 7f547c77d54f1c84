// Stand-in for the ads SDK's class that AppEventListenerParcel reads a constant of.
package com.google.android.gms.internal.ads;

public final class Y5 {
    public static int c;
}

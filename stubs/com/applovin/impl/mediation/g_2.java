// Stand-in for AppLovin's mediation adapter wrapper: has a tag.
package com.applovin.impl.mediation;

public class g_2 {
    private final String tag;

    public g_2(String tag) {
        this.tag = tag;
    }

    public static String c(g_2 adapter) {
        return adapter.tag;
    }
}

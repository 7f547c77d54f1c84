// Stand-in for AppLovin's key and value pair.
package com.applovin.impl;

public final class oj {
    public final String key;
    public final Object value;

    private oj(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static oj a(String key, Object value) {
        return new oj(key, value);
    }
}

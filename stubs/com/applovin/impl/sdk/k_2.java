// Stand-in for AppLovin's SDK instance: holds its settings.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    private final Settings settings = new Settings();

    public Settings g0() {
        return settings;
    }

    public static final class Settings {
        private final Map<String, Object> extraParameters = new HashMap<>();

        public Map<String, Object> getExtraParameters() {
            return extraParameters;
        }
    }
}

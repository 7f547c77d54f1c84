/*
 * A smoke run with no assertions: it builds MainActivity and prints the WebView's last loaded URL
 * and whether the activity is finishing.
 */
package com.rpgmaker.game;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in Robolectric: mvn -B test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume before get() returns it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("loaded: " + shadowOf(activity.rpgwebview).getLastLoadedUrl());
        System.out.println("finishing: " + activity.isFinishing());
    }
}

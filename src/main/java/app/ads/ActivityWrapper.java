/*
 * Wraps one final MainActivity reference supplied at construction, with no other state.
 */
package app.ads;

import com.rpgmaker.game.MainActivity;

public final class ActivityWrapper {
    public final MainActivity activity;

    public ActivityWrapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

/*
 * Keeps one final reference to the MainActivity it was constructed with.
 */
package app.ads;

import com.rpgmaker.game.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

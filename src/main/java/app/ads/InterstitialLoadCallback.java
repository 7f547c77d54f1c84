/*
 * Load callback for the interstitial ad. On failure it schedules an ActivityTask retry on the
 * activity's handler after the current retryDelay. On success it stores the ad and attaches a
 * kind-0 listener that later clears it.
 */
package app.ads;

import com.rpgmaker.game.MainActivity;

public final class InterstitialLoadCallback extends b1.b_2 {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void b(R0.i_2 loadAdError) {
        MainActivity mainActivity = this.activity;
        mainActivity.handler.postDelayed(new ActivityTask(mainActivity, 0), mainActivity.retryDelay);
    }

    @Override
    public final void d(Object interstitialAd) {
        this.activity.interstitialAd = (b1.a_2) interstitialAd;
        this.activity.interstitialAd.setCallback(new AdEventListener(this.activity, 0));
    }
}

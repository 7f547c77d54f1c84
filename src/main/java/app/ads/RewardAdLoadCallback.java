/*
 * Load callback for the rewarded ad. Failures schedule a reload after a fixed 25 seconds.
 * Successes store the ad in MainActivity, attach a kind-1 listener and pass an rd built from two
 * strings to the ad's gd member when that member is present.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gd;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.rd;
import com.rpgmaker.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdLoadCallback extends b1.b_2 {
    public final MainActivity activity;

    public RewardAdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void b(R0.i_2 loadAdError) {
        // Unlike the interstitial, this retry has no backoff or limit, and it uses a fresh
        // main-looper Handler rather than the activity's handler.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this.activity, 1), 25000L);
    }

    @Override
    public final void d(Object ad) {
        pd rewardedAd = (pd) ad;
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        MainActivity mainActivity = this.activity;
        mainActivity.rewardAd = rewardedAd;
        rewardedAd.setCallback(new AdEventListener(mainActivity, 1));
        try {
            gd rewardItem = rewardedAd.a;
            if (rewardItem != null) {
                rewardItem.l0(new rd("", "SAMPLE_CUSTOM_DATA_STRING"));
            }
        } catch (RemoteException e) {
            a1.i_2.g("#007 Could not call remote method.", e);
        }
    }
}

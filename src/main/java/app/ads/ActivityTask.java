/*
 * Runnable posted with a delay to retry a failed ad load: kind 0 reloads the interstitial with a
 * growing delay, and any other kind reloads the rewarded ad.
 */
package app.ads;

import com.rpgmaker.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Retries stop once retryDelay reaches maxRetryDelay. For example, with 1000 and
                // 8000, reloads follow waits of 1000, 2000 and 4000 ms, and after the 8000 ms wait
                // nothing more is loaded.
                long retryDelay = mainActivity.retryDelay;
                long maxRetryDelay = mainActivity.maxRetryDelay;
                if (retryDelay < maxRetryDelay) {
                    mainActivity.loadInterstitialAd();
                    mainActivity.retryDelay *= 2;
                    return;
                }
                return;
            default:
                // Every kind other than 0 reloads the rewarded ad with no limit.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.loadRewardAd();
                return;
        }
    }
}

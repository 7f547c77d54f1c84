// Stand-in for the ads SDK's rewarded ad: no network, no UI.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class pd {
    public gd a = new gd();
    public int amount = 1;
    public R0.s_2 callback;

    // Hands a new ad to the callback on the main looper.
    public static void load(Context context, b1.b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(new pd()));
    }

    public void setCallback(R0.s_2 callback) {
        this.callback = callback;
    }

    // Shows the ad: callback shown, the listener earns the reward, callback dismissed.
    public void b(Activity activity, R0.RewardListener listener) {
        if (callback != null) {
            callback.e();
        }
        // Pays the reward on every show, even though the ad is never actually watched.
        listener.onUserEarnedReward(amount);
        if (callback != null) {
            callback.a();
        }
    }
}

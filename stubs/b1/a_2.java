// Stand-in for the ads SDK's interstitial ad: no network, no UI.
package b1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public R0.s_2 callback;

    // Hands a new ad to the callback on the main looper.
    public static void load(Context context, b_2 loadCallback) {
        // Never reports a load failure through b(), unlike a real load.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(new a_2()));
    }

    public void setCallback(R0.s_2 callback) {
        this.callback = callback;
    }

    // Shows the ad: its callback hears it shown, then dismissed.
    public void b(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.a();
        }
    }
}

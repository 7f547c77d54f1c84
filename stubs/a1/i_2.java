// Stand-in for the ads SDK's logger.
package a1;

import android.util.Log;

public final class i_2 {
    public static void g(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

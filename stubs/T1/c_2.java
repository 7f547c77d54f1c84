// Stand-in for the billing library's connector: no store, answers unpaid.
package T1;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    public final Context context;
    private final g_2 billing = new g_2();

    public c_2(Context context) {
        this.context = context;
    }

    public g_2 a() {
        return billing;
    }

    // Buys an in-app product.
    public static void c(c_2 connector, Activity activity, String productId) {
        connector.a().e(activity, productId, "inapp", null, null);
    }
}

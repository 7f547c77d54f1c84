// Stand-in for the billing client: records each purchase flow and answers unpaid; nothing is
// owned unless a test's own call adds it to `owned`.
package T1;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class g_2 {
    public final Set<String> owned = new HashSet<>();
    // each flow as "type:productId:paid|unpaid"
    public final List<String> flows = new ArrayList<>();

    // A purchase may start where the product isn't owned already.
    public boolean d(String productId) {
        return !owned.contains(productId);
    }

    public void e(Activity activity, String productId, String type, String oldToken, String offer) {
        flows.add(type + ":" + productId + (owned.contains(productId) ? ":paid" : ":unpaid"));
    }
}

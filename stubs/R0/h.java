// Stand-in for the ads SDK's banner view: shows nothing, keeps whether it is paused.
package R0;

import android.content.Context;
import android.view.View;

public class h extends View {
    public boolean paused;

    public h(Context context) {
        super(context);
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}

package app.ads;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.rpgmaker.game.MainActivity;

/* Dialog click listener. `action` 0 finishes the activity; any other value resumes
   the WebView and dismisses the dialog. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // Only action 0 ends the activity; every other value, including negatives, takes the
        // resume branch.
        switch (action) {
            case 0: {
                // finish the activity
                activity.finish();
                return;
            }
            default: {
                // resume the WebView and close the dialog
                WebView webView = activity.rpgwebview;
                // Only this branch resumes the WebView; the finish branch leaves it alone because
                // the activity is ending.
                webView.onResume();
                dialog.cancel();
                return;
            }
        }
    }
}

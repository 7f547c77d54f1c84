/*
 * Dialog button handler that hands a stored script string to the page's Showeditdialog function
 * with 0 as its first argument, then resumes the game WebView and closes the dialog.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.rpgmaker.game.MainActivity;

import app.core.MediationHelpers;

/* Click action that calls the page's JS function `Showeditdialog(0,'<script>')`,
   then resumes the WebView and dismisses the dialog. */
public final class ScriptDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String script;

    public ScriptDialogListener(MainActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        WebView webView = activity.rpgwebview;
        // The script goes between single quotes as it is, so it must not hold an unescaped single
        // quote or the call text ends early. The JS result goes to a kind-0 JsResultCallback,
        // which ignores it.
        webView.evaluateJavascript(
                MediationHelpers.appendStrings(new StringBuilder("javascript:Showeditdialog(0,'"),
                script, "')"), new JsResultCallback(0));
        WebView webView2 = activity.rpgwebview;
        webView2.onResume();
        dialog.cancel();
    }
}

package app.ads;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.internal.ads.kE;
import com.rpgmaker.game.MainActivity;

import app.core.MediationHelpers;

/* Click action for the edit dialog. Passes the typed value to the page's JS function
   `Showeditdialog('<typed>','<script>')`, then resumes the WebView. */
public final class EditDialogListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final MainActivity activity;
    public final String script;

    public EditDialogListener(EditText input, MainActivity activity, String script) {
        this.input = input;
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText et = input;
        MainActivity activity = this.activity;
        // Backslashes are escaped before quotes and line breaks, so the backslashes added for
        // those are not doubled. For example, it's becomes it\'s.
        String value = et.getText().toString();
        // Escape the typed text so it stays inside the quoted JavaScript string.
        String escaped = value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        WebView webView = activity.rpgwebview;
        webView.evaluateJavascript(MediationHelpers.appendStrings(kE.i("javascript:Showeditdialog('",
                escaped, "','"), script, "')"), new JsResultCallback(0));
        WebView webView2 = activity.rpgwebview;
        // evaluateJavascript runs asynchronously, so the page may handle the call after the
        // WebView has resumed.
        webView2.onResume();
    }
}

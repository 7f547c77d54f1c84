package app.ads;

import android.webkit.ValueCallback;

/* {@link ValueCallback} for {@code WebView.evaluateJavascript(...)} that ignores the
   result for every `kind`. */
public final class JsResultCallback implements ValueCallback {
    public final int kind;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object result) {
        // The cases fall through with no statements, so every kind, including unknown ones, leaves
        // the result unused.
        switch (kind) {
            case 1:
                // result discarded
            case 0:
                // result discarded
            default:
                // result discarded
        }
    }
}

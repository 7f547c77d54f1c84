// Stand-in for androidx.webkit's WebViewClientCompat (androidx.webkit isn't served here).
package androidx.webkit;

import android.webkit.WebViewClient;

/**
 * Adds nothing to WebViewClient, unlike androidx.webkit's class, which adds compat callbacks.
 */
public class WebViewClientCompat extends WebViewClient {
}

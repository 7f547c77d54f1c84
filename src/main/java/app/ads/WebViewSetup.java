/*
 * Deferred setup step for the game activity. Case 0 turns on the WebView settings the page needs
 * and may close the app based on its installer. It then maps two URL path prefixes under one host
 * to asset readers, installs the clients and loads the start page. Any other index only reports
 * that the activity is fully drawn. invoke returns Unit after setup and null otherwise.
 */
package app.ads;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.rpgmaker.game.MainActivity;
import com.rpgmaker.game.R;

import components.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import loaders.AssetReader;

import routing.RouteRegistry;

import webassets.RouteResponder;
import webassets.UrlRoute;

/* Deferred action on an activity. `index` 0 configures the game's WebView
   (settings, installer check, asset routes, clients) and loads the start page;
   any other value calls reportFullyDrawn() and returns null. */
public final class WebViewSetup implements Function0 {

    public final int index;
    public final BaseActivity owner;

    public WebViewSetup(BaseActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        BaseActivity owner = this.owner;
        switch (index) {
            default: {
                owner.reportFullyDrawn();
                return null;
            }
            case 0: {
                // Case 0 casts the owner to MainActivity, so it may only be used with that
                // activity; any other owner throws ClassCastException here.
                MainActivity activity = (MainActivity) owner;
                WebView webView = activity.rpgwebview;
                WebSettings settings = webView.getSettings();
                settings.setAllowFileAccess(true);
                settings.setAllowContentAccess(true);
                settings.setDomStorageEnabled(true);
                settings.setMediaPlaybackRequiresUserGesture(false);
                settings.setUseWideViewPort(true);
                settings.setDatabaseEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setJavaScriptEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                // Mixed content is always allowed, so a page loaded over https may still load http
                // resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                // installer check: unless the resource flag is "true", the app closes when it
                // was not installed by one of the listed installer packages
                if (!"true".equals(activity.getString(R.string.developer_softwareinstall))) {
                    Context appContext = activity.getApplicationContext();
                    ArrayList<String> whiteList = new ArrayList<>(
                            Arrays.asList("com.android.vending", "com.google.android.feedback"));
                    String source = appContext.getPackageManager()
                            .getInstallerPackageName(appContext.getPackageName());
                    // getInstallerPackageName gives null when no installer is recorded, and null
                    // counts as not listed. finish() does not return early, so setup carries on
                    // below even while the activity is closing.
                    if (source != null ? !whiteList.contains(source) : true) {
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.installer_message), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // Each pair links a path prefix to a responder. The responders differ only by
                // their constructor number, 0 for /assets/ and 1 for /res/, and each reads through
                // its own AssetReader.
                ArrayList<Pair<String, RouteResponder>> routeList = new ArrayList<>();
                RouteResponder assetsResponder = new RouteResponder(0);
                assetsResponder.source = new AssetReader(activity, false);
                routeList.add(new Pair<>("/assets/", assetsResponder));
                RouteResponder resResponder = new RouteResponder(1);
                resResponder.source = new AssetReader(activity, false);
                routeList.add(new Pair<>("/res/", resResponder));
                ArrayList<UrlRoute> routes = new ArrayList<>();
                for (Pair<String, RouteResponder> routeSpec : routeList) {
                    String path = routeSpec.first;
                    RouteResponder responder = routeSpec.second;
                    // Every route uses the same host as the start page loaded below, so that
                    // page's URL falls under the /assets/ route.
                    routes.add(new UrlRoute("example.com", path, responder));
                }
                RouteRegistry registry = new RouteRegistry(routes);

                webView.setWebViewClient(new RpgWebViewClient(activity, registry));

                webView.setWebChromeClient(new WebChromeClient());

                // Loaded last, after the client holding the registry is set, so the first request
                // already sees the routes.
                webView.loadUrl("https://example.com/assets/index.html");
                return Unit.INSTANCE;
            }
        }
    }
}

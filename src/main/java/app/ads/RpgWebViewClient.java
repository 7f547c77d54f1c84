package app.ads;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.webkit.WebViewClientCompat;

import com.google.android.gms.internal.ads.pd;
import com.rpgmaker.game.MainActivity;
import com.rpgmaker.game.R;

import callbacks.RewardCallback;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import routing.RouteRegistry;

import webassets.RouteResponder;
import webassets.UrlRoute;

public final class RpgWebViewClient extends WebViewClientCompat {
    /**
     * This activity's fields are read and written by every handler, and it is the Context for the
     * dialogs and intents.
     */
    public final MainActivity activity;
    /**
     * Routes are checked in order, so an earlier entry wins when several match a request.
     */
    public final RouteRegistry routeTable;

    public RpgWebViewClient(MainActivity mainActivity, RouteRegistry routeRegistry) {
        this.activity = mainActivity;
        this.routeTable = routeRegistry;
    }

    /**
     * Returns the first matching route's response, or null so the WebView fetches the resource
     * itself. A route matches when the scheme is https, or http with httpEnabled set, the
     * authority is equal and the path starts with pathPrefix.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Uri url = webResourceRequest.getUrl();
        Iterator<UrlRoute> it = routeTable.routes.iterator();
        // Once set, respond is returned in the same iteration, so it never carries over to a later
        // route.
        RouteResponder respond = null;
        while (it.hasNext()) {
            UrlRoute urlRoute = it.next();
            if ((!url.getScheme().equals("http") || urlRoute.httpEnabled) && ((url.getScheme().equals("http") || url.getScheme().equals("https")) && url.getAuthority().equals(urlRoute.authority) && url.getPath().startsWith(urlRoute.pathPrefix))) {
                respond = urlRoute.responder;
            }
            if (respond != null) {
                // The prefix is cut from the path before the responder sees it: with prefix
                // /assets/, a request for /assets/www/index.html hands it www/index.html.
                // replaceFirst reads pathPrefix as a regular expression.
                return respond.handle(url.getPath().replaceFirst(urlRoute.pathPrefix, ""));
            }
        }
        return null;
    }

    /**
     * Only authority rpgmaker runs actions, and the action is picked from the action query
     * parameter; schemes other than iap, inapp and admob fall through to the base class.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "requests");
        String url = webResourceRequest.getUrl().toString();
        Uri uri = Uri.parse(url);
        // Every iap URL is consumed by returning true, whatever its authority or action, so the
        // WebView never tries to load it.
        if (Intrinsics.areEqual(uri.getScheme(), "iap")) {
            if (Intrinsics.areEqual(uri.getAuthority(), "rpgmaker")) {
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "Purchase")) {
                    MainActivity mainActivity = this.activity;
                    // Billing actions run only when MainActivity.hasNetwork reports a connection;
                    // otherwise the request is dropped with no feedback.
                    if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                        T1.c_2 iapConnector = mainActivity.iapConnector;
                        // iapConnector is a late-init property; reaching this line before it is
                        // set throws UninitializedPropertyAccessException.
                        if (iapConnector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("iapConnector");
                            throw null;
                        }
                        MainActivity currentActivity = mainActivity.currentActivity;
                        String productId = uri.getQueryParameter("productId");
                        // A missing productId parameter makes checkNotNull throw before any
                        // billing call.
                        Intrinsics.checkNotNull(productId);
                        T1.c_2.c(iapConnector, currentActivity, productId);
                    }
                }
                // consumePurchase makes exactly the same T1.c_2.c call, with the same arguments,
                // as Purchase.
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "consumePurchase")) {
                    MainActivity mainActivity = this.activity;
                    if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                        T1.c_2 iapConnector = mainActivity.iapConnector;
                        if (iapConnector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("iapConnector");
                            throw null;
                        }
                        MainActivity currentActivity = mainActivity.currentActivity;
                        String productId = uri.getQueryParameter("productId");
                        Intrinsics.checkNotNull(productId);
                        T1.c_2.c(iapConnector, currentActivity, productId);
                    }
                }
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "Subscriptions")) {
                    MainActivity mainActivity = this.activity;
                    if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                        T1.c_2 iapConnector = mainActivity.iapConnector;
                        if (iapConnector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("iapConnector");
                            throw null;
                        }
                        MainActivity currentActivity = mainActivity.currentActivity;
                        String productId = uri.getQueryParameter("productId");
                        Intrinsics.checkNotNull(productId);
                        Intrinsics.checkNotNullParameter(currentActivity, "activity");
                        // The object returned by iapConnector.a() starts e with product type subs,
                        // and only when d(productId) returns true.
                        T1.g_2 purchaseFlow = iapConnector.a();
                        if (purchaseFlow.d(productId)) {
                            purchaseFlow.e(currentActivity, productId, "subs", null, null);
                        }
                    }
                }
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "unSubscriptions")) {
                    MainActivity mainActivity = this.activity;
                    if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                        T1.c_2 iapConnector = mainActivity.iapConnector;
                        if (iapConnector == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("iapConnector");
                            throw null;
                        }
                        MainActivity currentActivity = mainActivity.currentActivity;
                        String productId = uri.getQueryParameter("productId");
                        Intrinsics.checkNotNull(productId);
                        Intrinsics.checkNotNullParameter(currentActivity, "activity");
                        iapConnector.a();
                        try {
                            // Opens the store's subscription page for this package and productId,
                            // then finishes currentActivity. Any exception from either step is
                            // swallowed, so the script call below still runs.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // For example, package com.example.game and productId gold_sub give a
                            // URL ending ?package=com.example.game&sku=gold_sub.
                            intent.setData(Uri.parse("http://play.google.com/store/account/subscriptions?package=" + currentActivity.getPackageName() + "&sku=" + productId));
                            currentActivity.startActivity(intent);
                            currentActivity.finish();
                        } catch (Exception e) {
                        }
                        WebView rpgWebView = mainActivity.rpgwebview;
                        if (rpgWebView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rpgwebview");
                            throw null;
                        }
                        // Reports back to the page by calling BillingSubscription with the
                        // productId and false in rpgwebview, which is also late-init.
                        rpgWebView.evaluateJavascript("javascript:BillingSubscription('" + uri.getQueryParameter("productId") + "',false)", new JsResultCallback(1));
                    }
                }
            }
            return true;
        } else if (Intrinsics.areEqual(uri.getScheme(), "inapp")) {
            if (Intrinsics.areEqual(uri.getAuthority(), "rpgmaker")) {
                // Shows a non-cancelable text prompt, so it closes only through OK or Close. Its
                // title comes from title, its hint from msg, and the varld value is handed to both
                // button listeners.
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "edittext")) {
                    String title = uri.getQueryParameter("title");
                    String message = uri.getQueryParameter("msg");
                    String variableId = uri.getQueryParameter("varld");
                    MainActivity mainActivity = this.activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(title);
                    builder.setCancelable(false);
                    EditText editText = new EditText(mainActivity);
                    editText.setHint(message);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(editText);
                    WebView rpgWebView = mainActivity.rpgwebview;
                    if (rpgWebView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rpgwebview");
                        throw null;
                    }
                    // The WebView is paused before the dialog appears, and nothing in this method
                    // resumes it.
                    rpgWebView.onPause();
                    String okText = mainActivity.getString(R.string.ok);
                    // OK receives the EditText itself, so its listener can read the typed text
                    // when pressed rather than now.
                    builder.setPositiveButton(okText, new EditDialogListener(editText, mainActivity, variableId));
                    String closeText = mainActivity.getString(R.string.close);
                    builder.setNegativeButton(closeText, new ScriptDialogListener(mainActivity, variableId));
                    builder.show();
                }
                // exit finishes the held activity directly, and the method still returns true
                // afterwards.
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "exit")) {
                    this.activity.finish();
                }
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "link")) {
                    String linkUrl = uri.getQueryParameter("urlargs");
                    MainActivity mainActivity = this.activity;
                    try {
                        // Tries an explicit intent to Chrome's launcher component with the link as
                        // data. If Chrome is missing, ActivityNotFoundException falls back to a
                        // plain VIEW intent for any handler.
                        Intent intent = new Intent("android.intent.action.MAIN").setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main")).addCategory("android.intent.category.LAUNCHER");
                        intent.setData(Uri.parse(linkUrl));
                        mainActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
                    }
                }
                if (Intrinsics.areEqual(uri.getQueryParameter("action"), "capture")) {
                    // state=true clears FLAG_SECURE so screenshots and screen recording are
                    // allowed; any other value, or none, sets it and blocks them.
                    if (Intrinsics.areEqual(uri.getQueryParameter("state"), "true")) {
                        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            }
            return true;
        } else {
            // Any admob URL returns true below, even if its authority is not rpgmaker.
            if (Intrinsics.areEqual(uri.getScheme(), "admob")) {
                if (Intrinsics.areEqual(uri.getAuthority(), "rpgmaker")) {
                    if (Intrinsics.areEqual(uri.getQueryParameter("action"), "callBannerAd")) {
                        MainActivity mainActivity = this.activity;
                        if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                            // state=true calls the banner's d() and then shows it. Any other value
                            // calls c() and hides it with GONE, so the banner takes no layout
                            // space.
                            if (Intrinsics.areEqual(uri.getQueryParameter("state"), "true")) {
                                R0.h bannerAdView = mainActivity.adView;
                                if (bannerAdView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                                    throw null;
                                }
                                bannerAdView.d();
                                bannerAdView.setVisibility(View.VISIBLE);
                            } else {
                                R0.h bannerAdView = mainActivity.adView;
                                if (bannerAdView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                                    throw null;
                                }
                                bannerAdView.c();
                                bannerAdView.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (Intrinsics.areEqual(uri.getQueryParameter("action"), "callIntAd")) {
                        MainActivity mainActivity = this.activity;
                        if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                            b1.a_2 interstitialAd = mainActivity.interstitialAd;
                            // The interstitial is shown only if one has loaded and has not yet
                            // been cleared by its AdEventListener; otherwise the request does
                            // nothing.
                            if (interstitialAd != null) {
                                interstitialAd.b(mainActivity.currentActivity);
                            }
                        }
                    }
                    if (Intrinsics.areEqual(uri.getQueryParameter("action"), "callNativeAd")) {
                        MainActivity mainActivity = this.activity;
                        if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                            // With a connection, callNativeAd returns false so the WebView loads
                            // the URL itself; without one it falls through to true.
                            return false;
                        }
                    }
                    if (Intrinsics.areEqual(uri.getQueryParameter("action"), "callRewardInterAd")) {
                        MainActivity mainActivity = this.activity;
                        if (MainActivity.hasNetwork(mainActivity, mainActivity.currentActivity)) {
                            pd rewardAd = mainActivity.rewardAd;
                            if (rewardAd != null) {
                                // As with the interstitial, a null rewardAd means the request is
                                // ignored. RewardCallback is built with the activity, 5 and the
                                // request uri.
                                rewardAd.b(mainActivity.currentActivity, new RewardCallback(mainActivity, 5, uri));
                            }
                        }
                    }
                }
                return true;
            }
            // Ordinary schemes such as http and https go to WebViewClientCompat's default
            // handling.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}

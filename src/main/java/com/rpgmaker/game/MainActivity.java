/*
 * In onCreate, lays out rpgwebview full-screen with adView pinned over its bottom edge, runs the
 * two WebViewSetup steps, creates iapConnector and starts both ad loads. A back press pauses the
 * page and asks before leaving.
 */
package com.rpgmaker.game;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.ExitDialogListener;
import app.ads.InterstitialLoadCallback;
import app.ads.RewardAdLoadCallback;
import app.ads.WebViewSetup;

import com.google.android.gms.internal.ads.pd;

import components.BaseActivity;

// The launcher activity: runs the game's page in a WebView, with a banner below it.
public class MainActivity extends BaseActivity {
    // interstitial reload delay, doubled by ActivityTask up to maxRetryDelay
    public long retryDelay = 1000;
    /**
     * Cap for retryDelay: starting from 1000 ms, six doublings reach 64000 ms.
     */
    public long maxRetryDelay = 64000;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView rpgwebview;
    public MainActivity currentActivity;
    public T1.c_2 iapConnector;
    public R0.h adView;
    public b1.a_2 interstitialAd;
    public pd rewardAd;

    /**
     * False when getActiveNetworkInfo gives null or gives a network that isn't connected.
     */
    public static boolean hasNetwork(MainActivity activity, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void loadInterstitialAd() {
        b1.a_2.load(this, new InterstitialLoadCallback(this));
    }

    public void loadRewardAd() {
        pd.load(this, new RewardAdLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        rpgwebview = new WebView(this);
        adView = new R0.h(this);
        // Stays hidden until the page asks for it, as CommandsTest.bannerShowsAndHides checks.
        adView.setVisibility(View.GONE);
        FrameLayout content = new FrameLayout(this);
        content.addView(rpgwebview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // It is added after the WebView, so the FrameLayout draws it over the page's bottom strip
        // instead of shrinking the page.
        content.addView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(content);
        new WebViewSetup(this, 0).invoke();
        new WebViewSetup(this, 1).invoke();
        iapConnector = new T1.c_2(this);
        loadInterstitialAd();
        loadRewardAd();
    }

    @Override
    public void onBackPressed() {
        // The page stays paused while the dialog is up. The close button's listener resumes it and
        // the OK button's listener ends the activity, as CommandsTest.backKeyAsksBeforeExiting
        // checks.
        rpgwebview.onPause();
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.ok, new ExitDialogListener(this, 0))
                .setNegativeButton(R.string.close, new ExitDialogListener(this, 1))
                .show();
    }
}

package com.rpgmaker.game;

import static com.rpgmaker.game.StartTest.request;
import static com.rpgmaker.game.StartTest.startInstalled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.ads.InterstitialLoadCallback;
import app.ads.RewardAdLoadCallback;
import app.ads.RpgWebViewClient;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    MainActivity activity;

    @Before
    public void setUp() {
        activity = startInstalled();
    }

    // Hands the link to the client the way the page does.
    boolean open(String url) {
        RpgWebViewClient client = (RpgWebViewClient) shadowOf(activity.rpgwebview).getWebViewClient();
        // Per WebViewClient, true means the client took the link and false leaves it to the
        // WebView.
        return client.shouldOverrideUrlLoading(activity.rpgwebview, request(url));
    }

    String lastScript() {
        return shadowOf(activity.rpgwebview).getLastEvaluatedJavascript();
    }

    static void idle() {
        // Runs whatever is queued on the main looper now, such as the work a dialog button click
        // hands to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchasesAndSubscriptionsStartUnpaid() {
        // A live list in which each started flow appears as type:productId:unpaid; consumePurchase
        // is recorded as an inapp flow just like Purchase.
        List<String> flows = activity.iapConnector.a().flows;
        assertTrue(open("iap://rpgmaker?action=Purchase&productId=P"));
        open("iap://rpgmaker?action=consumePurchase&productId=C");
        open("iap://rpgmaker?action=Subscriptions&productId=S");
        // S2 is marked owned first, and no flow for it is expected.
        activity.iapConnector.a().owned.add("S2");
        open("iap://rpgmaker?action=Subscriptions&productId=S2");
        assertEquals(Arrays.asList("inapp:P:unpaid", "inapp:C:unpaid", "subs:S:unpaid"), flows);
        // Without productId, the NullPointerException is expected to start inside RpgWebViewClient
        // itself, as its top stack frame.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> open("iap://rpgmaker?action=Purchase"));
        assertEquals(RpgWebViewClient.class.getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void unsubscribingOpensTheStoreAndTellsThePage() {
        open("iap://rpgmaker?action=unSubscriptions&productId=P");
        // The store's subscriptions page is opened with the package and the sku P.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/account/subscriptions?package=com.rpgmaker.game&sku=P",
                intent.getDataString());
        // The activity finishes, and the page receives BillingSubscription with the product and
        // false.
        assertTrue(activity.isFinishing());
        assertEquals("javascript:BillingSubscription('P',false)", lastScript());
    }

    @Test
    public void editDialogSendsTheEscapedTextOrZero() {
        assertTrue(open("inapp://rpgmaker?action=edittext&title=T&msg=M&varld=V"));
        // The page is paused while the dialog is up, and the check after the click shows it
        // resumed once the dialog closes.
        assertTrue(shadowOf(activity.rpgwebview).wasOnPauseCalled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T", shadowOf(dialog).getTitle());
        EditText input = (EditText) shadowOf(dialog).getView();
        // title becomes the dialog title and msg becomes the input's hint.
        assertEquals("M", input.getHint());
        // The input holds an apostrophe, a backslash and a newline; in the script they appear as
        // \', \\ and \n inside single quotes.
        input.setText("it's a\\b\nc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("javascript:Showeditdialog('it\\'s a\\\\b\\nc','V')", lastScript());
        assertTrue(shadowOf(activity.rpgwebview).wasOnResumeCalled());

        // A fresh activity, so the script and the pause and resume records left by the first
        // dialog can't satisfy these checks.
        activity = startInstalled();
        open("inapp://rpgmaker?action=edittext&title=T&msg=M&varld=V");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling sends 0 unquoted, the same form a reward amount takes.
        assertEquals("javascript:Showeditdialog(0,'V')", lastScript());
        assertTrue(shadowOf(activity.rpgwebview).wasOnResumeCalled());
    }

    @Test
    public void linkCaptureAndExit() {
        open("inapp://rpgmaker?action=link&urlargs=https://example.org/a");
        Intent chrome = shadowOf(activity).getNextStartedActivity();
        // The link first goes to a named browser component, with the URL as data.
        assertEquals("com.android.chrome/com.android.chrome.Main", chrome.getComponent().flattenToString());
        assertEquals("https://example.org/a", chrome.getDataString());

        // without Chrome, a VIEW intent opens the link
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        // With checkActivities on, an intent that nothing resolves cannot start, so only the VIEW
        // intent that the registered browser answers gets through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("inapp://rpgmaker?action=link&urlargs=https://example.org/b");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/b", opened.getDataString());

        // state=false sets FLAG_SECURE, which keeps the window out of screenshots; state=true
        // clears it again.
        open("inapp://rpgmaker?action=capture&state=false");
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        open("inapp://rpgmaker?action=capture&state=true");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        assertFalse(activity.isFinishing());
        assertTrue(open("inapp://rpgmaker?action=exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAndHides() {
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertTrue(open("admob://rpgmaker?action=callBannerAd&state=true"));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // adView.paused is expected to be false while the banner is shown and true once it is
        // hidden again.
        assertFalse(activity.adView.paused);
        open("admob://rpgmaker?action=callBannerAd&state=false");
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertTrue(activity.adView.paused);
    }

    @Test
    public void interstitialShowsOnceAndFailedLoadsRetryWithBackoff() {
        assertNotNull(activity.interstitialAd);
        assertTrue(open("admob://rpgmaker?action=callIntAd"));
        // Showing consumes the ad: the field stays null until a reload fills it.
        assertNull(activity.interstitialAd);

        // After the callback's b receives a no fill error, a reload is expected once retryDelay
        // (1000 ms) has passed: none at 999 ms, an ad at 1000, and retryDelay doubled to 2000.
        new InterstitialLoadCallback(activity).b(new R0.i_2(3, "no fill"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(activity.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotNull(activity.interstitialAd);
        assertEquals(2000, activity.retryDelay);

        activity.interstitialAd = null;
        // Starting at the cap, no reload comes even after twice maxRetryDelay, 128000 ms.
        activity.retryDelay = activity.maxRetryDelay;
        new InterstitialLoadCallback(activity).b(new R0.i_2(3, "no fill"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.maxRetryDelay * 2));
        assertNull(activity.interstitialAd);
    }

    @Test
    public void rewardedAdRewardsThePageOnceAndFailedLoadsRetry() {
        // The loaded ad's options carry the sample custom data and an empty userId.
        assertEquals("SAMPLE_CUSTOM_DATA_STRING", activity.rewardAd.a.options.customData);
        assertEquals("", activity.rewardAd.a.options.userId);
        assertTrue(open("admob://rpgmaker?action=callRewardInterAd&varld=V"));
        // Amount 1 and varld V reach the page in the script form that RewardCallback builds, and
        // rewardAd is then consumed.
        assertEquals("javascript:Showeditdialog(1,'V')", lastScript());
        assertNull(activity.rewardAd);

        // After a no fill error, the rewarded reload is expected 25000 ms later: none at 24999,
        // one at 25000.
        new RewardAdLoadCallback(activity).b(new R0.i_2(3, "no fill"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(24999));
        assertNull(activity.rewardAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotNull(activity.rewardAd);
    }

    @Test
    public void nativeAdAndOtherLinksAreLeftToTheWebView() {
        // While online, callNativeAd is not handled, and a plain https link is left to the WebView
        // too.
        assertFalse(open("admob://rpgmaker?action=callNativeAd"));
        assertFalse(open("https://example.org/page"));
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        // Back pauses the page and shows exit_message; close resumes the page and dismisses the
        // dialog without finishing, while OK finishes.
        activity.onBackPressed();
        assertTrue(shadowOf(activity.rpgwebview).wasOnPauseCalled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shadowOf(activity.rpgwebview).wasOnResumeCalled());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkAdsAndBillingDoNothing() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes MainActivity.hasNetwork false for every later link.
        shadowOf(manager).setActiveNetworkInfo(null);
        b1.a_2 interstitial = activity.interstitialAd;
        open("iap://rpgmaker?action=Purchase&productId=P");
        open("iap://rpgmaker?action=unSubscriptions&productId=P");
        open("admob://rpgmaker?action=callBannerAd&state=true");
        open("admob://rpgmaker?action=callIntAd");
        open("admob://rpgmaker?action=callRewardInterAd&varld=V");
        // Offline, nothing changes: no flow starts, no store visit ends the activity, the banner
        // stays hidden and both ads stay as they were loaded.
        assertTrue(activity.iapConnector.a().flows.isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertSame(interstitial, activity.interstitialAd);
        assertNotNull(activity.rewardAd);
        // Offline, callNativeAd is reported as handled, unlike the false it gives when online.
        assertTrue(open("admob://rpgmaker?action=callNativeAd"));
    }
}

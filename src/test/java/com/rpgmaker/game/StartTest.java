/*
 * Drives MainActivity under Robolectric to check that it sets up its WebView for the game and
 * serves the game's files locally. start() builds an activity through its full lifecycle.
 * startInstalled() first records the store as the app's installer, which decides whether the
 * activity keeps running. request() fakes a GET for one URL, so the tests can call the
 * RpgWebViewClient's shouldInterceptRequest directly. read() then drains the returned stream so
 * its bytes can be compared with the packaged asset or resource.
 */
package com.rpgmaker.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.ads.RpgWebViewClient;

import java.io.InputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MainActivity start() {
        // setup() runs create, start, resume and visible, so the WebView is built and its first
        // page already requested when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Started as the store installed it, so the installer check lets it run.
    static MainActivity startInstalled() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Must come before start(), because the installer check happens while the activity starts
        // up; the first test shows that without it the activity finishes.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        return start();
    }

    static WebResourceRequest request(String url) {
        // Only the URL varies; every other answer describes the same main-frame GET with a
        // gesture, no redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void startsTheGameAndKeepsTheInstallerCheck() {
        MainActivity activity = start();
        WebView webView = activity.rpgwebview;
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof RpgWebViewClient);
        assertNotNull(shadowOf(webView).getWebChromeClient());
        // The game page is loaded from an https origin that maps onto the assets folder, not from
        // a file URL; the next test shows that path served from assets.
        assertEquals("https://example.com/assets/index.html", shadowOf(webView).getLastLoadedUrl());
        // With no installer recorded, start() shows the installer message and finishes, even
        // though the WebView checked above was already set up.
        assertEquals(activity.getString(R.string.installer_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The same start, with the store recorded as installer, leaves the activity running.
        assertFalse(startInstalled().isFinishing());
    }

    @Test
    public void servesTheGameFilesFromAssetsAndResources() throws Exception {
        MainActivity activity = start();
        WebView webView = activity.rpgwebview;
        RpgWebViewClient client = (RpgWebViewClient) shadowOf(webView).getWebViewClient();

        WebResourceResponse page = client.shouldInterceptRequest(webView, request("https://example.com/assets/index.html"));
        assertEquals("text/html", page.getMimeType());
        // The /assets/ prefix is dropped from the path, and the body must match index.html in the
        // assets byte for byte.
        assertArrayEquals(read(activity.getAssets().open("index.html")), read(page.getData()));

        WebResourceResponse icon = client.shouldInterceptRequest(webView, request("https://example.com/res/drawable/icon.png"));
        // Paths under /res/drawable/ are served from resources, here R.drawable.icon.
        assertArrayEquals(read(activity.getResources().openRawResource(R.drawable.icon)), read(icon.getData()));

        // A missing asset still gets a response, but its data is null; another host or plain http
        // gets no response at all, which leaves the request to the WebView.
        assertNull(client.shouldInterceptRequest(webView, request("https://example.com/assets/missing.js")).getData());
        assertNull(client.shouldInterceptRequest(webView, request("https://other.org/assets/index.html")));
        assertNull(client.shouldInterceptRequest(webView, request("http://example.com/assets/index.html")));
    }

    static byte[] read(InputStream in) throws Exception {
        // Closes the stream even when reading fails.
        try (in) {
            return in.readAllBytes();
        }
    }
}

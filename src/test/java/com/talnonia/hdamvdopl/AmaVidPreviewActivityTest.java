/*
 * Robolectric tests for the launch screen's WebView. An online launch loads the content page,
 * whose query is the device's ANDROID_ID. An offline launch shows the retry panel, and a retry
 * after the network is restored loads the page. An app-scheme link clicked in the page is handed
 * to the video list activity, and the screen finishes. Each test works on the application's
 * ConnectivityManager through its shadow, and the field initializers run again for every test
 * instance.
 */
package com.talnonia.hdamvdopl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class AmaVidPreviewActivityTest {
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The shadow lets a test make the device look offline by setting the active NetworkInfo to
     * null, and online again by restoring the saved one.
     */
    private final ShadowConnectivityManager network = shadowOf(connectivity);

    /**
     * getLastLoadedUrl stays null until loadUrl is called, so the tests use it as the signal that
     * the page was requested.
     */
    private static String pageUrl(AmaVidPreviewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.amvdprphotnetwebview)).getLastLoadedUrl();
    }

    private static AmaVidPreviewActivity loaded() throws InterruptedException {
        AmaVidPreviewActivity activity = Robolectric.buildActivity(AmaVidPreviewActivity.class).setup().get();
        Idle.until(() -> pageUrl(activity) != null);
        return activity;
    }

    @Test
    public void onlineLaunchShowsThePage() throws InterruptedException {
        AmaVidPreviewActivity activity = loaded();
        WebView web = activity.findViewById(R.id.amvdprphotnetwebview);
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID makes the query empty, so the URL then ends in "html?" with nothing
        // after it.
        assertEquals("https://content.example/com.talnonia.hdamvdopl.html?" + (id == null ? "" : id), pageUrl(activity));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.amvdprcheckclick).getVisibility());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebChromeClient());
        // A back press must leave the screen open; isFinishing stays false.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineShowsRetryThenRetryLoadsThePage() throws InterruptedException {
        // The test keeps the original network info so that it can put the device back online
        // later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        AmaVidPreviewActivity activity = Robolectric.buildActivity(AmaVidPreviewActivity.class).setup().get();
        View retryPanel = activity.findViewById(R.id.amvdprcheckclick);
        Idle.until(() -> retryPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.amvdprphotnetwebview).getVisibility());
        // While offline, no page is ever requested.
        assertNull(pageUrl(activity));

        network.setActiveNetworkInfo(online);
        activity.findViewById(R.id.amvdprretryclick).performClick();
        Idle.until(() -> pageUrl(activity) != null);
        assertEquals(View.GONE, retryPanel.getVisibility());
    }

    @Test
    public void appLinkHandsOffToTheVideoList() throws InterruptedException {
        AmaVidPreviewActivity activity = loaded();
        WebView web = activity.findViewById(R.id.amvdprphotnetwebview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An ordinary https link returns false, so the WebView loads it itself, and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://content.example/next.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        String link = activity.getString(R.string.app_scheme) + "://videos";
        // A link in the app's own scheme returns true, which means the client handled it instead
        // of the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
        // The manifest's intent filter for the scheme is what routes the link; the test checks
        // that it resolves to AmaVidMainActivity.
        assertEquals(AmaVidMainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }
}

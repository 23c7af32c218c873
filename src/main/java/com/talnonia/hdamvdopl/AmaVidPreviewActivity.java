/*
 * Gate screen that checks connectivity and, when online, shows a WebView loading a remote page
 * whose query string is the device's ANDROID_ID. Checknet runs on start and on every retry tap. It
 * needs an active connected network and a successful lookup of a fixed host name, and its
 * onPostExecute then shows either the WebView (calling loadpage) or the retry layout. loadpage
 * enables JavaScript, registers the Adjust web bridge on the WebView, and hands links that use the
 * app's own scheme to other activities.
 */
package com.talnonia.hdamvdopl;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;

import java.net.InetAddress;

public class AmaVidPreviewActivity extends AppCompatActivity {
    private Button retry;
    private WebView amvdprwebview;
    private Context amvdprcontext;
    /**
     * Layout holding the retry button, shown in place of the WebView when the check fails.
     */
    private LinearLayout checkclick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amavidactivity_preview);
        amvdprcontext = this;
        retry = findViewById(R.id.amvdprretryclick);
        checkclick = findViewById(R.id.amvdprcheckclick);
        amvdprwebview = findViewById(R.id.amvdprphotnetwebview);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Checknet().execute();
            }
        });

        // Runs the first check when the screen opens. Retry runs the same check, and each run
        // needs a new Checknet because an AsyncTask instance can execute only once.
        new Checknet().execute();

    }


    class Checknet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Stays false unless the network test passes and the name lookup returns; any lookup
            // exception, such as an unresolvable host, also gives false.
            Boolean status = false;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && cm.getActiveNetworkInfo().isConnected()) {
                try {
                    InetAddress ipAddr = InetAddress.getByName("google.com");
                    if (!ipAddr.equals(""))
                        status = true;
                } catch (Exception e) {
                    status = false;
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                amvdprwebview.setVisibility(View.VISIBLE);
                checkclick.setVisibility(View.GONE);
                // Each successful retry calls loadpage again, which reconfigures the WebView and
                // reloads the page.
                loadpage();

            } else {
                amvdprwebview.setVisibility(View.GONE);
                checkclick.setVisibility(View.VISIBLE);

            }
        }

    }

    public void loadpage()
    {
        amvdprwebview.getSettings().setJavaScriptEnabled(true);

        amvdprwebview.setWebChromeClient(new WebChromeClient());
        amvdprwebview.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing the app_scheme string followed by "://" is passed to an
                // ACTION_VIEW intent, and this screen finishes. Returning false for every other
                // URL lets the WebView load it itself.
                if(url.contains(amvdprcontext.getResources().getString(R.string.app_scheme)+"://"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                }
                else {

                    return false;
                }
            }

        });

        // Registered before loadUrl, so the page's script can reach the bridge from the first
        // load.
        AdjustBridge.registerAndGetInstance(getApplication(),amvdprwebview);
        String deviceId = null;
        try {

            deviceId=getDeviceIdFromDevice(amvdprcontext);
            // The device ID is appended as the raw query, for example "...html?abc123", or nothing
            // follows "?" when the ID is empty.
            String url = "https://content.example/com.talnonia.hdamvdopl.html?"+deviceId;

            amvdprwebview.loadUrl(url);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns ANDROID_ID unchanged when it is present, empty or not, and turns null into "", so
     * the caller never receives null.
     */
    public static String getDeviceIdFromDevice(Context amvdprcontext) {
        String deviceId = Settings.Secure.getString(amvdprcontext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }
        else {
            return deviceId != null ? deviceId : "";

        }

    }


    /**
     * The empty body means the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }


}

/*
 * Plain stand-in for the Adjust attribution SDK's web bridge, which no registry serves. It lets the
 * launch screen's code run; it registers nothing and contacts no server.
 */
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public class AdjustBridge {
    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        return new AdjustBridge();
    }
}

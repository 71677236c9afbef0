package com.adsmogo.adapters.adnet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Keeps an ad's JavaScript alerts from opening dialogs over the app.
 */
final class AlertChromeClient extends WebChromeClient {

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once lets the page's script go on as if the alert had been dismissed.
        result.confirm();
        // True tells the WebView the alert was handled, so it shows none.
        return true;
    }
}

/*
 * Runnable that creates the WebView for FractalAdapter with the given context and reads the device
 * info into the adapter.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.webkit.WebView;

final class WebViewInitTask
    implements Runnable
{

    public WebViewInitTask(FractalAdapter fractaladapter, Context context1)
    {
        owner = fractaladapter;
        context = context1;
    }

    public final void run()
    {
        // The WebView goes into a static field, so all FractalAdapter instances share it and a
        // later run replaces it.
        FractalAdapter.webView = new WebView(context);
        owner.deviceInfo = FractalAdapter.readDeviceInfo(context);
    }

    private Context context;
    private FractalAdapter owner;
}

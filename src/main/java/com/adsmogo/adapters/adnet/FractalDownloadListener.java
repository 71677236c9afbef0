/*
 * Confirming the dialog reads the link from the owner adapter's adInfo at click time and passes it
 * to AppUtil.downloadApp with the type "APK" and the activity.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.DialogInterface;

import com.adsmogo.adapters.AppUtil;

/**
 * Confirming the Fractal download dialog downloads the ad's link.
 */
final class FractalDownloadListener implements DialogInterface.OnClickListener {

    FractalDownloadListener(FractalWebViewClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppUtil.downloadApp(client.owner.adInfo.getLink(), "APK", activity);
    }

    private final Activity activity;
    private FractalWebViewClient client;
}

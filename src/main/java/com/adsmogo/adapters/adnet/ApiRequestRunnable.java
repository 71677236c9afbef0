/*
 * Runs on a worker: builds the API request URL from the ration key and device details, fetches it
 * and hands the body to ApiAdapter.parseResponse, then reads owner.adData. From adData it builds
 * either an image link or a text link as a 320x50 HTML banner and posts it through ApiHtmlRunnable
 * to the layout's handler. Fetch errors and ads with neither image nor text go to
 * ApiAdapter.dispatchResult as failures.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

/**
 * Requests an API ad, parses it and posts its banner HTML to the UI thread.
 */
final class ApiRequestRunnable implements Runnable {

    ApiRequestRunnable(ApiAdapter owner, ApiAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final void run() {
        Activity activity = AdSupport.activityOf(adapter);
        if (activity == null)
            return;
        AdsMogoLayout layout = adapter.adMogoLayoutReference.get();
        // The ration key serves as the session id sent in the request.
        owner.sessionId = owner.getRation().key;
        int[] screen = AdsMogoScreenCalc.getWidthAndHeight(activity);
        try {
            // Width and height are sent as the fixed strings "320" and "50", the same size
            // AdSupport reports on a success.
            String url = String.format(ApiAdapter.adUrlFormat, AdsMogoAdapter2.urlEncode(owner.sessionId), "320", "50",
                    GetUserInfo.getImei(activity), GetUserInfo.getIDByMAC(activity), owner.sdkVersion, "",
                    GetUserInfo.getNetworkType(activity),
                    GetUserInfo.getMccInfo(activity) + GetUserInfo.getMncInfo(activity),
                    AdsMogoAdapter2.urlEncode(Build.MODEL), AdsMogoAdapter2.urlEncode(Build.VERSION.RELEASE),
                    screen[0], screen[1], GetUserInfo.getLanguageCountry(), AdsMogoAdapter2.urlEncode(ApiAdapter.userAgent));
            ApiAdapter.parseResponse(owner, AdSupport.fetch(url));
        } catch (Exception e) {
            L.w("BannerHub SDK", "API request Fail :" + e);
            ApiAdapter.dispatchResult(owner, false, null);
            return;
        }
        // With no ad data nothing is posted and no report is sent from here.
        if (owner.adData == null)
            return;
        String html;
        // Type 1 with an image URL becomes a linked 320x50 image. Otherwise any text becomes a
        // link centred in a 50px line, and an ad with neither fails.
        if (owner.adData.adType == 1 && !TextUtils.isEmpty(owner.adData.adImage)) {
            html = String.format("<a href='%s'><img width='320' height='50' src='%s'/></a>",
                    owner.adData.linkUrl, owner.adData.adImage);
        } else if (!TextUtils.isEmpty(owner.adData.adText)) {
            html = String.format("<a href='%s'><p style='line-height:50px;text-align:center'>%s</p></a>",
                    owner.adData.linkUrl, owner.adData.adText);
        } else {
            L.w("BannerHub SDK", "API ad is empty");
            ApiAdapter.dispatchResult(owner, false, null);
            return;
        }
        layout.handler.post(new ApiHtmlRunnable(owner, html));
    }

    private ApiAdapter adapter;
    private ApiAdapter owner;
}

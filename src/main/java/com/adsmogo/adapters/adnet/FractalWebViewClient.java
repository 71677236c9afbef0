/*
 * WebViewClient for the Fractal ad page. When the page finishes, it reports success and hits the
 * impression URL. On a click it acts on the ad's click type. Type 0 does nothing, 1 opens the
 * link, 2 asks before downloading, 3 opens the action URL through AdActionHelper, and 4 dials and
 * then reports the call URI. FractalDownloadListener and CancelClickListener handle the download
 * prompt's buttons.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdActionHelper;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.util.L;

final class FractalWebViewClient extends WebViewClient {

    FractalWebViewClient(FractalAdapter adapter) {
        owner = adapter;
    }

    public final void onPageFinished(WebView view, String url)
    {
        // Only when both the ad info and the layout exist are success and the impression reported.
        if(owner.adInfo != null && owner.adLayout != null)
        {
            FractalAdapter.sendResult(owner, true, view);
            if(!TextUtils.isEmpty(owner.adInfo.getImpressionUrl()))
                FractalAdapter.reportUrl(owner.adInfo.getImpressionUrl());
        }
        super.onPageFinished(view, url);
    }

    /**
     * The layout is read from adLayout directly, not through adMogoLayoutReference as the other
     * clients do.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.adLayout == null)
            L.d("AdsMOGO SDK", "Fractal click error adMogoLayout is null");
        else {
            Activity activity = owner.adLayout.activityReference.get();
            // With no activity or no ad info, the click is swallowed without any action.
            if (activity != null && owner.adInfo != null) {
                String clickType = owner.adInfo.getClickType();
                if (!clickType.equals("0"))
                    if (clickType.equals("1")) {
                        try {
                            Intent intent = new Intent(activity,
                                    AdsMogoWebView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("link", owner.adInfo.getLink());
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(owner.adInfo.getLink()));
                            activity.startActivity(intent);
                        }
                    } else if (clickType.equals("2")) {
                        String title;
                        String message;
                        String okText;
                        String cancelText;

                        // Country code "cn", matched without regard to case, picks Chinese texts;
                        // everything else picks English.
                        if (owner.adLayout.configCenter.getCountryCode()
                                .equalsIgnoreCase("cn")) {
                            title = "提示";
                            message = "确定要下载吗?";
                            okText = "确认";
                            cancelText = "取消";
                        } else {
                            title = "Message";
                            message = "Are you sure you want to download?";
                            okText = "OK";
                            cancelText = "Cancel";
                        }
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                activity);
                        builder.setMessage(message)
                                .setTitle(title)
                                .setPositiveButton(
                                        okText,
                                        new FractalDownloadListener(this,
                                                activity))
                                .setNegativeButton(cancelText,
                                        new CancelClickListener());
                        builder.create();
                        builder.show();
                    } else if (clickType.equals("3"))
                        (new AdActionHelper(activity)).open(owner.adInfo.getActionUrl());
                    else if (clickType.equals("4")) {
                        try {
                            activity.startActivity(new Intent(
                                    "android.intent.action.DIAL", Uri
                                            .parse(owner.adInfo.getCallUri())));
                            // The call URI is reported only after startActivity returns. If
                            // dialing throws, the catch skips the report.
                            if (!TextUtils.isEmpty(owner.adInfo.getCallUri())) {
                                FractalAdapter.reportUrl(owner.adInfo.getCallUri());
                            }
                        } catch (Exception e) {
                            L.w("AdsMOGO SDK", "fractal open call err:" + e);
                        }
                    }
            }
        }
        // Always true, so the WebView never navigates away from the ad page.
        return true;
    }

    FractalAdapter owner;
}

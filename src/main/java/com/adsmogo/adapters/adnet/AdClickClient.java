/*
 * Handles page-finish and link-click events for an ApiAdapter's ad WebView. When the page finishes
 * loading, it reports success through ApiAdapter.dispatchResult and schedules a
 * CountRequestRunnable carrying the adapter's session id and the ad's sid. On a click, it picks an
 * action from adData.linkType. It then opens a link, starts an APK download service, dials, plays
 * media, opens a map or composes a message. It reads the layout and activity through the adapter's
 * references, so it depends on the adapter having loaded adData first.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.util.L;

import java.util.concurrent.TimeUnit;

/**
 * Holds one ApiAdapter and reads its adData at event time, so it always acts on the ad the adapter
 * currently holds.
 */
final class AdClickClient extends WebViewClient {

    AdClickClient(ApiAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Success is dispatched before the count request is queued, so the adapter sees the loaded
        // view first.
        ApiAdapter.dispatchResult(adapter, true, view);
        // Zero delay on the shared executor runs the count request as soon as a worker is free,
        // off the WebView callback thread.
        ApiAdapter.executor.schedule(new CountRequestRunnable("1", adapter.sessionId, adapter.adData.sid), 0L, TimeUnit.MILLISECONDS);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If the layout reference yields null, the click is only logged, but true is still
        // returned, so nothing is opened.
        AdsMogoLayout adsmogolayout = adapter.adMogoLayoutReference.get();
        if (adsmogolayout == null) {
            L.d("AdsMOGO SDK", "API click error adMogoLayout is null");
        } else {
            Context context = adsmogolayout.activityReference.get();
            // Default, 0 and 1 open the clicked url. Cases 2 to 8 ignore the clicked url and act
            // on adData.linkUrl instead.
            switch (adapter.adData.linkType) {
                default:
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 0:
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 1:
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 2:
                    // The ".apk" test ignores case, so "GAME.APK" also goes to the download
                    // service.
                    if (adapter.adData.linkUrl.toLowerCase().endsWith(".apk")) {
                        try {
                            Intent intent = new Intent(context, com.adsmogo.controller.service.UpdateService.class);
                            intent.putExtra("mogo_title", "APK");
                            intent.putExtra("mogo_link", adapter.adData.linkUrl);
                            context.startService(intent);
                            // After the download service starts, a new ad is requested. If the
                            // service cannot start, the link is opened instead and no new request
                            // is made.
                            adapter.requestAd();
                            break;
                        } catch (Exception e) {
                            ApiAdapter.openLink(adapter, context, adapter.adData.linkUrl);
                            break;
                        }
                    } else
                    {
                        ApiAdapter.openLink(adapter, context, adapter.adData.linkUrl);
                        break;
                    }

                case 3:
                    try {
                        String number = adapter.adData.linkUrl;
                        if (adapter.adData.linkUrl.startsWith("tel")) {
                            number = adapter.adData.linkUrl.replace("/", "");
                        }
                        context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(number)));
                        break;
                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API open call err:" + e);
                        break;
                    }

                case 4:
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adData.linkUrl));
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setDataAndType replaces the data set by the constructor and adds a MIME
                        // type, so a video player is chosen.
                        intent.setDataAndType(Uri.parse(adapter.adData.linkUrl), "video/*");
                        context.startActivity(intent);
                        break;
                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API play video err:" + e);
                        break;
                    }

                case 5:
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adData.linkUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse(adapter.adData.linkUrl), "audio/*");
                        context.startActivity(intent);
                        break;

                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API play audio err:" + e);
                        break;
                    }

                case 6:
                    try {
                        Uri uri = Uri.parse(adapter.adData.linkUrl);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        break;
                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API open map err:" + e);
                        break;
                    }

                case 7:
                    try {
                        Uri uri = Uri.parse(adapter.adData.linkUrl);
                        // Cases 7 and 8 build the same SENDTO intent from linkUrl and differ only
                        // in their log text.
                        context.startActivity(new Intent("android.intent.action.SENDTO", uri));
                        break;
                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API send message err:" + e);
                        break;
                    }

                case 8:
                    try {
                        Uri uri = Uri.parse(adapter.adData.linkUrl);
                        context.startActivity(new Intent("android.intent.action.SENDTO", uri));
                        break;
                    } catch (Exception e) {
                        L.w("AdsMOGO SDK", "API send mail err:" + e);
                        break;
                    }
            }
        }
        // Returning true stops the WebView from loading the url itself, so every click is handled
        // only by the branches above.
        return true;
    }

    private ApiAdapter adapter;
}

package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.util.L;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class AdClickClient extends WebViewClient {

    AdClickClient(ApiAdapter apiadapter) {
        adapter = apiadapter;
    }

    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        ApiAdapter.dispatchResult(adapter, true, webview);
       ScheduledExecutorService scheduledexecutorservice = ApiAdapter.executor;
        ApiAdapter apiadapter = adapter;
        String s1 = adapter.sessionId;
        String s2 = adapter.adData.sid;
        scheduledexecutorservice.schedule(new CountRequestRunnable("1", s1, s2), 0L, TimeUnit.MILLISECONDS);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        AdsMogoLayout adsmogolayout = (AdsMogoLayout) adapter.adMogoLayoutReference.get();
        if (adsmogolayout == null) {
            L.d("AdsMOGO SDK", "API click error adMogoLayout is null");
        } else {
            Context context = (Context) adsmogolayout.activityReference.get();
            switch (adapter.adData.linkType) {
                default:
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 0: // '\0'
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 1: // '\001'
                    ApiAdapter.openLink(adapter, context, url);
                    break;

                case 2: // '\002'
                    if (adapter.adData.linkUrl.toLowerCase().endsWith(".apk")) {
                        try {
                            Intent intent = new Intent(context, com.adsmogo.controller.service.UpdateService.class);
                            intent.putExtra("mogo_title", "APK");
                            intent.putExtra("mogo_link", adapter.adData.linkUrl);
                            context.startService(intent);
                            adapter.requestAd();
                            break;
                        } catch (Exception exception) {
                            ApiAdapter.openLink(adapter, context, adapter.adData.linkUrl);
                            break;
                        }
                    } else
                    {
                        ApiAdapter.openLink(adapter, context, adapter.adData.linkUrl);
                        break;
                    }

                case 3: // '\003'
                    try {
                        String url1 = adapter.adData.linkUrl;
                        if (adapter.adData.linkUrl.startsWith("tel")) {
                            url1 = adapter.adData.linkUrl.replace("/", "");
                        }
                        context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url1)));
                        break;
                    } catch (Exception exception1) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API open call err:")).append(exception1).toString());
                        break;
                    }

                case 4: // '\004'
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adData.linkUrl));
                        intent2.addFlags(0x10000000);
                        intent2.setDataAndType(Uri.parse(adapter.adData.linkUrl), "video/*");
                        context.startActivity(intent2);
                        break;
                    } catch (Exception exception2) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API play video err:")).append(exception2).toString());
                        break;
                    }

                case 5: // '\005'
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adData.linkUrl));
                        intent3.addFlags(0x10000000);
                        intent3.setDataAndType(Uri.parse(adapter.adData.linkUrl), "audio/*");
                        context.startActivity(intent3);
                        break;

                    } catch (Exception exception3) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API play audio err:")).append(exception3).toString());
                        break;
                    }

                case 6: // '\006'
                    try {
                        Uri uri = Uri.parse(adapter.adData.linkUrl);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        break;
                    } catch (Exception exception4) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API open map err:")).append(exception4).toString());
                        break;
                    }

                case 7: // '\007'
                    try {
                        Uri uri1 = Uri.parse(adapter.adData.linkUrl);
                        context.startActivity(new Intent("android.intent.action.SENDTO", uri1));
                        break;
                    } catch (Exception exception5) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API send message err:")).append(exception5).toString());
                        break;
                    }

                case 8: // '\b'
                    try {
                        Uri uri2 = Uri.parse(adapter.adData.linkUrl);
                        context.startActivity(new Intent("android.intent.action.SENDTO", uri2));
                        break;
                    } catch (Exception exception6) {
                        L.w("AdsMOGO SDK", (new StringBuilder("API send mail err:")).append(exception6).toString());
                        break;
                    }
            }
        }
        return true;
    }

    private ApiAdapter adapter;
}

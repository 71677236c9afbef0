/*
 * WebViewClient for the Aduu ad page. When the page finishes, it reports success and queues a "1"
 * count event. Each click queues a "2" count event and then acts on the ad's action type. Type 1
 * opens the link, type 2 downloads an APK (optionally after a confirmation dialog), type 3 dials
 * and type 4 composes an SMS. Count reports run on the layout's scheduler through
 * ClickCountReporter, and download confirmation goes through DownloadConfirmListener.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.controller.service.UpdateService;
import com.adsmogo.util.L;

final class AduuWebViewClient extends WebViewClient {

    AduuWebViewClient(AduuAdapter adapter) {
        owner = adapter;
    }

    public final void onPageFinished(WebView view, String url)
    {
        // Success is reported only when both the ad info and the layout exist. Otherwise the
        // finished page is ignored and no count is sent.
        if(owner.adInfo != null && owner.adLayout != null)
        {
            owner.notifyResult(true, view);
            owner.adLayout.scheduler.execute(new ClickCountReporter(owner, "1"));
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.adLayout == null) {
            L.d("AdsMOGO SDK", "aduu click error adMogoLayout is null");
        } else {
            // The click count is queued before the action checks, so it is sent even when the
            // action later does nothing.
            owner.adLayout.scheduler.execute(new ClickCountReporter(owner, "2"));
            if (owner.adInfo != null) {
                String link = owner.adInfo.getLink();
                String actionType = owner.adInfo.getActionType();
                // An empty action type or link skips every action, but the click still returns
                // true.
                if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(link)) {
                    AdsMogoLayout adsmogolayout = owner.adMogoLayoutReference
                            .get();
                    if (adsmogolayout != null) {
                        Context context = adsmogolayout.activityReference
                                .get();
                        // A null context makes the click do nothing beyond the count already
                        // queued.
                        if (context != null)
                            if (actionType.equals("1")) {
                                try {
                                    Intent intent = new Intent(context,
                                            AdsMogoWebView.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("link", link);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(link));
                                    context.startActivity(intent);
                                }
                            } else if (actionType.equals("2")) {
                                // downloadIsShowDialog on the layout decides whether the user must
                                // confirm before the download starts.
                                if (adsmogolayout.downloadIsShowDialog) {
                                    String title;
                                    String message;
                                    String okText;
                                    String cancelText;

                                    // A country code of "cn", matched without regard to case,
                                    // selects Chinese dialog texts. Any other code gets English.
                                    if (adsmogolayout.configCenter.getCountryCode()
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
                                            context);
                                    builder.setMessage(message)
                                            .setTitle(title)
                                            .setPositiveButton(
                                                    okText,
                                                    new DownloadConfirmListener(
                                                            this, context, link))
                                            .setNegativeButton(
                                                    cancelText,
                                                    new CancelClickListener());
                                    builder.create();
                                    builder.show();
                                } else {
                                    try {
                                        Intent intent = new Intent(context,
                                                UpdateService.class);
                                        intent.putExtra("mogo_title", "APK");
                                        intent.putExtra("mogo_link", link);
                                        // Unlike the confirmed path in DownloadConfirmListener,
                                        // this direct start sends an extra value "3" and no ad
                                        // ids.
                                        intent.putExtra("aduuValidaction", "3");
                                        context.startService(intent);
                                    } catch (Exception e) {
                                        L.e("AdsMOGO SDK",
                                                "adsmogo not UpdateService");
                                    }
                                }
                            } else if (actionType.equals("3")) {
                                try {
                                    Intent intent = new Intent(
                                            "android.intent.action.DIAL",
                                            Uri.parse("tel:" + link));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    L.e("AdsMOGO SDK", "Can't call");
                                }
                            } else if (actionType.equals("4")) {
                                try {
                                    // The link must be "number,body". For example, "12345,hi"
                                    // sends to smsto:12345 with body "hi". A link with no comma
                                    // sends nothing, and any text after a second comma is dropped.
                                    String[] parts = link.split(",");
                                    if (parts.length >= 2) {
                                        Intent intent = new Intent(
                                                "android.intent.action.SENDTO",
                                                Uri.parse("smsto:" + parts[0]));
                                        intent.putExtra("sms_body", parts[1]);
                                        context.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    L.e("AdsMOGO SDK",
                                            "Cannot send a message");
                                }
                            }
                    }
                }
            }
        }
        // Always true, so the WebView never loads the clicked url itself.
        return true;
    }

    AduuAdapter owner;
}

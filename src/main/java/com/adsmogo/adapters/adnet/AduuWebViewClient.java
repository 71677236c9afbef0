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

    AduuWebViewClient(AduuAdapter aduuadapter) {
        owner = aduuadapter;
    }

    public final void onPageFinished(WebView webview, String url)
    {
        if(owner.adInfo != null && owner.adLayout != null)
        {
            owner.notifyResult(true, webview);
            owner.adLayout.scheduler.execute(new ClickCountReporter(owner, "1"));
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (owner.adLayout == null) {
            L.d("AdsMOGO SDK", "aduu click error adMogoLayout is null");
        } else {
            owner.adLayout.scheduler.execute(new ClickCountReporter(owner, "2"));
            if (owner.adInfo != null) {
                String s = owner.adInfo.getLink();
                String s1 = owner.adInfo.getActionType();
                if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s)) {
                    AdsMogoLayout adsmogolayout = (AdsMogoLayout) owner.adMogoLayoutReference
                            .get();
                    if (adsmogolayout != null) {
                        Context context = (Context) adsmogolayout.activityReference
                                .get();
                        if (context != null)
                            if (s1.equals("1")) {
                                try {
                                    Intent intent1 = new Intent(context,
                                            AdsMogoWebView.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("link", s);
                                    intent1.putExtras(bundle);
                                    context.startActivity(intent1);
                                } catch (Exception exception) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(s));
                                    context.startActivity(intent);
                                }
                            } else if (s1.equals("2")) {
                                if (adsmogolayout.downloadIsShowDialog) {
                                    String s2;
                                    String s3;
                                    String s4;
                                    String s5;

                                    if (adsmogolayout.configCenter.getCountryCode()
                                            .equalsIgnoreCase("cn")) {
                                        s2 = "提示";
                                        s3 = "确定要下载吗?";
                                        s4 = "确认";
                                        s5 = "取消";
                                    } else {
                                        s2 = "Message";
                                        s3 = "Are you sure you want to download?";
                                        s4 = "OK";
                                        s5 = "Cancel";
                                    }
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            context);
                                    builder.setMessage(s3)
                                            .setTitle(s2)
                                            .setPositiveButton(
                                                    s4,
                                                    new DownloadConfirmListener(
                                                            this, context, s))
                                            .setNegativeButton(
                                                    s5,
                                                    new CancelClickListener());
                                    builder.create();
                                    builder.show();
                                } else {
                                    try {
                                        Intent intent2 = new Intent(context,
                                                UpdateService.class);
                                        intent2.putExtra("mogo_title", "APK");
                                        intent2.putExtra("mogo_link", s);
                                        intent2.putExtra("aduuValidaction", "3");
                                        context.startService(intent2);
                                    } catch (Exception exception1) {
                                        L.e("AdsMOGO SDK",
                                                "adsmogo not UpdateService");
                                    }
                                }
                            } else if (s1.equals("3")) {
                                try {
                                    Intent intent3 = new Intent(
                                            "android.intent.action.DIAL",
                                            Uri.parse((new StringBuilder("tel:"))
                                                    .append(s).toString()));
                                    intent3.addFlags(0x10000000);
                                    context.startActivity(intent3);
                                } catch (Exception exception2) {
                                    L.e("AdsMOGO SDK", "Can't call");
                                }
                            } else if (s1.equals("4")) {
                                try {
                                    String as[] = s.split(",");
                                    if (as.length >= 2) {
                                        Intent intent4 = new Intent(
                                                "android.intent.action.SENDTO",
                                                Uri.parse((new StringBuilder("smsto:"))
                                                        .append(as[0]).toString()));
                                        intent4.putExtra("sms_body", as[1]);
                                        context.startActivity(intent4);
                                    }
                                } catch (Exception exception3) {
                                    L.e("AdsMOGO SDK",
                                            "Cannot send a message");
                                }
                            }
                    }
                }
            }
        }
        return true;
    }

    AduuAdapter owner;
}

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

    FractalWebViewClient(FractalAdapter fractaladapter) {
        owner = fractaladapter;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        if(owner.adInfo != null && owner.adLayout != null)
        {
            FractalAdapter.sendResult(owner, true, webview);
            if(!TextUtils.isEmpty(owner.adInfo.getImpressionUrl()))
                FractalAdapter.reportUrl(owner.adInfo.getImpressionUrl());
        }
        super.onPageFinished(webview, s);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (owner.adLayout == null)
            L.d("AdsMOGO SDK", "Fractal click error adMogoLayout is null");
        else {
            Activity activity = (Activity) owner.adLayout.activityReference.get();
            if (activity != null && owner.adInfo != null) {
                String s1 = owner.adInfo.getClickType();
                if (!s1.equals("0"))
                    if (s1.equals("1")) {
                        try {
                            Intent intent1 = new Intent(activity,
                                    AdsMogoWebView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("link", owner.adInfo.getLink());
                            intent1.putExtras(bundle);
                            activity.startActivity(intent1);
                        } catch (Exception exception) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(owner.adInfo.getLink()));
                            activity.startActivity(intent);
                        }
                    } else if (s1.equals("2")) {
                        String s2;
                        String s3;
                        String s4;
                        String s5;

                        if (owner.adLayout.configCenter.getCountryCode()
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
                                activity);
                        builder.setMessage(s3)
                                .setTitle(s2)
                                .setPositiveButton(
                                        s4,
                                        new FractalDownloadListener(this,
                                                activity))
                                .setNegativeButton(s5,
                                        new CancelClickListener());
                        builder.create();
                        builder.show();
                    } else if (s1.equals("3"))
                        (new AdActionHelper(activity)).open(owner.adInfo.getActionUrl());
                    else if (s1.equals("4")) {
                        try {
                            activity.startActivity(new Intent(
                                    "android.intent.action.DIAL", Uri
                                            .parse(owner.adInfo.getCallUri())));
                            if (!TextUtils.isEmpty(owner.adInfo.getCallUri())) {
                                FractalAdapter.reportUrl(owner.adInfo.getCallUri());
                            }
                        } catch (Exception exception1) {
                            L.w("AdsMOGO SDK", (new StringBuilder(
                                    "fractal open call err:"))
                                            .append(exception1).toString());
                        }
                    }
            }
        }
        return true;
    }

    FractalAdapter owner;
}

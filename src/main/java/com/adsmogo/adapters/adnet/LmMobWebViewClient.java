/*
 * Web view client for the ad-network banner: each finished page load reports success with the
 * view, and every link the page tries to follow is handed to an activity instead of loading inside
 * the banner.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.util.L;

final class LmMobWebViewClient extends WebViewClient {

	/**
	 * The owner.
	 */
	private LmMobAdapter adapter;

	LmMobWebViewClient(LmMobAdapter adapter) {
		super();
		this.adapter = adapter;
	}//LmMobWebViewClient
	
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, 
	 * java.lang.String)
	 */
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		adapter.notifyResult(true, view);
	}
	/**
	 * Always returns true, so the banner never navigates itself; the URL opens in the in-app
	 * browser activity, or in any ACTION_VIEW handler if that launch throws, and a collected
	 * layout drops the click.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference
				.get();
		if (adMogoLayout == null) {
			L.d("AdsMOGO SDK", "LmMob click error adMogoLayout is null");
			return true;
		}
		Context context = adMogoLayout.activityReference.get();
		try {
			Intent webIntent = new Intent(context, AdsMogoWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", url);
			webIntent.putExtras(bundle);
			context.startActivity(webIntent);
		} catch (Exception e) {
			Intent action = new Intent();
			action.setAction(Intent.ACTION_VIEW);
			action.setData(Uri.parse(url));
			context.startActivity(action);
		}
		return true;
	}
	
	
	
}//com.adsmogo.adapters.adnet.LmMobWebViewClient

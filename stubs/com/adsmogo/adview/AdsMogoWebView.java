/*
 * Stand-in for the ad SDK's in-app browser (com.adsmogo.adview.AdsMogoWebView): an Activity that shows
 * the "link" extra in a WebView and, once the page has loaded, tells the adapter that opened it.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adapters.AdsMogoAdapter;

public class AdsMogoWebView extends Activity {

	public static AdsMogoAdapter apiAdapter;

	public static AdsMogoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (apiAdapter != null) {
					apiAdapter.onPageComplete();
				}
				if (adapter != null) {
					adapter.onPageComplete();
				}
				apiAdapter = null;
				adapter = null;
			}
		});
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}

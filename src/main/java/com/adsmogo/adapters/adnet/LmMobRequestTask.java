/*
 * Sends one GET ad request for an ad-network ration, turns the parsed ad into a small 320 by 50
 * HTML snippet, and posts it to the layout's handler for display. Layout and activity come from
 * adapter's weak references, while parsing and results go through owner. A failed URL build, a
 * non-200 status or any exception reports a failed result to owner.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

final class LmMobRequestTask implements Runnable {

	/**
	 * The owner.
	 */
	private LmMobAdapter owner;
	
	/** The ration. */
	private Ration ration;

	private LmMobAdapter adapter;
	
	/**
	 * Instantiates a new request task.
	 *
	 * @param owner the owner
	 * @param ration the ration
	 */
	public LmMobRequestTask(LmMobAdapter owner,LmMobAdapter adapter, Ration ration) {
		this.owner = owner;
		this.adapter = adapter;
		this.ration = ration;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Returns without reporting anything when the layout or its activity has been collected.
		AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference.get();
		if (adMogoLayout == null) {
			L.e("AdsMOGO SDK", "Request LmMob adMogoLayout=null");
			return;
		}
		Activity activity = adMogoLayout.activityReference.get();
		if (activity == null) {
			L.e("AdsMOGO SDK", "Request LmMob activity=null");
			return;
		}
		String urlStr = null;
		try {
			String ipAddress = GetUserInfo.getIpAddress();
			String random = LmMobAdapter.generateRandom();
			String Imei = GetUserInfo.getLmMobUID(activity);
			// The format takes the ration key, a user id, a random value and the IP address, in
			// that order.
			urlStr = String.format(LmMobAdapter.requestUrlFormat, ration.key,
					 Imei, random, ipAddress);
			
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "LmMob parse JSON or Stringformat err :"+e.toString());
			// After this failure urlStr stays null, so the request below is skipped and no second
			// result is sent.
			owner.notifyResult(false,null);
		}
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);		
			HttpResponse httpResponse = null;
			if(!TextUtils.isEmpty(urlStr)) {
				HttpGet httpGet = new HttpGet(urlStr);
				httpResponse = httpClient.execute(httpGet);
			}
			if(httpResponse != null) {
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String rspStr = EntityUtils.toString(httpResponse.getEntity());
					// parseResponse fills owner.adInfo; a snippet is built only when it is
					// non-null afterwards.
					LmMobAdapter.parseResponse(owner, rspStr);
					if(owner.adInfo != null) {
						String meta = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>";
						String html = meta;
						// Type "1" renders the text as a centred link and type "3" an image link;
						// other types leave only the meta and style header.
						if(owner.adInfo.getType().equals("1")) {
							html += String.format("<a href='%s'><div style='width:320px;height:50px;'><p style='line-height:50px;text-align:center'>%s</p></div></a>", owner.adInfo.getLinkUrl(),owner.adInfo.getText());
						}else if(owner.adInfo.getType().equals("3")) {
							html += String.format("<a href='%s'><img width='320' height='50' src='%s'></img></a>", owner.adInfo.getLinkUrl(),owner.adInfo.getImageUrl());
						}
						if(adMogoLayout != null) {
							// Loading the HTML is posted to the layout's handler rather than done
							// on this worker thread.
							adMogoLayout.handler.post(new LmMobHtmlRunnable(owner, html));
						}
					}
				} else {
					L.e("AdsMOGO SDK", "LmMob request StatusCode:" + httpResponse.getStatusLine().getStatusCode());
					owner.notifyResult(false,null);
				}
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			owner.notifyResult(false,null);
			L.e("AdsMOGO SDK", "LmMob request err:"+e.toString());
		}
	}
	
}//LmMobRequestTask

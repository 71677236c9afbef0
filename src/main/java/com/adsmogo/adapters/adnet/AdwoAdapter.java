/*
 * Fetches one banner ad from a remote ad server over HTTP, reports the outcome to the core
 * listener, and carries out the ad's click action. handle runs first: it stores the layout, the
 * banner size and an encoded WebView user agent, then schedules a RationTask. requestAd posts
 * device details, parses the JSON reply through parseAd into adInfo and, when adInfo is set, posts
 * an AdWebViewLoader to the layout's handler. notifyResult reports success or failure once per
 * listener, and handleClick hits the charge URL, launches an intent chosen by the action type and
 * starts the click beacons. Three static fields carry the previous ad's id, shown flag and clicked
 * flag into the next request.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.controller.service.UpdateService;
import com.adsmogo.model.obj.AdwoAd;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdwoAdapter extends AdsMogoAdapter {
	
	/**
	 * View whose content clearCache clears before the reference is dropped.
	 */
	WebView webView;
	
	/**
	 * Ad parsed from the last successful response, or null after a parse failure; requestAd,
	 * notifyResult and handleClick all read it.
	 */
	AdwoAd adInfo;
	
	/**
	 * Static, so shared by every instance: the id of the last ad reported as shown, sent in the
	 * next request's ads field and then reset to empty.
	 */
	static String adIdParam = "";
	
	/**
	 * Set to "1" by a successful notifyResult that has an ad; reset after each request.
	 */
	static String adShownFlag = "";
	
	/**
	 * Set to "1" by handleClick once an action type is present; reset after each request.
	 */
	static String adClickedFlag = "";
	
	/**
	 * URL-encoded user-agent string read in handle; requestAd sends it as ua, so handle has to run
	 * first.
	 */
	String userAgent;
	
	/**
	 * Banner size in pixels, from 320 by 50 scaled with the screen density in handle; both values
	 * go to requestAdSuccess.
	 */
	private int bannerWidth;
	
	private int bannerHeight;
	
	private double density;
	
	/**
	 * Created in handle only to read its user agent, and kept so finish can destroy it.
	 */
	private WebView probeWebView;
	
	/**
	 * Layout captured in handle from the weak reference; requestAd and handleClick skip their work
	 * while it is null.
	 */
	AdsMogoLayout adLayout;
	
	public AdwoAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
		super(adsMogoLayout, ration);
		L.i("AdsMOGO SDK", "Create AdwoApiAdapter");
	}
	
	/**
	 * Clears the shown view's content and drops the reference, so later calls do nothing until a
	 * new view is set.
	 */
	@Override
	public final void clearCache() {
		
		if (webView != null) {
			webView.clearView();
			webView = null;
		}//if
		
	}
	
	/**
	 * Releases the probe WebView made in handle; once it is null, repeated calls do nothing.
	 */
	@Override
	public final void finish() {
		if (probeWebView != null) {
			probeWebView.destroy();
			probeWebView = null;
		}
	}
	
	@Override
	public final void handle() {
		
		// Stops without scheduling anything when the layout has been collected or has no config
		// center, so no result is reported in that case.
		adLayout = adMogoLayoutReference.get();
		if (adLayout == null || adLayout.configCenter == null) {
			return;
		}
		
		Activity activity = adLayout.activityReference.get();
		if (activity != null) {
			density = AdsMogoScreenCalc.getDensity(activity);
			bannerHeight  = AdsMogoScreenCalc.convertToScreenPixels(50,density);
			bannerWidth = AdsMogoScreenCalc.convertToScreenPixels(320,density);
			String userAgent = "";
			if (activity != null) {
				// A throwaway WebView is used here only to read the platform's default user-agent
				// string.
				probeWebView = new WebView(activity);
				userAgent = urlEncode(probeWebView.getSettings().getUserAgentString());
				
			}
			this.userAgent = userAgent;
			
			Ration ration = getRation();

			
			// Zero delay: the task runs as soon as the scheduler picks it up, so handle returns
			// without waiting for the network.
			adLayout.scheduler.schedule(new RationTask(this, ration),
					0, TimeUnit.SECONDS);
		}//if

	}//handle
	
	/**
	 * Blocking HTTP round trip on the calling thread; it relies on adLayout and userAgent having
	 * been set by handle.
	 */
	static void requestAd(AdwoAdapter adapter, String pid) {
		HttpParams httpParameters = new BasicHttpParams();
		// The 30-second limits apply to the connect and to socket reads, so a stalled server holds
		// this thread for about that long before the failure is reported.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		if (TextUtils.isEmpty("http://a-ad.adwo.com:18080/adserver")) {
			L.w("AdsMOGO SDK", "adwo request Fail at URl err:http://www.admarket.mobi/ftad/apiadreq");
			adapter.notifyResult(false, null);
			return;
		}
		HttpPost post = new HttpPost("http://a-ad.adwo.com:18080/adserver");
		ArrayList<NameValuePair> params = null;
		if (adapter.adLayout != null) {
			Activity activity = adapter.adLayout.activityReference.get();
			if (activity != null) {
				params = new ArrayList<NameValuePair>();
				String ipAddress = GetUserInfo.getIpAddress();
				String imei = GetUserInfo.getImei(activity);
				String androidId = GetUserInfo.getAndroidId(activity);
				double screenDensity = AdsMogoScreenCalc.getDensity(activity);
				String sdCard = GetUserInfo.IsCanUseSdCard() ? "1" : "0";
				// net is "1" only when getNetworkType returns "2", otherwise "0".
				String wifi = GetUserInfo.getNetworkType(activity).equals("2") ? "1" : "0";
				String osVersion = Build.VERSION.RELEASE;
				String manufacturer = urlEncode(Build.MANUFACTURER);
				String model = urlEncode(Build.MODEL);
				// Joined with an underscore, e.g. MCC 460 and MNC 01 give "460_01".
				String mccMnc = GetUserInfo.getMccInfo(activity) + "_" + GetUserInfo.getMncInfo(activity);
				String languageCountry = GetUserInfo.getLanguageCountry();
				String location = adapter.adLayout.configCenter.getLatitudeAndlongitude();
				String os = urlEncode("android");
				params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("pit", "6"));
				params.add(new BasicNameValuePair("muip", ipAddress));
				params.add(new BasicNameValuePair("muid", imei));
				params.add(new BasicNameValuePair("aid", androidId));
				params.add(new BasicNameValuePair("s", String.valueOf(screenDensity)));
				params.add(new BasicNameValuePair("ua", adapter.userAgent));
				params.add(new BasicNameValuePair("sd", sdCard));
				params.add(new BasicNameValuePair("net", wifi));
				params.add(new BasicNameValuePair("osv", osVersion));
				params.add(new BasicNameValuePair("manu", manufacturer));
				params.add(new BasicNameValuePair("bn", model));
				params.add(new BasicNameValuePair("mcc_mnc", mccMnc));
				// state of the previous ad is reported once, then cleared
				params.add(new BasicNameValuePair("ads", adIdParam + "|" + adShownFlag + "|" + adClickedFlag));
				// Resetting right after adding means even a failed request uses up the state: a
				// shown ad with id A and a click give "A|1|1" once, and the next request sends
				// "||" unless the flags are set again.
				adIdParam = "";
				adShownFlag = "";
				adClickedFlag = "";
				params.add(new BasicNameValuePair("l", languageCountry));
				params.add(new BasicNameValuePair("loc", location));
				params.add(new BasicNameValuePair("os", os));
				int[] widthAndHeight = AdsMogoScreenCalc.getWidthAndHeight(activity);
				// Width and height are sent only when the helper returns at least two values.
				if (widthAndHeight.length > 1) {
					params.add(new BasicNameValuePair("w", String.valueOf(widthAndHeight[0])));
					params.add(new BasicNameValuePair("h", String.valueOf(widthAndHeight[1])));
				}//if
			}//if
		}//if
		try {
			// UrlEncodedFormEntity writes every pair as UTF-8 form data in the order it was added.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(post);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils.toString(httpResponse.getEntity());
				if (TextUtils.isEmpty(content)) {
					L.w("AdsMOGO SDK", "adwo request Fail at json is null");
					adapter.notifyResult(false, null);
				} else {
					try {
						JSONObject json = new JSONObject(content);
						String resultCode = json.getString("resultcode");
						// Only resultcode "1" counts as an ad; any other code, a missing key or
						// unparsable text reports failure.
						if (resultCode.equals("1")) {
							adapter.parseAd(json.getJSONObject("ad"));
						} else {
							L.e("AdsMOGO SDK", "adwo fail at:" + resultCode);
							adapter.notifyResult(false, null);
						}
					} catch (JSONException e) {
						L.w("AdsMOGO SDK", "adwo analysis json Fail :" + e);
						adapter.notifyResult(false, null);
					}
				}
				// When adInfo is null after a failure was already reported above, this second
				// notifyResult reaches no listener, because the first call cleared it.
				if (adapter.adInfo != null) {
					if (adapter.adLayout != null) {
						// Loading into the view is posted to the layout's handler rather than done
						// on this thread.
						adapter.adLayout.handler.post(new AdWebViewLoader(adapter));
					}
				} else {
					L.e("AdsMOGO SDK", "adwo fail at adwo is null");
					adapter.notifyResult(false, null);
				}
			} else {
				L.w("AdsMOGO SDK", "adwo request Fail at StatusCode:" + httpResponse.getStatusLine().getStatusCode());
				adapter.notifyResult(false, null);
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "adwo request Fail :" + e);
			adapter.notifyResult(false, null);
		}//try
		// Reached after success and after every caught failure, so the client's connections are
		// released either way.
		httpClient.getConnectionManager().shutdown();
	}//requestAd
	
	/**
	 * Builds a fresh AdwoAd from the ad object; every key is required, since getString and
	 * getJSONArray throw when one is missing.
	 */
	private void parseAd(JSONObject adRespJson) {
		try {
			String[] clickBeaconUrlArray;
			adInfo = new AdwoAd();
			adInfo.setActionType(adRespJson.getString("actiontype"));
			adInfo.setClickInfo(adRespJson.getString("adclickinfo"));
			adInfo.setAdId(adRespJson.getString("adid"));
			// ad type is read but not stored
			adRespJson.getString("adtype");
			adInfo.setAdUrl(adRespJson.getString("adurl"));
			adInfo.setChargeUrl(adRespJson.getString("chargeurl"));
			// Each beacon entry is an object whose url field is copied in order; an empty array
			// gives an empty array, not null.
			JSONArray impBeaconUrls = adRespJson.getJSONArray("showbeaconurl");
			int length = impBeaconUrls.length();
			String[] impBeaconUrl = new String[length];
			for (int i = 0; i < length; i++) {
				JSONObject o = impBeaconUrls.getJSONObject(i);
				impBeaconUrl[i] = o.getString("url");
			}
			adInfo.setShowBeaconUrls(impBeaconUrl);
			JSONArray clickBeaconUrls = adRespJson.getJSONArray("clickbeaconurl");
			int clickLen = clickBeaconUrls.length();
			clickBeaconUrlArray = new String[clickLen];
			for (int i = 0; i < clickLen; i++) {
				JSONObject o = clickBeaconUrls.getJSONObject(i);
				clickBeaconUrlArray[i] = o.getString("url");
			}
			adInfo.setClickBeaconUrls(clickBeaconUrlArray);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adwo analysisAdsJson err :" + e.toString());
			// a partly parsed ad is no ad: requestAd reports the failure
			adInfo = null;

		}
	}
	
	
	/**
	 * Reports one outcome to the core listener and then clears it, so at most one result goes out
	 * per listener assignment; nothing is reported when the layout is gone or the activity is null
	 * or finishing.
	 */
	final void notifyResult(boolean isSuccess, ViewGroup viewGroup) {
		AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
		if (adMogoLayout == null) {
			return;
		}
		Activity activity = adMogoLayout.activityReference.get();
		if (activity != null && !activity.isFinishing()
				&& adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(viewGroup);
			} else {
				if (adInfo != null) {
					// Records the shown ad so the next requestAd reports it in the ads field.
					adIdParam = adInfo.getAdId();
					adShownFlag = "1";
				}
				adsMogoCoreListener.requestAdSuccess(viewGroup,
						33,bannerWidth,bannerHeight);
			}
			adsMogoCoreListener = null;
		}
	}
	
	/**
	 * Form-encodes a string as UTF-8, e.g. "a b/c" becomes "a+b%2Fc"; if the charset is
	 * unsupported, the input comes back unchanged.
	 */
	static String urlEncode(String targetUrl) {
		try {
			String url = URLEncoder.encode(targetUrl,"utf-8");
			return url;
		} catch (UnsupportedEncodingException e) {
		
		}
		return targetUrl;
	}//urlEncode

	/**
	 * Fires a GET and ignores the response body; any failure, including a malformed URL, is only
	 * logged.
	 */
	public static void loadUrl(String url) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Escapes the two characters that URI parsing rejects here, e.g. "x?a=1|2 b" becomes
			// "x?a=1%7C2+b".
			HttpGet get = new HttpGet(url.replace("|", "%7C").replace(" ","+"));
			httpClient.execute(get);
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adwo load URL err:" + e.toString());
		}
	}//loadUrl
	
	/**
	 * Runs a click in order: charge URL, then the intent for the action type, then the click
	 * beacons on a separate thread.
	 */
	static void handleClick(AdwoAdapter adapter) {
		if (adapter.adLayout == null) {
			L.e("AdsMOGO SDK", "adwo click adsmogolayot is null");
			return;
		}
		Activity activity = adapter.adLayout.activityReference.get();
		if (activity == null) {
			L.e("AdsMOGO SDK", "adwo click activity is null");
			return;
		}
		if (adapter.adInfo == null) {
			L.e("AdsMOGO SDK", "adwo click adwo is null");
			return;
		}
		// The charge URL is hit synchronously and before the action type is checked, so it fires
		// even when no action follows.
		String chargeUrl = adapter.adInfo.getChargeUrl();
		if (!TextUtils.isEmpty(chargeUrl)) {
			loadUrl(chargeUrl);
		}
		String actionType = adapter.adInfo.getActionType();
		if (TextUtils.isEmpty(actionType)) {
			L.e("AdsMOGO SDK", "adwo click actiontype is null");
			return;
		}
		String clickInfo = adapter.adInfo.getClickInfo();
		// The clicked flag is set before clickInfo is checked, so an empty clickInfo still counts
		// in the next request's ads field.
		adClickedFlag = "1";
		if (!TextUtils.isEmpty(clickInfo)) {
			// Each branch catches its own launch failure; action types not matched below start
			// nothing but still fire the beacons.
			if (actionType.equals("1")) {
				// open in the in-app browser, fall back to the system one
				try {
					Intent webIntent = new Intent(activity, AdsMogoWebView.class);
					Bundle bundle = new Bundle();
					bundle.putString("link", clickInfo);
					webIntent.putExtras(bundle);
					activity.startActivity(webIntent);
				} catch (Exception e) {
					Intent action = new Intent();
					action.setAction("android.intent.action.VIEW");
					action.setData(Uri.parse(clickInfo));
					activity.startActivity(action);
				}
			} else if (actionType.equals("3")) {
				// Only links ending in .apk, in any letter case, go to the download service, with
				// the in-app browser and then the system viewer as fallbacks.
				if (clickInfo.toLowerCase().endsWith(".apk")) {
					try {
						Intent downloadIntent = new Intent(activity, UpdateService.class);
						downloadIntent.putExtra("mogo_title", "APK");
						downloadIntent.putExtra("mogo_link", clickInfo);
						activity.startService(downloadIntent);
					} catch (Exception e) {
						try {
							Intent webIntent = new Intent(activity, AdsMogoWebView.class);
							Bundle bundle = new Bundle();
							bundle.putString("link", clickInfo);
							webIntent.putExtras(bundle);
							activity.startActivity(webIntent);
						} catch (Exception e1) {
							Intent action = new Intent();
							action.setAction("android.intent.action.VIEW");
							action.setData(Uri.parse(clickInfo));
							activity.startActivity(action);
						}
					}
				} else {
					try {
						Intent webIntent = new Intent(activity, AdsMogoWebView.class);
						Bundle bundle = new Bundle();
						bundle.putString("link", clickInfo);
						webIntent.putExtras(bundle);
						activity.startActivity(webIntent);
					} catch (Exception e) {
						Intent action = new Intent();
						action.setAction("android.intent.action.VIEW");
						action.setData(Uri.parse(clickInfo));
						activity.startActivity(action);
					}
				}
			} else if (actionType.equals("8")) {
				try {
					Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + clickInfo));
					dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(dialIntent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Can't call");
				}
			} else if (actionType.equals("9")) {
				// Expects coordinates before the first |, separated by ;, e.g. "1.5;2.5|x" opens
				// "geo:1.5,2.5"; too few values return early, which also skips the click beacons.
				String[] parts = clickInfo.split("[|]");
				if (parts == null || parts.length <= 0) {
					return;
				}
				String[] coordinates = parts[0].split(";");
				if (coordinates == null || coordinates.length < 2) {
					return;
				}
				try {
					Uri uri = Uri.parse("geo:" + coordinates[0] + "," + coordinates[1]);
					activity.startActivity(new Intent("android.intent.action.VIEW", uri));
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Can't open map");
				}
			} else if (actionType.equals("10")) {
				try {
					Intent searchIntent = new Intent();
					searchIntent.setAction("android.intent.action.WEB_SEARCH");
					searchIntent.putExtra("query", clickInfo);
					activity.startActivity(searchIntent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Can't search");
				}
			} else if (actionType.equals("12")) {
				// number|message
				try {
					// E.g. "123|hi" opens smsto:123 with body hi; fewer than two parts send
					// nothing, but the beacons still fire.
					String[] parts = clickInfo.split("[|]");
					if (parts.length >= 2) {
						Intent smsIntent = new Intent("android.intent.action.SENDTO",
								Uri.parse("smsto:" + parts[0]));
						smsIntent.putExtra("sms_body", parts[1]);
						activity.startActivity(smsIntent);
					}
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Cannot send a message");
				}
			} else if (actionType.equals("13")) {
				// address|subject|text
				String[] parts = clickInfo.split("[|]");
				// The order is address, subject, text; fewer than three parts return early and
				// skip the click beacons.
				if (parts.length < 3) {
					return;
				}
				try {
					Intent mailIntent = new Intent("android.intent.action.SENDTO");
					mailIntent.setData(Uri.parse("mailto:" + parts[0]));
					mailIntent.putExtra("android.intent.extra.TEXT", parts[2]);
					mailIntent.putExtra("android.intent.extra.SUBJECT", parts[1]);
					activity.startActivity(mailIntent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Can't send email");
				}
			} else if (actionType.equals("14")) {
				try {
					Intent videoIntent = new Intent("android.intent.action.VIEW", Uri.parse(clickInfo));
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.setDataAndType(Uri.parse(clickInfo), "video/*");
					activity.startActivity(videoIntent);
				} catch (Exception e) {
					L.w("AdsMOGO SDK", "onclick open activity err:" + e);
				}
			} else if (actionType.equals("15")) {
				try {
					Intent audioIntent = new Intent("android.intent.action.VIEW", Uri.parse(clickInfo));
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.setDataAndType(Uri.parse(clickInfo), "audio/*");
					activity.startActivity(audioIntent);
				} catch (Exception e) {
					L.w("AdsMOGO SDK", "onclick open activity err:" + e);
				}
			}
		}//if
		// Beacons fire only when no branch returned early; the count passed is the array's own
		// length.
		String[] clickBeaconUrls = adapter.adInfo.getClickBeaconUrls();
		int length = clickBeaconUrls.length;
		new UrlCacheThread(adapter, length, clickBeaconUrls).start();
	}//handleClick
	
	@Override
	public final Ration click() {
		return getRation();
	}

}//AdwoAdapter

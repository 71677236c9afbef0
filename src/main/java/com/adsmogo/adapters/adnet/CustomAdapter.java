/*
 * Fetches one custom ad over HTTP, turns its JSON into an AdData, builds a view for it and reports
 * success or failure to the core listener. handle() queues a PublicCustomRunnable on the layout's
 * scheduler. requestAd builds the query URL and runs the GET. parseAd fills the AdData,
 * downloading images synchronously on the calling thread. showAd, click, startCountService and
 * recordPackage all read the shared ad field. Clicks can open a download dialog, an in-app web
 * view or a system viewer, and click tracking goes through AdsMogoCore and CountService.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adapters.AppUtil;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.adview.AppDetailDialog;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.controller.service.CountService;
import com.adsmogo.model.obj.AdData;
import com.adsmogo.model.obj.Extra;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoRequestDomain;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This adapter displays self-defined ads: banner, icon, html or gif, depending on the ad type.
 *
 */
public final class CustomAdapter extends AdsMogoAdapter {
	/**
	 * Web view for a gif ad (type 7); clearCache clears it and drops the reference.
	 */
	private WebView gifView;
    /**
     * The current ad, read by showAd, click, startCountService and recordPackage;
     * startCountService dereferences it without a null check, so it must be set before that call.
     */
    AdData ad;
	Timer timer;
	WebView webView;
	/**
	 * Pixel size of the 320x50 dp ad area, recomputed from screen density on every showAd call.
	 */
	double width, height;
	/**
	 * Pixel sizes derived in showAd from 42, 20 and 4 dp; they size the icon layout's icon,
	 * gradient strip and icon margins.
	 */
	private double iconSize, padding, margin;
	private double density;
	/**
	 * Kept separately from the superclass copy; startCountService and click read ration.type from
	 * this field, while other code uses getRation().
	 */
	Ration ration;
	WebView htmlView;
	
	/**
	 * Constructor
	 * 
	 * @param adsMogoLayout    A reference to the AdsMogoLayout object
	 * @param ration          The Ration for this ad network
	 */
	public CustomAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
		super(adsMogoLayout, ration);
		this.ration=ration;
		
	}

	/**
	 * Parse the JSON data for an ad
	 * 
	 * @param jsonString    JSON data from the ad server to be parsed
	 * @return              the parsed ad, or null if there is none or it can't be shown
	 */
	private AdData parseAd(String jsonString) {
		// Try to get reference to the AdsMogoLayout
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		// Without the layout there is no context or config to parse against, so no ad is produced.
		if (null == adsMogoLayout) {
			return null;
		}

		// Try to get reference to the current context in the AdsMogoLayout
		Context context = adsMogoLayout.activityReference.get();
		
		// Initialize the Ad
		AdData ad = new AdData();
		// Every key here is read with getInt/getString, which throw JSONException when the key is
		// missing, so one absent field, including "img_url1" when png size is 3, makes the whole
		// ad null through the catch below.
		try {
			// Extract the JSON data from the payload and fill the Ad
			JSONObject json = new JSONObject(jsonString);
			ad.adType = json.getInt("ad_type");
			ad.cid = json.getString("cid");
			ad.imageUrl = json.getString("img_url");
			ad.iconUrl = json.getString("AppIcon");
			ad.appName = json.getString("AppName");
			ad.link = json.getString("redirect_url");
			ad.appDescription = json.getString("AppDes");
			ad.adText = json.getString("ad_text");
			ad.linkType = json.getInt("link_type");
			ad.launchType=json.getInt("launch_type");
			ad.appImages = parseImages(json.getJSONArray("AppImage"));
			ad.countFlag = json.getInt("al");
			ad.packageName = json.getString("pn");
			
	        // A download ad (linkType 2) whose package is already installed is dropped. If the
	        // activity is gone, the check is skipped and the app counts as not installed.
	        if (!TextUtils.isEmpty(ad.packageName)) {
	        	if (ad.linkType == 2) {
	        		boolean isInstalled = false;
	        		if (context != null) {
	        			isInstalled = AppUtil.isAppInstalled(context, ad.packageName);
	        		}
					if (isInstalled) {
		        		L.d("AdsMOGO SDK", "app are installed");
		        		return null;
	        		}
	        	}
	        }
	        
	        // Picks asset sizes by the configured png size by rewriting size tokens in the URLs.
	        // Values 1 and 2 change the icon from "76x76" to "38x38". Value 3 uses img_url1 when
	        // it is non-empty, changes the icon to "60x60" and every screenshot from "104x156" to
	        // "208x312". Other values keep the URLs as sent; for example, "a_76x76.png" becomes
	        // "a_60x60.png" under value 3.
	        switch(adsMogoLayout.configCenter.getPngSize()) {
	        case 1:
	        	ad.iconUrl = ad.iconUrl.replace("76x76", "38x38");
				break;
	        case 2:
	        	ad.iconUrl = ad.iconUrl.replace("76x76", "38x38");
				break;
	        case 3:
	        	if(!json.getString("img_url1").equals(""))
	        	{
	        		ad.imageUrl = json.getString("img_url1");
	        	}
	        	ad.iconUrl = ad.iconUrl.replace("76x76", "60x60");
				for(int i = 0; i < ad.appImages.size(); i++) {
					ad.appImages.set(i, ad.appImages.get(i).replace("104x156", "208x312"));
				}
		        break;
	        default:
	        	break;
	        }
	        
	        
	        // Html (6) and gif (7) ads are rendered by a web view, so their image is not
	        // prefetched; for other types a non-empty image URL that fails to load rejects the ad.
	        if(!(ad.adType == 6 || ad.adType == 7) && ad.imageUrl != null && !ad.imageUrl.equals("")) {	
	        	Drawable image = fetchImage(ad.imageUrl);
	            if (null == image) {
	                return null;
	            }
	            ad.image = image;
	        }
	        // The icon is only fetched for download ads, because it is shown in the app detail
	        // dialog; a failed fetch rejects the ad.
	        if(ad.linkType == 2 && ad.iconUrl != null && !ad.iconUrl.equals("")) {
	            Drawable drawable = fetchImage(ad.iconUrl);
	            if (null == drawable) {
	                return null;
	            }
	            ad.icon = drawable;
	        }
			
		} catch (JSONException e) {
			L.w("AdsMOGO SDK","parsePublicCustomJson Exception or not have ads");
			return null;
		}
		// A non-empty cid is written onto the shared ration as nid, and the tag becomes
		// "&download=1" for download ads or an empty string otherwise.
		if(!TextUtils.isEmpty(ad.cid)) {
			getRation().nid = ad.cid;
			
			String tag = "";
			if (ad.linkType == 2) {
				tag = "&download=1";
			}
			getRation().tag = tag;
		}	
		
		return ad;
	}

	/**
	 * Collects the array's strings in order; any JSONException discards the partial result and
	 * returns null instead.
	 */
	private static List parseImages(JSONArray imageJson) {
		ArrayList list = new ArrayList();
		try {
			for (int i = 0; i < imageJson.length(); i++) {
				String data = imageJson.getString(i);
				if (data != null) {
					list.add(data);
				}
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "JSONException in parsing image JSON. This may or may not be fatal.", e);
			list = null;
		}
		return list;
	}
	
	/**
	 * Starts CountService only when the ad's "al" flag is 1 and the ration type is neither 45 nor
	 * 9; the intent carries the package, a timestamp, identifiers and fixed type codes.
	 */
	void startCountService(AdsMogoLayout adsMogoLayout, int rationType) {
		if (ad.countFlag != 1) {
			return;
		}
		
		if ((rationType == 45) || (rationType == 9)) {
			return;
		}
		
        L.d("AdsMOGO SDK", "start CountService");
        Activity context = adsMogoLayout.activityReference.get();
        Intent i = new Intent(context, CountService.class);
        i.putExtra("package_name", ad.packageName);
        i.putExtra("package_time", System.currentTimeMillis());
        i.putExtra("appid", adsMogoLayout.configCenter.getAppid());
        i.putExtra("cid", ad.cid);
        i.putExtra("uuid", GetUserInfo.getDeviceID(context));
        i.putExtra("country", adsMogoLayout.configCenter.getCountryCode());
        i.putExtra("adtype", "2");
        i.putExtra("type", ration.type + "");
        i.putExtra("actype", "3");
        i.putExtra("secondDomain", AdsMogoRequestDomain.getSecondDomain());
        context.startService(i);
	}
    /**
     * Records "cid|type" under the ration type in RIBAdcount's map before the finishing and
     * listener checks, so the id is stored even when no callback fires; for example, type 27 with
     * no cid stores "|27". It returns silently if the layout, activity or RIBAdcount is missing.
     */
    final void notifyAdResult(boolean success, ViewGroup viewGroup, int width, int height){
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		if (adsMogoLayout != null) {
			Activity context = adsMogoLayout.activityReference.get();
			if (context == null || RIBAdcount == null) {
				return;
			}
			String cid = ((ad != null) && (!TextUtils.isEmpty(ad.cid))) ? ad.cid : "";
			RIBAdcount.getAdIdMap().put(getRation().type + "", cid + "|" + getRation().type);
			if(context.isFinishing()){
				return;
			}
			if(adsMogoCoreListener == null){
				return;
			}
			if (!success) {
				adsMogoCoreListener.requestAdFail(viewGroup);
			}
			else{
	            adsMogoCoreListener.requestAdSuccess(viewGroup, getRation().type, width, height);
			}
		}
	}
    /**
     * Reads the URL's content as a stream and decodes a drawable from it; any exception is logged
     * and yields null, which parseAd treats as a rejected ad.
     */
    private static Drawable fetchImage(String imageUrl) {
        Drawable drawable = null;
        try {
            InputStream inputStream = (InputStream)new URL(imageUrl).getContent();
            drawable = Drawable.createFromStream(inputStream, "src");
            inputStream.close();
        } catch (Exception exception) {
            L.w("AdsMOGO SDK", "Unable to fetchImage() and imgUrl-->" + imageUrl, exception);
        }
        return drawable;
    }
	
	/**
	 * Runs on the calling thread: it builds a type-specific path, appends area, location and MAC
	 * parameters, prefixes a randomly chosen host, executes the GET and hands the body to parseAd.
	 */
	public final AdData requestAd(String nid, int type) {
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		if (null == adsMogoLayout) {
			return null;
		}
		Activity context = adsMogoLayout.activityReference.get();
        HttpClient httpClient = new DefaultHttpClient();
		String sUrl = "";
		String strcj ="";
        String mAppid = adsMogoLayout.configCenter.getAppid();
        String mCountry = adsMogoLayout.configCenter.getCountryCode();
        String mUuid = GetUserInfo.getDeviceID(context);
        String mNType = GetUserInfo.getNetworkType(context);
        String mArea = adsMogoLayout.configCenter.getCityName();
		String mLocation = adsMogoLayout.configCenter.getLatitudeAndlongitude();
		// Types 45, 27, 48 and 54 each have their own URL format with a different argument order;
		// every other type uses the generic custom format.
		if (type == 45) {
			sUrl = String.format(AdsMogoRequestDomain.type45UrlFormat, mAppid, "1", mCountry, mUuid,
                        mNType);
		} else 
		if (type == 27) {
            sUrl = String.format(AdsMogoRequestDomain.type27UrlFormat, mAppid, nid, "1", mCountry, mUuid,
                            mNType , 0);				
			// signed request: the check value goes into header "c"
			strcj = mAppid + "1" + mCountry + "2" + mNType + mUuid + nid + "YOUR_SECRET_KEY";
			strcj = AppUtil.sign(strcj);
        } else if (type == 48) {
			sUrl = String.format(AdsMogoRequestDomain.type48UrlFormat, mAppid, nid, mUuid, "1", mCountry, mNType);
		} else if(type == 54){
			sUrl = String.format(AdsMogoRequestDomain.type54UrlFormat, mAppid, nid, mUuid, "1", mCountry, mNType);
		}
        else {
			sUrl = String.format(AdsMogoRequestDomain.customUrlFormat, mAppid, nid, mUuid, mCountry, "1");				
		}
		// The city name is URL-encoded, while the latitude/longitude string is appended as it
		// comes from the config.
		if (!TextUtils.isEmpty(mArea)) {
			sUrl += "&area=" + URLEncoder.encode(mArea);
		}
		if (!TextUtils.isEmpty(mLocation)) {
			sUrl += "&ll=" + mLocation;
		}
		// Colons are stripped from the MAC, so "aa:bb:cc" is sent as "aabbcc".
		sUrl += "&mac=" + GetUserInfo.getIDByMAC(context).replace(":", "");
		Random random = new Random();
        // nextDouble is in [0,1), so the index is in [0, size-1]; with 3 suffixes and a draw of
        // 0.7, the index is (int)2.1 = 2.
        int index = (int)(random.nextDouble() * AdsMogoRequestDomain.getHostSuffixes().size());
        String finalUrl = "http://cus." + AdsMogoRequestDomain.getSecondDomain() + AdsMogoRequestDomain.getHostSuffixes().get(index) + sUrl;
		HttpGet httpGet = new HttpGet(finalUrl);
		// Only type 27 requests carry the signed check value, in header "c".
		if (type == 27) {
			httpGet.setHeader("c", strcj);
		}
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			L.d("AdsMOGO SDK", httpResponse.getStatusLine().toString());

			HttpEntity httpEntity = httpResponse.getEntity();
			// A response with no entity falls through to return null, just like a network error.
			if (httpEntity != null) {
				String entityS = EntityUtils.toString(httpEntity);
				AdData ad = parseAd(entityS);
				return ad;
			}
		} catch (ClientProtocolException e) {
			L.e("AdsMOGO SDK", "Caught ClientProtocolException in getAd()", e);
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "Caught IOException in getAd()", e);
		} finally {
			// A new client is created per request and its connection manager is shut down in
			// finally, on both success and failure.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Builds the view for the ad's type and reports it through notifyAdResult; the html and gif
	 * branches return without reporting a result here.
	 */
	public final void showAd() {
		// Get a reference to the current Activity
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		if (adsMogoLayout == null) {
			return;
		}
		
		Activity context = adsMogoLayout.activityReference.get();
		if (context == null) {
			return;
		}
		
		// With no parsed ad, failure is reported with no view.
		if (ad == null) {
			notifyAdResult(false, null , 0 , 0);
			return;
		}
		density = AdsMogoScreenCalc.getDensity(context);
		width = AdsMogoScreenCalc.convertToScreenPixels(320, density);
		height = AdsMogoScreenCalc.convertToScreenPixels(50, density);
		iconSize =  AdsMogoScreenCalc.convertToScreenPixels(42, density);
		padding = AdsMogoScreenCalc.convertToScreenPixels(20, density);
		margin = AdsMogoScreenCalc.convertToScreenPixels(4, density);
		
		// The current config's Extra supplies the background and text colours used by the icon
		// layout.
		Extra extra = adsMogoLayout.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
		int fgColorInt = 0, bgColorInt = 0;
		switch(ad.adType) {
		case 1:
			L.d("AdsMOGO SDK", "Serving custom type: banner");
			RelativeLayout adLayout = new RelativeLayout(context);
			// A banner needs its prefetched image; it is centre-cropped to 320x50 dp, and -2 (the
			// WRAP_CONTENT value) is reported as the size.
			if(ad.image == null) {
				notifyAdResult(false, adLayout, 0, 0);
				return;
			}
			ImageView bannerV = new ImageView(context);
			bannerV.setImageDrawable(ad.image);
			bannerV.setScaleType(ScaleType.CENTER_CROP);
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int)width, (int)height);
			lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
			adLayout.addView(bannerV, lp1);
			notifyAdResult(true, adLayout, -2, -2);
			break;
		case 2:
			L.d("AdsMOGO SDK", "Serving custom type: icon");
			RelativeLayout adLayout2 = new RelativeLayout(context);
			if(ad.image == null) {
				notifyAdResult(false, null, 0, 0);
				return;
			}
	        // Icon layout: a background colour from the config, a white gradient strip of height
	        // padding fading from alpha 100 to 0, the icon at the left and two bold lines of text
	        // to its right.
	        adLayout2.setLayoutParams(new FrameLayout.LayoutParams((int)width, (int)height));
	        ImageView mGradientImage = new ImageView(context);
			bgColorInt = Color.rgb(extra.bgRed, extra.bgGreen, extra.bgBlue);
			int[] colors = new int[] { Color.argb(100, 255, 255, 255), Color.argb(0, 255, 255, 255) };
			GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			mGradientImage.setBackgroundDrawable(gd2);
			RelativeLayout.LayoutParams lpImageView = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)padding);
			mGradientImage.setBackgroundDrawable(gd2);
	        adLayout2.addView(mGradientImage, lpImageView);
	        adLayout2.setBackgroundColor(bgColorInt);
	        ImageView icon = new ImageView(context);
			icon.setImageDrawable(ad.image);
			// The fixed id 10 lets the text view's RIGHT_OF rule anchor to the icon.
			icon.setId(10);
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((int)iconSize,(int) iconSize);
			lp3.setMargins((int)margin, (int)margin, (int)margin, (int)margin);
			adLayout2.addView(icon, lp3);
	
			TextView customTV = new TextView(context);
			try{ 
				if(ad.adText==null)
					{
						notifyAdResult(false, null , 0 , 0);
					}
			}catch(Exception ex){
				ad.adText="Haven't description!";
			}
			customTV.setText(ad.adText);
			customTV.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			fgColorInt = Color.rgb(extra.fgRed, extra.fgGreen, extra.fgBlue);
			customTV.setTextColor(fgColorInt);
			customTV.setMaxLines(2);
			customTV.setTextSize(16f);
			
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp2.addRule(RelativeLayout.RIGHT_OF, icon.getId());
			lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp2.addRule(RelativeLayout.CENTER_VERTICAL);
			lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
			customTV.setGravity(Gravity.CENTER_VERTICAL);
			adLayout2.addView(customTV, lp2);
	        // Unlike the banner, the icon layout reports its explicit pixel width and height.
	        notifyAdResult(true, adLayout2, (int)width, (int)height);
			break;
		case 6:
			L.d("AdsMOGO SDK", "Serving custom type: html");
			if(ad == null || ad.adText == null || ad.adText.equals(""))
			{
				L.w("AdsMOGO SDK", "html content is null or length is 0");
				notifyAdResult(false, null, 0, 0);
				return;
			}
			// The web view is also stored in webView, so the active web view is reachable through
			// one field whichever type is shown.
			htmlView = new WebView(context);
			webView = htmlView;
			htmlView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.setVerticalScrollBarEnabled(false);
			htmlView.setHorizontalScrollbarOverlay(false);
			CustomWebViewClient client2 = new CustomWebViewClient(this,this);					
			htmlView.setWebViewClient(client2);
	
			// The ad text is loaded as the page's HTML with no base URL.
			htmlView.loadDataWithBaseURL(null, ad.adText, "text/html", "UTF-8", null);
			return;
		case 7:
			L.d("AdsMOGO SDK", "Serving custom type: gif");
			if(ad == null || ad.imageUrl == null || ad.imageUrl.equals(""))
			{
				L.w("AdsMOGO SDK", "gif image link is null or length is 0");
				notifyAdResult(false, null, 0, 0);
				return;
			}
	
			gifView = new WebView(context);
			webView = gifView;
			gifView.setVerticalScrollBarEnabled(false);
			gifView.setHorizontalScrollbarOverlay(false);
			CustomWebViewClient client1 = new CustomWebViewClient(this,this);
			gifView.setWebViewClient(client1);
			// The gif is wrapped in a zero-margin HTML body at a fixed 320x50 size.
			String html = "<body style=\"padding:0; margin:0\">"
				+ "<img src=\"" + ad.imageUrl + "\" width=320 height=50 border=0 align=\"middle\" /></body>";
	
			gifView.loadData(html, "text/html", "UTF-8");
			return;
		default:
			L.w("AdsMOGO SDK", "Unknown custom type!");
			notifyAdResult(false, null, 0, 0);
			return;
		}
		// Reached only by the banner and icon cases; the image reference is dropped once it has
		// been placed in a view.
		if (ad != null) {
			if (ad.image != null) {
				ad.image = null;
			}
		}
	}

	/**
	 * Adds the ad's package to a "|"-delimited list under key "pks"; an empty list "" becomes
	 * "|com.a|", then "|com.a|com.b|". Matching on "|name|" avoids duplicates and partial-name
	 * hits. The value is committed even when unchanged.
	 */
	public final void recordPackage() {
        if (ad != null) {
        	if (!TextUtils.isEmpty(ad.packageName)) {
	    		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
	        	Context context = adsMogoLayout.activityReference.get();
    			String packageName = ad.packageName;
    			SharedPreferences aPreferences = context.getSharedPreferences("YOUR_SECRET_KEY", Context.MODE_PRIVATE);
    			Editor editor = aPreferences.edit();
    			String strpks = aPreferences.getString("pks", "");
            	if (!strpks.contains("|" + packageName + "|")) {
            		if (strpks.length() <= 0) {
            			strpks += "|";
            		}
		            strpks += packageName;
		            strpks += "|";
            	}
            	editor.putString("pks", strpks);
            	editor.commit();            	
            	AppUtil.isAppInstalled(context, packageName);
        	}
        }
    }
    
    /**
     * Counts a click through AdsMogoCore when the core is still alive; the log line is written
     * either way.
     */
    public final void sendCountClick(){
    	AdsMogoCore adsMogoCore = this.adsMogoCoreReference.get();
    	if(null != adsMogoCore){  
    		adsMogoCore.countClick(this.getRation());
    		}
    	L.v("AdsMOGO SDK", "sendCountClick finish");
    }
	
	/**
	 * Clear the caches of the html and gif web views
	 */
	@Override
	public final void clearCache() {
		// Clears each web view's cache, including disk files, and drops the reference so the same
		// view is not cleared twice.
		if (htmlView != null) {
			htmlView.clearCache(true);
			htmlView = null;
		}
		
		if (gifView != null) {
			gifView.clearCache(true);
			gifView = null;
		}
	}
	
	/**
	 * Respond to a click selector. This method directs the click to the download dialog, AdsMogoWebView or a viewer activity.
	 */
	@Override
	public final Ration click() {
		// Returns null for download ads and for a successful in-app web view; the ration is
		// returned only when the system viewer fallback opens the link or when linkType is neither
		// 1 nor 2.
		Ration click = null;
		if (ad == null || ad.link == null) {
			L.w("AdsMOGO SDK", "In onInterceptTouchEvent(), but custom.link is null");
			return click;
		}
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		
		Context context = adsMogoLayout.activityReference.get();
		boolean isLaunch = true;
        if (ad.linkType == 2) { // download
        	// isLaunch is true in landscape and false otherwise, and is passed to the app detail
        	// dialog.
        	int ori = context.getResources().getConfiguration().orientation; // 获取屏幕方向 
        	if(ori == Configuration.ORIENTATION_LANDSCAPE){
        		isLaunch = true;
        	}
        	else {
        		isLaunch = false;
        	}
        	if (ad.launchType == 2) { // download directly, without the detail dialog
        		// When the layout asks for confirmation, a yes/no dialog is shown. Its built-in
        		// strings are used only for country code "cn", compared case-insensitively; any
        		// other code gets English text.
        		if(adsMogoLayout.downloadIsShowDialog) {
        			String alert = "\u63d0\u793a";
        			String alermsg = "\u786e\u5b9a\u8981\u4e0b\u8f7d\u5417?";
        			String suremsg = "\u786e\u8ba4";
        			String cancelmsg = "\u53d6\u6d88";
        			if(!adsMogoLayout.configCenter.getCountryCode().equalsIgnoreCase("cn")) {
        				alert = "Message";
        				alermsg = "Are you sure you want to download?";
        				suremsg = "OK";
        				cancelmsg = "Cancel";
        			}
        			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        			dialog.setMessage(alermsg)
        					.setTitle(alert)
        					.setPositiveButton(suremsg,new ConfirmClickListener(this, context,adsMogoLayout))
        					.setNegativeButton(cancelmsg,new CustomCancelClickListener());
        			dialog.create();
        			dialog.show();				
        		}else 
        		{
        			// Without the dialog, a direct download counts the click, starts the count
        			// service and records the package, in that order.
        			AdsMogoCore adsMogoCore = this.adsMogoCoreReference.get();
        			AppUtil.downloadApp(ad.link, ad.appName, context);
        			if(null != adsMogoCore){ 
                		adsMogoCore.countClick(getRation());
                	}
                	startCountService(adsMogoLayout, ration.type);
                	recordPackage();
        		}
        		
        	}else 
        	{
	        	// Any other launch type shows the detail dialog and starts the count service, but
	        	// does not call recordPackage here.
	        	new AppDetailDialog(getRation().type, ad.cid, adsMogoLayout, context, ad.icon, ad.appName, ad.appDescription, ad.appImages, ad.link, isLaunch,this).show();
	    		startCountService(adsMogoLayout, ration.type);
        	}
        } else if (ad.linkType == 1) { // webview模式：弹出webview
        	 try
             {
       		  // The static field gives the AdsMogoWebView activity a way to reach this adapter; it
       		  // is cleared if starting the activity throws.
       		  AdsMogoWebView.adapter = this;        		
       		  Intent i = new Intent(context,AdsMogoWebView.class);
       		  Bundle bundle = new Bundle();
       		  bundle.putString("link", ad.link);
       		  i.putExtras(bundle);
       		  context.startActivity(i);
             }
             catch (Exception e)
             {
       		  // Fallback: the link is opened with a generic VIEW intent, and the ration is
       		  // returned as the click.
       		  AdsMogoWebView.adapter = null;
       		  Intent intent = new Intent();
       		  intent.setAction("android.intent.action.VIEW");
       		  Uri content_url = Uri.parse(ad.link);
       		  intent.setData(content_url);
       		  context.startActivity(intent);
       		click = getRation();
             }
        } else { // 视频、音频等类型
            try {
       		 	// Video (4) and audio (5) links are given a MIME type so a media player can handle
       		 	// them; start errors are only logged, and the ration is still returned.
       		 	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link));
            	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	if (ad.linkType == 4) {
            		i.setDataAndType(Uri.parse(ad.link), "video/*");
            	}
            	if (ad.linkType == 5) {
            		i.setDataAndType(Uri.parse(ad.link), "audio/*");
            	}
    			context.startActivity(i);
            }catch (Exception e) {
                L.w("AdsMOGO SDK", "onclick open activity err:" + e);
            }
            click = getRation();
        }
		return click;
	}
	
    /**
     * Release the core listener
     */
    @Override 
	public final void finish() {
		// Once the listener is null, later notifyAdResult calls return without any callback.
		adsMogoCoreListener = null;
		L.d("AdsMOGO SDK","Ad Finished");
	}
    	
	@Override
	public final void handle() {
		AdsMogoLayout adsMogoLayout = adMogoLayoutReference.get();
		if(adsMogoLayout == null){
			L.w("AdsMOGO SDK", "handle AdsMogoLayout reference fail AdMogo will sleep");
			return;
		}
		
		// The runnable is queued with no delay; a missing layout only logs a warning.
		adsMogoLayout.scheduler.schedule(new PublicCustomRunnable(this,this), 0, TimeUnit.SECONDS);
	}
	
	@Override
	public final void onPageComplete(){
		super.onPageComplete();
    	AdsMogoCore adsMogoCore = this.adsMogoCoreReference.get();
    	if(null != adsMogoCore){  
    		adsMogoCore.countClick(this.getRation());
    		}

    }
}

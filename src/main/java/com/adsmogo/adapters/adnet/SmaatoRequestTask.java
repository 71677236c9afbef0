/*
 * Makes one ad request on a background scheduler. It builds the request URL from the ration's JSON
 * key plus device details, sends an HTTP GET carrying the owner's user agent, and forwards a 200
 * body through ResponseDispatcher. Every failure, whether building the URL, a non-200 status or a
 * network error, is reported as failure through SmaatoAdapter.dispatchResult on the owner. The
 * adapter argument supplies the layout and activity, while the owner supplies the user agent and
 * receives the results.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class SmaatoRequestTask implements Runnable {
    private Ration ration;

    /**
     * Initializes a new SmaatoRequestTask.
     * 
     * @param owner the adapter that receives the result
     * @param adapter the adapter whose layout is used
     * @param data the ration contains the key/ID necessary to process the
     *            request.
     */
    public SmaatoRequestTask(SmaatoAdapter owner, SmaatoAdapter adapter, 
             Ration data) {
        this.owner = owner;
        this.adapter = adapter;
        ration = data;
    }

    /**
     * When the layout or activity has been collected, the request is skipped and no result is
     * reported.
     */
    @Override
    public final void run() {
        AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference.get();
        if (adMogoLayout == null) {
            L.e("BannerHub SDK", "Request Smaato adMogoLayout=null");
        } else {
            Activity activity = adMogoLayout.activityReference.get();
            if (activity != null) {
                String url = null;
                try {
                    // ration.key must be a JSON object holding AdSpaceId and PublisherId; a
                    // missing field throws, and the run ends with failure before any network call.
                    JSONObject JSONref = new JSONObject(ration.key);
                    String adSpaceId = JSONref.getString("AdSpaceId");
                    String publisherId = JSONref.getString("PublisherId");
                    String ipAddress = GetUserInfo.getIpAddress();
                    // The user agent is URL-encoded for the query string, while the raw value is
                    // sent in the header below.
                    String userAgent = AdsMogoAdapter2.urlEncode(owner.userAgent);
                    String imei = GetUserInfo.getImei(activity);
                    // The slots are filled in this order: ad space, publisher, IP, encoded user
                    // agent, IMEI.
                    url = String.format(SmaatoAdapter.adUrlFormat, adSpaceId,
                            publisherId, ipAddress, userAgent, imei);
                } catch (Exception e) {
                    SmaatoAdapter.dispatchResult(owner, false, null);
                    L.e("BannerHub SDK", "Smaato parse JSON or Stringformat err :"
                            + e);
                    return;
                }
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // Thirty seconds each for connecting and for waiting on data; a timeout throws
                    // into the catch below and reports failure.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                    HttpConnectionParams.setSoTimeout(httpParams, 30000);
                    HttpClient httpClient = new DefaultHttpClient(httpParams);
                    if (!TextUtils.isEmpty(url)) {
                        HttpGet httpGet = new HttpGet(url);
                        httpGet.addHeader("User-Agent", owner.userAgent);
                        HttpResponse httpResponse = httpClient.execute(httpGet);
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            String responseBody = EntityUtils
                                    .toString(httpResponse.getEntity());
                            // The body is scheduled with no delay rather than processed on this
                            // thread.
                            adMogoLayout.scheduler.schedule(new ResponseDispatcher(owner,
                                    adapter, responseBody), 0,
                                    TimeUnit.SECONDS);
                        } else {
                            SmaatoAdapter.dispatchResult(owner, false, null);
                        }
                    }
                    httpClient.getConnectionManager().shutdown();
                } catch (Exception e) {
                    SmaatoAdapter.dispatchResult(owner, false, null);
                    L.e("BannerHub SDK", "Smaato request err:" + e);
                }
            }
        }
    }

    private SmaatoAdapter adapter;
    private SmaatoAdapter owner;
}

/*
 * Runnable that posts one Aduu count event to the adapter's countUrl. It form-encodes the
 * parameters that AduuAdapter.buildCountParams builds for the given event type. It only logs the
 * outcome, so a failure never reaches the caller.
 */
package com.adsmogo.adapters.adnet;

import android.text.TextUtils;

import com.adsmogo.util.L;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class ClickCountReporter
    implements Runnable
{

    public ClickCountReporter(AduuAdapter aduuadapter, String eventType)
    {
        owner = aduuadapter;
        this.eventType = eventType;
    }

    public final void run()
    {
        BasicHttpParams basichttpparams = new BasicHttpParams();
        // Both the connect and read timeouts are 30000 ms, that is 30 seconds.
        HttpConnectionParams.setConnectionTimeout(basichttpparams, 30000);
        HttpConnectionParams.setSoTimeout(basichttpparams, 30000);
        DefaultHttpClient defaulthttpclient = new DefaultHttpClient(basichttpparams);
        // An empty or null countUrl skips the request, but the client is still shut down below.
        if(TextUtils.isEmpty(owner.countUrl))
            L.w("AdsMOGO SDK", " request Fail at URl err:" + owner.countUrl);
        else
        {
            HttpPost httppost = new HttpPost(owner.countUrl);
            ArrayList arraylist = AduuAdapter.buildCountParams(owner, eventType);
            try
            {
                httppost.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
                // The request runs synchronously, so this must run off the UI thread, as the
                // scheduler callers do.
                HttpResponse httpresponse = defaulthttpclient.execute(httppost);
                if(httpresponse.getStatusLine().getStatusCode() == 200)
                {
                    L.v("AdsMOGO SDK", "aduu send Count 200");
                    String body = EntityUtils.toString(httpresponse.getEntity());
                    if(TextUtils.isEmpty(body))
                        L.e("AdsMOGO SDK", "aduu send Count return null");
                    else
                    {
                        JSONObject jsonobject = new JSONObject(body);
                        // A "result" of "0" is only logged. Other values and a missing field pass
                        // silently.
                        if(!jsonobject.isNull("result") && jsonobject.getString("result").equals("0"))
                            L.v("AdsMOGO SDK", "aduu send Count ok");
                    }
                } else
                {
                    L.e("AdsMOGO SDK", "aduu send Count not 200");
                }
            }
            catch(Exception exception)
            {
                L.e("AdsMOGO SDK", "aduu send Count err:" + exception);
            }
        }
        // A new client is made on every run, so shutting its connection manager down here frees
        // its connections after every run.
        defaulthttpclient.getConnectionManager().shutdown();
    }

    /**
     * Event code passed to buildCountParams: "1" from page finish and "2" from click in
     * AduuWebViewClient.
     */
    private String eventType;
    private AduuAdapter owner;
}

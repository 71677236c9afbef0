/*
 * Runnable that parses the Aduu app id and secret from the ration key, a JSON string. On success
 * it stores them on the adapter and starts the ad request. On any problem it reports failure.
 */
package com.adsmogo.adapters.adnet;

import android.text.TextUtils;

import com.adsmogo.util.L;

import org.json.JSONObject;

final class AppKeyFetchTask
    implements Runnable
{

    public AppKeyFetchTask(AduuAdapter aduuadapter)
    {
        owner = aduuadapter;
    }

    public final void run()
    {
        try
        {
            // The key looks like {"appid":"a","appsecret":"b"}. getString throws when a field is
            // missing, which lands in the catch below.
            JSONObject jsonobject = new JSONObject(owner.getRation().key);
            String appId = jsonobject.getString("appid");
            String appSecret = jsonobject.getString("appsecret");
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))
            {
                L.e("AdsMOGO SDK", "get key err");
                owner.notifyResult(false, null);
            } else
            {
                // Index 0 holds the app id and index 1 the secret. DownloadConfirmListener later
                // sends index 0 as "uuid" and checks for a length above 1.
                owner.appKeys = (new String[] {
                    appId, appSecret
                });
                AduuAdapter.requestAd(owner);
            }
        }
        catch(Exception exception)
        {
            L.e("AdsMOGO SDK", "get key err");
            owner.notifyResult(false, null);
        }
    }

    private AduuAdapter owner;
}

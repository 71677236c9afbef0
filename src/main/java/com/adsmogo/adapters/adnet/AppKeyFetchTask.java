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
            JSONObject jsonobject = new JSONObject(owner.getRation().key);
            String s = jsonobject.getString("appid");
            String s1 = jsonobject.getString("appsecret");
            if(TextUtils.isEmpty(s) || TextUtils.isEmpty(s1))
            {
                L.e("AdsMOGO SDK", "get key err");
                owner.notifyResult(false, null);
            } else
            {
                owner.appKeys = (new String[] {
                    s, s1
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

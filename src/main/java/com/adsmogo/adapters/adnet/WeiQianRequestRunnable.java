/*
 * When the adapter has no activity, the request stops with nothing reported to owner. Any
 * exception while building, fetching or parsing goes to owner.notifyResult(false, null) and
 * returns before the show step, so showAd only runs after adModel has been set.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.os.Build;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Requests a WeiQian ad, parses it into the adapter and posts showAd to the UI thread.
 */
final class WeiQianRequestRunnable implements Runnable {

    WeiQianRequestRunnable(AdsMogoAdapter2 owner, AdsMogoAdapter2 adapter, Ration ration) {
        this.owner = owner;
        this.adapter = adapter;
        this.ration = ration;
    }

    public final void run() {
        Activity activity = AdSupport.activityOf(adapter);
        if (activity == null)
            return;
        AdsMogoLayout layout = adapter.adMogoLayoutReference.get();
        // The size field is screen[0] + "x" + screen[1], so {480, 800} gives "480x800".
        int[] screen = AdsMogoScreenCalc.getWidthAndHeight(activity);
        try {
            // Only the device ID, ration key, manufacturer and model are URL-encoded. The other
            // values go into adUrlFormat unchanged, and the last argument is an empty string.
            String url = String.format(AdsMogoAdapter2.adUrlFormat,
                    AdsMogoAdapter2.urlEncode(GetUserInfo.getDeviceID(activity)),
                    AdsMogoAdapter2.urlEncode(ration.key), "banner", activity.getPackageName(),
                    GetUserInfo.getIpAddress(), GetUserInfo.getNetworkType(activity), screen[0] + "x" + screen[1],
                    GetUserInfo.getMccInfo(activity) + GetUserInfo.getMncInfo(activity),
                    AdsMogoAdapter2.urlEncode(Build.MANUFACTURER), AdsMogoAdapter2.urlEncode(Build.MODEL),
                    GetUserInfo.getImei(activity), "");
            adapter.adModel = AdsMogoAdapter2.parseAdResponse(adapter, new JSONObject(AdSupport.fetch(url)));
        } catch (Exception e) {
            L.w("BannerHub SDK", "WeiQian request Fail :" + e);
            owner.notifyResult(false, null);
            return;
        }
        // The show step is posted to the layout's handler, so showAd runs on that handler's thread
        // rather than this one.
        layout.handler.post(new WeiQianShowRunnable(adapter));
    }

    private AdsMogoAdapter2 adapter;
    private AdsMogoAdapter2 owner;
    private Ration ration;
}

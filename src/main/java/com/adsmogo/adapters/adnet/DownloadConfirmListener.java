/*
 * Positive-button handler for the Aduu download prompt. It starts UpdateService with the link plus
 * the adapter's first app key and the ad's request and ad ids.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.adsmogo.util.L;

final class DownloadConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    DownloadConfirmListener(AduuWebViewClient aduuwebviewclient, Context context1, String s)
    {
        owner = aduuwebviewclient;
        context = context1;
        link = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            // Without at least two app keys or with null ad info, confirming does nothing at all.
            if(owner.owner.appKeys != null && owner.owner.appKeys.length > 1 && owner.owner.adInfo != null)
            {
                Intent intent = new Intent(context, com.adsmogo.controller.service.UpdateService.class);
                intent.putExtra("mogo_title", "APK");
                intent.putExtra("mogo_link", link);
                // These extras mark the download as an Aduu one and carry ids that the direct,
                // unconfirmed path does not send.
                intent.putExtra("isAduu", true);
                intent.putExtra("uuid", owner.owner.appKeys[0]);
                intent.putExtra("reqid", owner.owner.adInfo.getRequestId());
                intent.putExtra("adid", owner.owner.adInfo.getAdId());
                context.startService(intent);
            }
        }
        catch(Exception exception)
        {
            // Any exception while building or starting the service is only logged.
            L.e("AdsMOGO SDK", "adsmogo not UpdateService");
        }
    }

    private final Context context;
    private final String link;
    private AduuWebViewClient owner;
}

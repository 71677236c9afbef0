/*
 * Loads a Casee ad with the ration key for the adapter's layout. On a null result it reports
 * failure to the core listener, if one is set. Otherwise it posts AdLoadSuccessTask to the
 * layout's handler, so the ad is shown on that handler's thread.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.L;

final class AdLoadTask
    implements Runnable
{

    public AdLoadTask(Ration ration1, CaseeAdapter caseeadapter)
    {
        ration = ration1;
        owner = caseeadapter;
    }

    public final void run()
    {
        adsMogoLayout = owner.adMogoLayoutReference.get();
        if(adsMogoLayout != null)
        {
            // The result goes into the static CaseeAdapter.ad, which every CaseeAdapter instance
            // shares.
            CaseeAdapter.ad = CaseeAdapter.loadAd(adsMogoLayout, ration.key);
            if(CaseeAdapter.ad == null)
            {
                // With no listener set, a failed load is silently dropped.
                if(owner.adsMogoCoreListener != null)
                    owner.adsMogoCoreListener.requestAdFail(owner.adView);
            } else
            {
                L.d("AdsMOGO SDK", "CaseeAD load success");
                adsMogoLayout.handler.post(new AdLoadSuccessTask(owner));
            }
        }
    }

    private AdsMogoLayout adsMogoLayout;
    private CaseeAdapter owner;
    private Ration ration;
}

/*
 * Runnable that starts an AdwoAdapter ad request with the ration's key.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.model.obj.Ration;

final class RationTask
    implements Runnable
{

    public RationTask(AdwoAdapter adwoadapter, Ration ration1)
    {
        owner = adwoadapter;
        ration = ration1;
    }

    public final void run()
    {
        AdwoAdapter.requestAd(owner, ration.key);
    }

    private Ration ration;
    private AdwoAdapter owner;
}

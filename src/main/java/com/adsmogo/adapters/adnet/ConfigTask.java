/*
 * Runnable that starts a FractalAdapter ad request with the ration's key, so the request can run
 * on whatever executor it is posted to.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.model.obj.Ration;

final class ConfigTask
    implements Runnable
{

    public ConfigTask(FractalAdapter fractaladapter, Ration ration1)
    {
        owner = fractaladapter;
        ration = ration1;
    }

    public final void run()
    {
        FractalAdapter.requestAd(owner, ration.key);
    }

    private FractalAdapter owner;
    private Ration ration;
}

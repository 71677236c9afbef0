/*
 * Runnable that AdLoadTask posts to the layout's handler; it calls CaseeAdapter.showAd for its
 * adapter once an ad has loaded.
 */
package com.adsmogo.adapters.adnet;

final class AdLoadSuccessTask
    implements Runnable
{

    public AdLoadSuccessTask(CaseeAdapter caseeadapter)
    {
        owner = caseeadapter;
    }

    public final void run()
    {
        CaseeAdapter.showAd(owner);
    }

    private CaseeAdapter owner;
}

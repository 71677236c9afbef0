/*
 * Runnable that shows an AdActionHelper dialog with the FractalAdapter's ad title and content,
 * passing the adapter as the dialog's third argument. It does nothing when the layout or its
 * activity reference yields null.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;

import com.adsmogo.adview.AdActionHelper;
import com.adsmogo.adview.AdsMogoLayout;

final class AdDialogTask
    implements Runnable
{

    AdDialogTask(FractalAdapter fractaladapter)
    {
        owner = fractaladapter;
    }

    public final void run()
    {
        AdsMogoLayout adsmogolayout = owner.adMogoLayoutReference.get();
        if(adsmogolayout != null)
        {
            Activity activity = adsmogolayout.activityReference.get();
            if(activity != null)
                (new AdActionHelper(activity)).show(owner.adInfo.getTitle(), owner.adInfo.getContent(), owner);
        }
    }

    private FractalAdapter owner;
}

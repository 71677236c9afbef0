/*
 * Dialog button listener that just cancels the dialog; used as the negative button of the download
 * prompts.
 */
package com.adsmogo.adapters.adnet;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelClickListener()
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}

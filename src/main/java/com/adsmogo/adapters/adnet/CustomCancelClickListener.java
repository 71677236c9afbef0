/*
 * Dialog button listener that only cancels the dialog and takes no ad action.
 */
package com.adsmogo.adapters.adnet;

import android.content.DialogInterface;

final class CustomCancelClickListener implements DialogInterface.OnClickListener {

	CustomCancelClickListener() {

	}//CustomCancelClickListener

	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();

	}//onClick

}//CustomCancelClickListener

package com.adsmogo.adapters.adnet;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

	CancelClickListener2() {

	}//CancelClickListener2

	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();

	}//onClick

}//CancelClickListener2

/*
 * Positive-button handler for an app-download confirmation: it downloads the app from the ad's
 * link and name, counts the click on the core if the weak reference still held one at
 * construction, then starts the count service for the ration type and records the package.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.DialogInterface;

import com.adsmogo.adapters.AppUtil;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.AdsMogoCore;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	private CustomAdapter customAdapter;

	private final Context context;
	
	private final AdsMogoLayout layout;
	
	private AdsMogoCore core;
	
	ConfirmClickListener(CustomAdapter customAdapter,
			Context context, AdsMogoLayout layout) {
		this.customAdapter = customAdapter;
		this.context = context;
		this.layout = layout;
		core = customAdapter.adsMogoCoreReference.get();
	}

	public void onClick(DialogInterface dialog, int which) {
		AppUtil.downloadApp(customAdapter.ad.link,customAdapter.ad.appName, this.context);
		if(core != null) {
			core.countClick(customAdapter.getRation());
		}
		customAdapter.startCountService(layout, customAdapter.ration.type);
		customAdapter.recordPackage();
	}//onClick
}//ConfirmClickListener

/*
 * Stand-in for the ad SDK's install-count service (com.adsmogo.controller.service.CountService): the SDK's
 * counting is not rebuilt; it logs the ad that sent the user to install a package, then stops.
 */
package com.adsmogo.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.adsmogo.util.L;

public class CountService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.d("AdsMOGO SDK", "install count: " + intent.getStringExtra("package_name") + " from ad "
				+ intent.getStringExtra("cid"));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

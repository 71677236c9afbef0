/*
 * Stand-in for the ad SDK's download service (com.adsmogo.controller.service.UpdateService): it downloads
 * the "mogo_link" extra into the app's cache folder, named after "mogo_title", then stops.
 */
package com.adsmogo.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.adsmogo.util.L;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UpdateService extends Service {

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		new Thread() {
			public void run() {
				try (InputStream in = new URL(intent.getStringExtra("mogo_link")).openStream()) {
					File file = new File(getCacheDir(), intent.getStringExtra("mogo_title") + ".apk");
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "download failed: " + e);
				}
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Stand-in for the ad SDK's app helpers (com.adsmogo.adapters.AppUtil): installed-app check, request
 * signing (MD5) and APK download through UpdateService.
 */
package com.adsmogo.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.adsmogo.controller.service.UpdateService;

import java.security.MessageDigest;

public class AppUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void downloadApp(String link, String name, Context context) {
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("mogo_title", name);
		intent.putExtra("mogo_link", link);
		context.startService(intent);
	}
}

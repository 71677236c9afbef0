/*
 * Stand-in for the ad SDK's device facts (com.adsmogo.util.GetUserInfo): ids, network, carrier, locale.
 * What the device won't tell answers "".
 */
package com.adsmogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Reads device facts straight from Android services; the device id prefers the IMEI and falls back
 * to ANDROID_ID, and MCC and MNC split the network operator after its third character.
 */
public class GetUserInfo {

	public static String getDeviceID(Context context) {
		String imei = getImei(context);
		return imei.length() > 0 ? imei : getAndroidId(context);
	}

	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getLmMobUID(Context context) {
		return getDeviceID(context);
	}

	/** "2" on WiFi, "1" on another network, "0" offline. */
	public static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "0";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "2" : "1";
	}

	public static String getIDByMAC(Context context) {
		try {
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIpAddress() {
		try {
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					// Takes the first non-loopback address that is four bytes long, so IPv6
					// addresses are skipped.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "no IP address: " + e);
		}
		return "";
	}

	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getMccInfo(Context context) {
		String operator = operator(context);
		return operator.length() >= 3 ? operator.substring(0, 3) : "";
	}

	public static String getMncInfo(Context context) {
		String operator = operator(context);
		return operator.length() > 3 ? operator.substring(3) : "";
	}

	private static String operator(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperator();
		return operator == null ? "" : operator;
	}

	public static String getLanguageCountry() {
		return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
	}
}

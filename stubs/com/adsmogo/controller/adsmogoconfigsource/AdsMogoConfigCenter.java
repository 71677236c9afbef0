/*
 * Stand-in for the ad SDK's config (com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter): no
 * config is fetched, so it answers the defaults: no app id, no place, the device's country, standard images.
 */
package com.adsmogo.controller.adsmogoconfigsource;

import java.util.Locale;

public class AdsMogoConfigCenter {

	public final AdsMogoConfigDataList adsMogoConfigDataList = new AdsMogoConfigDataList();

	public int getPngSize() {
		return 0;
	}

	public String getAppid() {
		return "";
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public String getCityName() {
		return "";
	}

	public String getLatitudeAndlongitude() {
		return "";
	}
}

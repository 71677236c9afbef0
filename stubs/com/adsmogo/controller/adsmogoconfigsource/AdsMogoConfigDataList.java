/*
 * Stand-in for the ad SDK's config list (AdsMogoConfigDataList): it holds the one current config.
 */
package com.adsmogo.controller.adsmogoconfigsource;

public class AdsMogoConfigDataList {

	private final AdsMogoConfigData curConfigData = new AdsMogoConfigData();

	public AdsMogoConfigData getCurConfigData() {
		return curConfigData;
	}
}

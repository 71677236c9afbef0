/*
 * Stand-in for the ad SDK's config entry (AdsMogoConfigData): its extra holds the ad bar's colours.
 */
package com.adsmogo.controller.adsmogoconfigsource;

import com.adsmogo.model.obj.Extra;

public class AdsMogoConfigData {

	private final Extra extra = new Extra();

	public Extra getExtra() {
		return extra;
	}
}

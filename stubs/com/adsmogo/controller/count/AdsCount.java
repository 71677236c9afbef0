/*
 * Stand-in for the ad SDK's ad counter (com.adsmogo.controller.count.AdsCount): the ad ids shown, by
 * ration type.
 */
package com.adsmogo.controller.count;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsCount {

	private final Map<String, String> adIdMap = new ConcurrentHashMap<String, String>();

	public Map<String, String> getAdIdMap() {
		return adIdMap;
	}
}

/*
 * Stand-in for the ad SDK's Adwo ad (com.adsmogo.model.obj.AdwoAd), as AdwoAdapter parses it.
 */
package com.adsmogo.model.obj;

/**
 * Plain holder of an Adwo ad's fields; each getter and setter reads or writes one field with no
 * check or copy.
 */
public class AdwoAd {

	private String actionType, clickInfo, adId, adUrl, chargeUrl;

	private String[] showBeaconUrls, clickBeaconUrls;

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getClickInfo() {
		return clickInfo;
	}

	public void setClickInfo(String clickInfo) {
		this.clickInfo = clickInfo;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getChargeUrl() {
		return chargeUrl;
	}

	public void setChargeUrl(String chargeUrl) {
		this.chargeUrl = chargeUrl;
	}

	public String[] getShowBeaconUrls() {
		return showBeaconUrls;
	}

	public void setShowBeaconUrls(String[] showBeaconUrls) {
		this.showBeaconUrls = showBeaconUrls;
	}

	public String[] getClickBeaconUrls() {
		return clickBeaconUrls;
	}

	public void setClickBeaconUrls(String[] clickBeaconUrls) {
		this.clickBeaconUrls = clickBeaconUrls;
	}
}

/*
 * Stand-in for the ad SDK's WeiQian ad (com.adsmogo.model.obj.WeiQianAd), as AdsMogoAdapter2 parses it.
 */
package com.adsmogo.model.obj;

/**
 * Plain holder of a WeiQian ad's text, links and beacons; each accessor reads or writes one field
 * unchecked.
 */
public class WeiQianAd {

	private String type, headline, body, url, clickUrl, viewBeacon, clickBeacon;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getViewBeacon() {
		return viewBeacon;
	}

	public void setViewBeacon(String viewBeacon) {
		this.viewBeacon = viewBeacon;
	}

	public String getClickBeacon() {
		return clickBeacon;
	}

	public void setClickBeacon(String clickBeacon) {
		this.clickBeacon = clickBeacon;
	}
}

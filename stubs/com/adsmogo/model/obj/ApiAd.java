/*
 * Stand-in for the ad SDK's API ad (com.adsmogo.model.obj.ApiAd), as ApiAdapter parses it.
 */
package com.adsmogo.model.obj;

public class ApiAd {

	public String sid, adText, adImage, linkUrl;

	public int adType, linkType;
}

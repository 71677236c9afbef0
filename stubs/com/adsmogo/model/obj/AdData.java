/*
 * Stand-in for the ad SDK's custom ad (com.adsmogo.model.obj.AdData), as CustomAdapter parses it.
 */
package com.adsmogo.model.obj;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AdData {

	public int adType, linkType, launchType, countFlag;

	public String cid, imageUrl, iconUrl, appName, link, appDescription, adText, packageName;

	public Drawable image, icon;

	public List<String> appImages;
}

/*
 * Stand-in for the ad SDK's custom-ad addresses (com.adsmogo.util.AdsMogoRequestDomain): the request paths
 * by ration type, put after "http://cus." + second domain + host suffix.
 */
package com.adsmogo.util;

import java.util.Collections;
import java.util.List;

public class AdsMogoRequestDomain {

	public static String type45UrlFormat = "/custom/45?appid=%s&v=%s&country=%s&uuid=%s&net=%s";

	public static String type27UrlFormat = "/custom/27?appid=%s&nid=%s&v=%s&country=%s&uuid=%s&net=%s&page=%s";

	public static String type48UrlFormat = "/custom/48?appid=%s&nid=%s&uuid=%s&v=%s&country=%s&net=%s";

	public static String type54UrlFormat = "/custom/54?appid=%s&nid=%s&uuid=%s&v=%s&country=%s&net=%s";

	public static String customUrlFormat = "/custom/ad?appid=%s&nid=%s&uuid=%s&country=%s&v=%s";

	public static String getSecondDomain() {
		return "adsmogo";
	}

	public static List<String> getHostSuffixes() {
		return Collections.singletonList(".example");
	}
}

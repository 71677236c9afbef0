/*
 * Stand-in for the ad SDK's ration (com.adsmogo.model.obj.Ration): one network's slot, with its type and
 * key, and what the custom ads note on it.
 */
package com.adsmogo.model.obj;

public class Ration {

	public int type;

	public String key = "";

	public String nid = "";

	public String tag = "";
}

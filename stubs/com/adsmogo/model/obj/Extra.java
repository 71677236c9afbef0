/*
 * Stand-in for the ad SDK's config extra (com.adsmogo.model.obj.Extra): the ad bar's background and text
 * colours, white on black by default.
 */
package com.adsmogo.model.obj;

public class Extra {

	public int bgRed, bgGreen, bgBlue;

	public int fgRed = 255, fgGreen = 255, fgBlue = 255;
}

/*
 * Picks banner width and height strings from a screen width: under 468 gives 320 by 48, under 728
 * gives 468 by 60, otherwise 728 by 90.
 */
package com.adsmogo.adapters.adnet;

final class AdSizeSelector {

    private int screenWidth;
    private String width;
    public String getWidth(){
        return this.width;
    }
    private String height;
    public String getHeight(){
        return this.height;
    }

    public AdSizeSelector() {
        screenWidth = -1;
        width = "320";
        height = "48";
        // The width is fixed at 320, so the first branch applies and the getters return 320 and
        // 48.
        screenWidth = 320;
        if (screenWidth < 468) {
            width = "320";
            height = "48";

        } else if (screenWidth < 728) {
            width = "468";
            height = "60";

        } else if (screenWidth >= 728) {
            width = "728";
            height = "90";
        }
    }
}

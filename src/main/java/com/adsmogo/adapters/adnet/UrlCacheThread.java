/*
 * Thread that loads the first count entries of a URL array through AdwoAdapter.loadUrl, skipping
 * null or empty ones.
 */
package com.adsmogo.adapters.adnet;

import android.text.TextUtils;

final class UrlCacheThread extends Thread {

    UrlCacheThread(AdwoAdapter adwo, int count, String[] urls) {
        owner = adwo;
        this.count = count;
        this.urls = urls;
    }

    public final void run() {
        // count must not exceed urls.length. With count 3 and a two-element array, index 2 throws
        // and ends the thread.
        for (int i = 0; i < count; i++)
            if (!TextUtils.isEmpty(urls[i]))
                AdwoAdapter.loadUrl(urls[i]);

    }

    private final int count;
    private AdwoAdapter owner;
    private final String urls[];
}

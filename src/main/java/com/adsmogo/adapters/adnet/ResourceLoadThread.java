/*
 * Thread that requests each show beacon URL of the Adwo ad once, one after another, via
 * AdwoAdapter.loadUrl.
 */
package com.adsmogo.adapters.adnet;

final class ResourceLoadThread extends Thread {

    ResourceLoadThread(AdPageWebViewClient adpagewebviewclient) {
        client = adpagewebviewclient;
    }

    public final void run() {
        // Reads adInfo again on this thread; the caller started the thread only after checking
        // adInfo was non-null.
        String[] urls = client.owner.adInfo.getShowBeaconUrls();
        // A null beacon array means nothing is sent.
        if (urls != null) {
            int i = urls.length;
            for (int j = 0; j < i; j++) {
                AdwoAdapter.loadUrl(urls[j]);
            }

        }
    }

    private AdPageWebViewClient client;
}

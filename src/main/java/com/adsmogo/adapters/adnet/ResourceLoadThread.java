package com.adsmogo.adapters.adnet;

final class ResourceLoadThread extends Thread {

    ResourceLoadThread(AdPageWebViewClient adpagewebviewclient) {
        client = adpagewebviewclient;
    }

    public final void run() {
        String as[] = client.owner.adInfo.getShowBeaconUrls();
        if (as != null) {
            int i = as.length;
            for (int j = 0; j < i; j++) {
                AdwoAdapter adwoadapter = client.owner;
                AdwoAdapter.loadUrl(as[j]);
            }

        }
    }

    private AdPageWebViewClient client;
}

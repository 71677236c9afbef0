/*
 * Background thread that sends one click tracking request, tagged "click", to the SuizongAdapter's
 * own tracking URL.
 */
package com.adsmogo.adapters.adnet;

final class ClickTrackThread extends Thread {

    ClickTrackThread(SuizongAdapter owner) {
        adapter = owner;
    }

    @Override
    public final void run() {
        SuizongAdapter.sendTracking(adapter, SuizongAdapter.getTrackingUrl(adapter), "click");
    }

    private SuizongAdapter adapter;
}

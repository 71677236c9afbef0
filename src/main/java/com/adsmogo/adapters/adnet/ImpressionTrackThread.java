/*
 * Background thread that sends one impression tracking request, tagged "imps", to the
 * SuizongAdapter's own tracking URL.
 */
package com.adsmogo.adapters.adnet;

final class ImpressionTrackThread extends Thread {

    ImpressionTrackThread(SuizongAdapter suizongadapter) {
        adapter = suizongadapter;
    }

    @Override
    public final void run() {
        SuizongAdapter.sendTracking(adapter, SuizongAdapter.getTrackingUrl(adapter), "imps");
    }

    private SuizongAdapter adapter;
}

/*
 * Handler task that calls showAd on the adapter once a fetch has returned status "1".
 */
package com.adsmogo.adapters.adnet;

final class SuizongRefreshRunnable implements Runnable {
    private SuizongAdapter adapter;

    public SuizongRefreshRunnable(SuizongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.showAd();
    }
}

/*
 * Calls adapter.showAd() when run; WeiQianRequestRunnable posts it once adModel holds the parsed
 * ad.
 */
package com.adsmogo.adapters.adnet;

final class WeiQianShowRunnable implements Runnable {

    WeiQianShowRunnable(AdsMogoAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        adapter.showAd();
    }

    private AdsMogoAdapter2 adapter;
}

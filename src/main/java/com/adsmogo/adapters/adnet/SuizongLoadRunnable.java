/*
 * Background step that fetches the ad for the ration's key through SuizongAdapter.fetchAd, then
 * reads owner.response. When the status is "1" it posts SuizongRefreshRunnable to the layout's
 * handler so showAd runs there. Any other status posts nothing, and a collected layout skips the
 * fetch.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;

final class SuizongLoadRunnable implements Runnable {
    private SuizongAdapter owner;
    private Ration ration;

    public SuizongLoadRunnable(SuizongAdapter owner, SuizongAdapter adapter, Ration ration) {
        this.owner = owner;
        this.adapter = adapter;
        this.ration = ration;
    }

    @Override
    public final void run() {
        AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference
                .get();
        if (adMogoLayout != null) {
            SuizongAdapter.fetchAd(owner, adMogoLayout,
                    ration.key);
            if (owner.response.status.equals("1")) {
                adMogoLayout.handler.post(new SuizongRefreshRunnable(adapter));
            }
        }
    }

    private SuizongAdapter adapter;
}

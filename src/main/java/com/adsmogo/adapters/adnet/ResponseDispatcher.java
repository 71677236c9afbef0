/*
 * Runs on the layout's scheduler after a 200 reply and hands the body to a SmaatoResponseTask
 * posted to the layout's handler, so the body is processed on the handler's thread.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.adview.AdsMogoLayout;

/**
 * Posts the Smaato response body to the layout's handler.
 */
final class ResponseDispatcher implements Runnable {
    private String responseBody;

    public ResponseDispatcher(SmaatoAdapter owner, SmaatoAdapter smaatoadapter,
                              String data) {
        this.owner = owner;
        adapter = smaatoadapter;
        responseBody = data;
    }

    @Override
    public final void run() {
        AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference
                .get();
        // If the layout has been collected, the body is dropped and no result is reported.
        if (adMogoLayout != null) {
            adMogoLayout.handler.post(new SmaatoResponseTask(adapter, 
                    responseBody));
        }
    }

    private SmaatoAdapter adapter;
    private SmaatoAdapter owner;
}

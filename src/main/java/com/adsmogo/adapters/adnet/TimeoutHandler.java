/*
 * Reports failure for the SuizongAdapter on any message it receives, such as the what 1 message
 * that TimeoutTimerTask sends.
 */
package com.adsmogo.adapters.adnet;

import android.os.Handler;
import android.os.Message;

import com.adsmogo.util.L;

final class TimeoutHandler extends Handler {
    private SuizongAdapter adapter;

    TimeoutHandler(SuizongAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        L.e("BannerHub SDK", "suizong Time out.");
        SuizongAdapter.dispatchResult(adapter, false, null);
    }
}

/*
 * Timer callback that sends a what 1 message to the adapter's timeoutHandler, moving timeout
 * handling off the timer thread.
 */
package com.adsmogo.adapters.adnet;

import android.os.Message;

import java.util.TimerTask;

final class TimeoutTimerTask extends TimerTask {
    private SuizongAdapter adapter;

    TimeoutTimerTask(SuizongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        adapter.timeoutHandler.sendMessage(message);
    }
}

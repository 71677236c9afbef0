/*
 * Fills ApiAdapter.eventUrlFormat with the event type and the url-encoded app key and session id,
 * then hands the URL to AdwoAdapter.loadUrl.
 */
package com.adsmogo.adapters.adnet;

/**
 * Sends an API event: type "1" is a show, "2" a click.
 */
final class CountRequestRunnable implements Runnable {

    CountRequestRunnable(String type, String appKey, String sid) {
        this.type = type;
        this.appKey = appKey;
        this.sid = sid;
    }

    public final void run() {
        AdwoAdapter.loadUrl(String.format(ApiAdapter.eventUrlFormat, type,
                AdsMogoAdapter2.urlEncode(appKey), AdsMogoAdapter2.urlEncode(sid)));
    }

    private String appKey;
    private String sid;
    private String type;
}

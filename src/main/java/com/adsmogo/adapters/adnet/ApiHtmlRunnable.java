/*
 * Carries the banner HTML built by ApiRequestRunnable to the UI thread, where
 * ApiAdapter.loadAdHtml shows it.
 */
package com.adsmogo.adapters.adnet;

final class ApiHtmlRunnable implements Runnable {

    ApiHtmlRunnable(ApiAdapter adapter, String html) {
        this.adapter = adapter;
        this.html = html;
    }

    public final void run() {
        ApiAdapter.loadAdHtml(adapter, html);
    }

    private ApiAdapter adapter;
    private String html;
}

/*
 * Runnable that passes one URL to FractalAdapter.handleUrl on whatever thread runs it.
 */
package com.adsmogo.adapters.adnet;

final class UrlTask
    implements Runnable
{

    public UrlTask(FractalAdapter fractaladapter, String s)
    {
        owner = fractaladapter;
        url = s;
    }

    public final void run()
    {
        owner.handleUrl(url);
    }

    private FractalAdapter owner;
    private String url;
}

/*
 * Runnable that passes one URL to AduuAdapter.handleUrl on whatever thread runs it.
 */
package com.adsmogo.adapters.adnet;

final class UrlLoadTask
    implements Runnable
{

    public UrlLoadTask(AduuAdapter aduuadapter, String s)
    {
        owner = aduuadapter;
        url = s;
    }

    public final void run()
    {
        owner.handleUrl(url);
    }

    private AduuAdapter owner;
    private String url;
}

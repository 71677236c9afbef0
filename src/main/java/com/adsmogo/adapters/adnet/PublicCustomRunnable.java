/*
 * Fetches an ad for the source adapter's ration nid and type into adapter.ad. On failure it
 * reports a failed result; otherwise it posts an AdRequestRunnable for source to the layout's
 * handler so the ad is shown there. Nothing happens once the layout is gone.
 */
package com.adsmogo.adapters.adnet;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.util.L;

final class PublicCustomRunnable implements Runnable {

	private CustomAdapter adapter;
	
	private CustomAdapter source;

	public PublicCustomRunnable(CustomAdapter adapter, CustomAdapter source) {
		this.adapter = adapter;
		this.source = source;
	}

	public void run() {
		AdsMogoLayout adsMogoLayout = source.adMogoLayoutReference.get();
		if(adsMogoLayout != null) {
			adapter.ad = adapter.requestAd(source.ration.nid, source.ration.type);
			if(adapter.ad == null) {
				L.w("AdsMOGO SDK","getPublicCustom fail publicCustom is null");
				adapter.notifyAdResult(false, null, 0, 0);
			} else {
				adsMogoLayout.handler.post(new AdRequestRunnable(source));
			}
		}
	}//run

}//PublicCustomRunnable

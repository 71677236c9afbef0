/*
 * Stand-in for the ad SDK's adapter base (com.adsmogo.adapters.AdsMogoAdapter): it holds what the SDK
 * hands an adapter (its ad bar, its ration, its core and the core's listener). The SDK's choosing and
 * driving of adapters is not rebuilt; a host sets the core and the listener through the public fields.
 */
package com.adsmogo.adapters;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.controller.count.AdsCount;
import com.adsmogo.controller.listener.AdsMogoCoreListener;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;

public abstract class AdsMogoAdapter {

	public WeakReference<AdsMogoLayout> adMogoLayoutReference;

	public WeakReference<AdsMogoCore> adsMogoCoreReference = new WeakReference<AdsMogoCore>(null);

	public AdsMogoCoreListener adsMogoCoreListener;

	protected AdsCount RIBAdcount = new AdsCount();

	private final Ration ration;

	public AdsMogoAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
		adMogoLayoutReference = new WeakReference<AdsMogoLayout>(adsMogoLayout);
		this.ration = ration;
	}

	public Ration getRation() {
		return ration;
	}

	/** Called by AdsMogoWebView once the page that a click opened has loaded. */
	public void onPageComplete() {
	}

	public abstract void handle();

	public abstract void finish();

	public abstract Ration click();

	public abstract void clearCache();
}

/*
 * Runnable that asks a CustomAdapter to show its ad; a null adapter does nothing.
 */
package com.adsmogo.adapters.adnet;

final class AdRequestRunnable implements Runnable {

	private CustomAdapter adapter;

	public AdRequestRunnable(CustomAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		if(adapter != null) {
			adapter.showAd();
		}
	}//run

}//AdRequestRunnable

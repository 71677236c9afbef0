/*
 * Stand-in for the ad SDK's core listener (com.adsmogo.controller.listener.AdsMogoCoreListener): where an
 * adapter reports its ad view, or its failure.
 */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

public interface AdsMogoCoreListener {

	void requestAdFail(ViewGroup view);

	void requestAdSuccess(ViewGroup view, int networkType, int width, int height);
}

/*
 * Stand-in for the ad SDK's core (com.adsmogo.controller.AdsMogoCore): it keeps the shows and clicks that
 * the adapters count, as "show:type" and "click:type". The SDK's own reporting is not rebuilt.
 */
package com.adsmogo.controller;

import com.adsmogo.model.obj.Ration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsMogoCore {

	public final List<String> counts = new CopyOnWriteArrayList<String>();

	public void countShow(Ration ration) {
		counts.add("show:" + ration.type);
	}

	public void countClick(Ration ration) {
		counts.add("click:" + ration.type);
	}
}

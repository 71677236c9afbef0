/*
 * Stand-in for the usage-statistics SDK's event call (com.baidu.mobstat.b.a): it records each event
 * in this process and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {

	/** Recorded events, each as "eventId:label". */
	public static final List<String> events = new ArrayList<String>();

	public static void a(Context context, String eventId, String label) {
		events.add(eventId + ":" + label);
	}
}

/*
 * Stand-in for the ad SDK's ad-action helper (com.adsmogo.adview.AdActionHelper): shows an ad's text in
 * a dialog (confirming counts a click with the adapter's core) and opens an action URL.
 */
package com.adsmogo.adview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.AdsMogoCore;

public class AdActionHelper {

	private final Context context;

	public AdActionHelper(Context context) {
		this.context = context;
	}

	public void show(String title, String content, final AdsMogoAdapter adapter) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AdsMogoCore core = adapter.adsMogoCoreReference.get();
						if (core != null) {
							core.countClick(adapter.getRation());
						}
					}
				}).setNegativeButton("Cancel", null).show();
	}

	public void open(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

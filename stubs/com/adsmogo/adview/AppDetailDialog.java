/*
 * Stand-in for the ad SDK's app-detail dialog (com.adsmogo.adview.AppDetailDialog): shows an app's icon,
 * name and description with a download button, which downloads the app and counts the click.
 */
package com.adsmogo.adview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adapters.AppUtil;
import com.adsmogo.controller.AdsMogoCore;

import java.util.List;

public class AppDetailDialog extends Dialog {

	public AppDetailDialog(int rationType, String cid, AdsMogoLayout layout, final Context context, Drawable icon,
			final String appName, String appDescription, List<String> appImages, final String link,
			boolean isLaunch, final AdsMogoAdapter adapter) {
		super(context);
		setTitle(appName);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView description = new TextView(context);
		description.setText(appDescription);
		description.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		content.addView(description);
		Button download = new Button(context);
		download.setText("Download");
		download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppUtil.downloadApp(link, appName, context);
				AdsMogoCore core = adapter.adsMogoCoreReference.get();
				if (core != null) {
					core.countClick(adapter.getRation());
				}
				dismiss();
			}
		});
		content.addView(download);
		setContentView(content);
	}
}

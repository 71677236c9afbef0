/*
 * Stand-in for the offer wall (net.youmi.android.appoffers.YoumiOffersManager): it shows a dialog
 * with the account's points instead of the network's list of offers.
 */
package net.youmi.android.appoffers;

import android.app.AlertDialog;
import android.content.Context;

public class YoumiOffersManager {

	public static void showOffers(Context context, int type, YoumiPointsManager account) {
		new AlertDialog.Builder(context).setTitle("积分墙")
				.setMessage("当前积分：" + account.queryPoints())
				.setPositiveButton("确定", null).create().show();
	}
}

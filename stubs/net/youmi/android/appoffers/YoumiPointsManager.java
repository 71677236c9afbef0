/*
 * Stand-in for the offer wall's points account (net.youmi.android.appoffers). Nothing credits
 * points here but a test's own call to credit(), so spending answers unpaid until then.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiPointsManager {

	private static int points;
	private final int price;

	/** price: the points that one spendPoints call takes. */
	public YoumiPointsManager(int price) {
		this.price = price;
	}

	public int queryPoints() {
		synchronized (YoumiPointsManager.class) {
			return points;
		}
	}

	/** For tests only: credits points as if offers had been completed. */
	public static synchronized void credit(int amount) {
		points += amount;
	}

	public YoumiPointsManager prepare() {
		return this;
	}

	/** Takes the price from the account; false, and nothing taken, when too few points are left. */
	public boolean spendPoints(Context context) {
		synchronized (YoumiPointsManager.class) {
			if (points < price) {
				return false;
			}
			points -= price;
			return true;
		}
	}
}

package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Ads-off screen: the reward button opens the offer wall, the ads-off button spends points to save
 * ad_on=false. Both go through RewardClickListener.
 */
public class ad_off extends Activity {

	boolean adsEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_off);
		// One RewardClickListener serves both buttons, so it has to tell them apart by the clicked
		// view.
		RewardClickListener listener = new RewardClickListener(this);
		findViewById(R.id.btn_reward).setOnClickListener(listener);
		findViewById(R.id.btn_adoff).setOnClickListener(listener);
	}

	/** Closes the screen once a spend has been answered. */
	final void proceed() {
		finish();
	}

	/** Closes the screen after the "already off" notice. */
	final void onConfirm() {
		finish();
	}
}

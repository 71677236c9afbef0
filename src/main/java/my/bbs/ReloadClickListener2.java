package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Retry handler for the job_info list layout.
 */
final class ReloadClickListener2 implements
		View.OnClickListener {
	
	final job_info owner;
	private final LinearLayout linearLayout;
	
	
	ReloadClickListener2(job_info jobInfo,LinearLayout linearLayout) {
		owner = jobInfo;
		this.linearLayout=linearLayout;
	}

	@Override
	public final void onClick(View v) {
		
		// Layout is made non-clickable so repeated taps cannot start more reloads.
		linearLayout.setClickable(false);
		owner.reload();
		
	}   	        	   
	
}

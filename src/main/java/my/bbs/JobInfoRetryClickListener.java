/*
 * Retry handler that disables clicks on the content layout, then asks the owner to reload, so it
 * fires once until the layout is clickable again.
 */
package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

final class JobInfoRetryClickListener implements
		View.OnClickListener {
	
	final job_info owner;
	private final LinearLayout linearLayout;
	
	
	JobInfoRetryClickListener(job_info jobInfo,LinearLayout linearLayout) {
		owner = jobInfo;
		this.linearLayout=linearLayout;
	}

	@Override
	public final void onClick(View v) {
		
		linearLayout.setClickable(false);
		owner.reload();
		
	}   	        	   
	
}

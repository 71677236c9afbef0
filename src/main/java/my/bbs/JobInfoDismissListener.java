/*
 * Closes the dialog whose button was pressed; the button index is ignored, so it fits any cancel
 * button.
 */
package my.bbs;

import android.content.DialogInterface;

final class JobInfoDismissListener implements DialogInterface.OnClickListener {

	final job_info owner;

	JobInfoDismissListener(job_info jobInfo) {
		owner = jobInfo;
	}

	          @Override
	          public  final void onClick(DialogInterface dialog, int which) {
	                   
	        	   dialog.dismiss();
	        	   
	      }
	}

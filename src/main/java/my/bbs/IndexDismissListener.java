/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button index
 * arrives.
 */
package my.bbs;

import android.content.DialogInterface;

/*
 * 关闭对话框
 */
final class IndexDismissListener implements DialogInterface.OnClickListener {

	final index owner;

	IndexDismissListener(index index) {
		owner = index;
	}

@Override
public final void onClick(DialogInterface dialog, int which) {
	   dialog.dismiss();
}

}

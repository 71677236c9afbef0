/*
 * Applies the teach-in loaders' results on the UI thread. TeachInPageLoader sends 1 for a first
 * page, 0 on failure and 3 when there are no listings. TeachInAppendTask sends 2 for a further
 * page and -1 when it fails or finds nothing. Pages are appended to owner.items, and the footer
 * follows noMore, which the loaders set for pages under 20 rows.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

final class TeachInHandler extends Handler {
	final teach_in owner;
	private final LinearLayout layout;

	TeachInHandler(teach_in o, LinearLayout linearLayout) {
		owner = o;
		layout = linearLayout;
	}

	/** Shows "more", tappable, or, once noMore is set, load_over, untappable. */
	private void showFooter() {
		owner.moreText.setVisibility(View.VISIBLE);
		if (!owner.noMore) {
			owner.moreText.setText(R.string.more);
			owner.moreText.setClickable(true);
		} else {
			owner.moreText.setText(R.string.load_over);
			owner.moreText.setClickable(false);
		}
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.viewSwitcher.setDisplayedChild(1);
			owner.progressBar.setVisibility(View.GONE);
			owner.statusText.setText(R.string.load_error);
			// Makes the error layout tappable again. TeachInRetryClickListener turns this off
			// before it refreshes.
			layout.setClickable(true);
			break;
		// Message 1 is a first page.
		case 1:
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged();
			showFooter();
			// Child 0 is the list. The error and empty cases show child 1 with statusText.
			owner.viewSwitcher.setDisplayedChild(0);
			break;
		case 2:
			owner.moreText.setVisibility(View.GONE);
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged();
			showFooter();
			break;
		case -1:
			owner.moreText.setVisibility(View.VISIBLE);
			owner.moreText.setText(R.string.more);
			Toast.makeText(owner, "未知网络错误", Toast.LENGTH_LONG).show();
			break;
		case 3:
			owner.viewSwitcher.setDisplayedChild(1);
			owner.progressBar.setVisibility(View.GONE);
			owner.statusText.setText(R.string.load_xjover);
			break;
		default:
			break;
		}
	}
}

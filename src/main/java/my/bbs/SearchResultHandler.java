/*
 * Receives the results posted by the search_result loaders and updates the list, its footer
 * switcher and owner.moreText.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Applies loader results on the UI thread: 1 and 2 append their rows to the list, 0 shows the load error view,
 * -1 toasts after a failed "more" load.
 */
final class SearchResultHandler extends Handler {
	final search_result owner;
	private final ViewSwitcher viewSwitcher;
	private final ProgressBar progressBar;
	private final TextView errorText;
	private final LinearLayout footerLayout;

	SearchResultHandler(search_result search_result1, ViewSwitcher viewSwitcher1,
			ProgressBar progressBar1, TextView errorText1,
			LinearLayout footerLayout1) {	
		owner = search_result1;
		viewSwitcher = viewSwitcher1;
		progressBar = progressBar1;
		errorText = errorText1;
		footerLayout = footerLayout1;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // 刷新列表
			// Rows are added before notifyDataSetChanged so the list redraws with them; case 1
			// also switches the footer back to child 0 after an earlier error.
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged(); // 通知adapter数据已改变
			owner.moreText.setVisibility(View.VISIBLE);
			viewSwitcher.setDisplayedChild(0);
			owner.moreText.setText(R.string.more);
			break;
		case 2: // 刷新列表
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged(); // 通知adapter数据已改变
			owner.moreText.setVisibility(View.VISIBLE);
			owner.moreText.setText(R.string.more);
			break;
		case 0: // 加载异常
			// The footer shows child 1 with the error text; making it clickable lets
			// SearchResultRetryClickListener start a new refresh, which clears the flag again.
			viewSwitcher.setDisplayedChild(1);
			progressBar.setVisibility(View.GONE);
			errorText.setText(R.string.load_error);
			footerLayout.setClickable(true);
			break;
		case -1: // 更多项未加载成功时，出现toast
			// Restores the label that SearchResultMoreClickListener replaced with the loading
			// text.
			owner.moreText.setText(R.string.more);
			Toast.makeText(owner, "未知网络错误",
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}

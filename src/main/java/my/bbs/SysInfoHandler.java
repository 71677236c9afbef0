package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

final class SysInfoHandler extends Handler {
	final sysInfo owner;

	SysInfoHandler(sysInfo o) {
		owner = o;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Message 0 brings the rows that refill infos; child 0 of the switcher is the list view.
		case 0:
			owner.infos.clear();
			owner.infos.addAll((ArrayList) msg.obj);
			owner.viewSwitcher.setDisplayedChild(0);
			// The spinner takes no layout space once loading ends.
			owner.progressBar.setVisibility(View.GONE);
			owner.adapter.notifyDataSetChanged();

			break;
		// Message 1 means the query returned nothing; child 1 shows the message text.
		case 1:
			owner.viewSwitcher.setDisplayedChild(1);
			owner.progressBar.setVisibility(View.GONE);
			owner.statusText.setText(R.string.no_sysInfo);
			break;
		default:
			break;
		}
	}
}

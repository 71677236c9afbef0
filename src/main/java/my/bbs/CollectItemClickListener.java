/*
 * Routes a tap on a favorite to the screen that can show it. The first five characters of the
 * stored path decide the screen, and the row's company and date travel with it.
 */
package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Opens a favorite by its stored "web" value: "/job-" paths go to bbsIntent, "/job_" paths go to
 * jobIntent, and anything else is offered as an external link.
 */
final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final mycollect activity;
    private final ListView listView;
    private final Intent bbsIntent;
    private final Intent jobIntent;

    CollectItemClickListener(mycollect activity, ListView listView, Intent bbsIntent, Intent jobIntent) {
        this.activity = activity;
        this.listView = listView;
        this.bbsIntent = bbsIntent;
        this.jobIntent = jobIntent;
    }

    public final void onItemClick(AdapterView arg0, View view, int position, long id) {
        HashMap item = (HashMap) this.listView.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // substring(0, 5) throws on a "web" value shorter than five characters, so every stored
        // path is expected to be at least that long.
        if (item.get("web").toString().substring(0, 5).equals("/job-")) {
            bundle.putString("web", item.get("web").toString());
            // bbsIntent receives the company under the "title" key, whereas jobIntent below
            // receives it under "company".
            bundle.putString("title", item.get("company").toString());
            bundle.putString("date", item.get("date").toString());
            this.bbsIntent.putExtras(bundle);
            this.activity.startActivity(this.bbsIntent);
        } else if (item.get("web").toString().substring(0, 5).equals("/job_")) {
            bundle.putString("web", item.get("web").toString());
            bundle.putString("company", item.get("company").toString());
            bundle.putString("date", item.get("date").toString());
            this.jobIntent.putExtras(bundle);
            this.activity.startActivity(this.jobIntent);
        } else {
            // Any other value, such as one not starting with "/job", goes to the activity's
            // external-link dialog.
            this.activity.showExternalLinkDialog(item.get("web").toString());
        }
    }
}

/*
 * Opens a recommended item. The date is always bundled, and a tag number whenever one is set. The
 * URL at the same position in jobUrls then picks bbsIntent for "/job-" paths, jobIntent for the
 * host-prefixed address with its host removed, or otherwise the external-link dialog.
 */
package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final recommend activity;
    private final ListView listView;
    private final Intent bbsIntent;
    private final Intent jobIntent;

    RecommendItemClickListener(recommend activity, ListView listView, Intent bbsIntent, Intent jobIntent) {
        this.activity = activity;
        this.listView = listView;
        this.bbsIntent = bbsIntent;
        this.jobIntent = jobIntent;
    }

    public final void onItemClick(AdapterView arg0, View view, int position, long id) {
        HashMap item = (HashMap) this.listView.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("date", item.get("date").toString());
        try {
            // The row's image_mark drawable id becomes a number: the new tag gives 1, the other
            // tag gives 2, and any other id adds no key. A missing key reads as 0 through getInt.
            if (item.get("image_mark").equals(Integer.valueOf(R.drawable.image_tag_new))) {
                bundle.putInt("image_mark_no", 1);
            } else if (item.get("image_mark").equals(Integer.valueOf(R.drawable.image_tag_r))) {
                bundle.putInt("image_mark_no", 2);
            }
        } catch (Exception e) {
            bundle.putInt("image_mark_no", 0);
        }
        // A URL with neither prefix, however short, gets the external-link prompt.
        if (((String) this.activity.jobUrls.get(position)).toString().startsWith("/job-")) {
            bundle.putString("web", ((String) this.activity.jobUrls.get(position)).toString());
            bundle.putString("title", item.get("company").toString());
            // Because the Intents are reused and putExtras merges, keys left from an earlier tap
            // stay unless they are overwritten.
            this.bbsIntent.putExtras(bundle);
            this.activity.startActivity(this.bbsIntent);
        } else if (((String) this.activity.jobUrls.get(position)).toString().startsWith("http://my")) {
            bundle.putString("web", ((String) this.activity.jobUrls.get(position)).toString().replace("http://my.yingjiesheng.com", ""));
            bundle.putString("company", item.get("company").toString());
            this.jobIntent.putExtras(bundle);
            this.activity.startActivity(this.jobIntent);
        } else {
            this.activity.showExternalLinkDialog(((String) this.activity.jobUrls.get(position)).toString());
        }
    }
}

/*
 * Opens a search result using the URL stored at the same position in jobUrls, not in the row map.
 * One host prefix goes to jobIntent and the other to bbsIntent. In both cases the host is
 * stripped, leaving only the path.
 */
package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

final class MajorResultItemClickListener implements AdapterView.OnItemClickListener {
    final major_result majorResult;
    private final ListView listView;
    private final Intent jobIntent;
    private final Intent bbsIntent;

    MajorResultItemClickListener(major_result majorResult, ListView listView, Intent jobIntent, Intent bbsIntent) {
        this.majorResult = majorResult;
        this.listView = listView;
        this.jobIntent = jobIntent;
        this.bbsIntent = bbsIntent;
    }

    public final void onItemClick(AdapterView arg0, View v, int position, long arg3) {
        // jobUrls must stay aligned with the list rows, since both are read at the same position.
        HashMap item = (HashMap) this.listView.getItemAtPosition(position);
        // A URL matching neither prefix does nothing.
        if (((String) this.majorResult.jobUrls.get(position)).startsWith("http://my")) {
            Bundle bundle = new Bundle();
            bundle.putString("web", ((String) this.majorResult.jobUrls.get(position)).replace("http://my.yingjiesheng.com", ""));
            bundle.putString("date", item.get("date").toString());
            // The row's "job" text is sent as "company" here but as "title" for bbsIntent below.
            bundle.putString("company", (String) item.get("job"));
            this.jobIntent.putExtras(bundle);
            // The same Intent objects are reused across taps, and putExtras merges the new bundle
            // over earlier extras.
            this.majorResult.startActivity(this.jobIntent);
        } else if (((String) this.majorResult.jobUrls.get(position)).toString().startsWith("http://ww")) {
            Bundle bundle = new Bundle();
            bundle.putString("web", ((String) this.majorResult.jobUrls.get(position)).replace("http://www.yingjiesheng.com", ""));
            bundle.putString("title", (String) item.get("job"));
            bundle.putString("date", (String) item.get("date"));
            this.bbsIntent.putExtras(bundle);
            this.majorResult.startActivity(this.bbsIntent);
        }
    }
}

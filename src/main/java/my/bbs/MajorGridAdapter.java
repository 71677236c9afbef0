/*
 * Feeds the hot-majors grid, one map from items per row. Each map's values for the given keys are
 * written into the matching view ids. A row's three text views share one HotMajorClickListener
 * that knows the row index.
 */
package my.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MajorGridAdapter extends BaseAdapter {
    /**
     * Package-visible so that HotMajorClickListener can read its size, which decides which
     * resource arrays a tap uses.
     */
    ArrayList items;
    private int[] viewIds;
    private int   layoutId;
    private String[] keys;
    private LayoutInflater inflater;

    public MajorGridAdapter(Context ctx, ArrayList itemList, String[] keywords, int[] ids) {
        this.inflater = LayoutInflater.from(ctx);
        this.items = itemList;
        this.layoutId = R.layout.majorlistcontent;
        this.keys = keywords;
        this.viewIds = ids;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int arg0) {
        // getItem and getItemId return 0 for every position; getView reads rows straight from
        // items instead.
        return 0;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int rowIndex, View arg1, ViewGroup arg2) {
        // Every call builds a fresh row and ignores the recycled view.
        View convertView = this.inflater.inflate(this.layoutId, null);
        // keys and viewIds are parallel: keys[i] names the map entry shown in view viewIds[i], and
        // views that are not TextViews are skipped.
        for (int viewIndex = 0; viewIndex < this.keys.length; viewIndex++) {
            if (convertView.findViewById(this.viewIds[viewIndex]) instanceof TextView) {
                ((TextView) convertView.findViewById(this.viewIds[viewIndex])).setText((String) ((HashMap) this.items.get(rowIndex)).get(this.keys[viewIndex]));
            }
        }
        HotMajorClickListener listener = new HotMajorClickListener(this, rowIndex);
        TextView textView1 = (TextView) convertView.findViewById(R.id.tv_1);
        TextView textView2 = (TextView) convertView.findViewById(R.id.tv_2);
        TextView textView3 = (TextView) convertView.findViewById(R.id.tv_3);
        textView1.setOnClickListener(listener);
        textView2.setOnClickListener(listener);
        textView3.setOnClickListener(listener);
        return convertView;
    }
}

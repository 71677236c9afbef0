/*
 * Removes a favorite once the user confirms. It reads the row's stored "web" value, looks up the
 * matching joblist id, deletes that row, then reloads the whole list from the database and
 * refreshes the adapter.
 */
package my.bbs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

final class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectContextMenuListener owner;
    private final AdapterView.AdapterContextMenuInfo menuInfo;

    CollectDeleteConfirmListener(CollectContextMenuListener owner2, AdapterView.AdapterContextMenuInfo menuInfo2) {
        this.owner = owner2;
        this.menuInfo = menuInfo2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        int itemIndex = this.menuInfo.position;
        String itemURL = ((HashMap) this.owner.activity.favorites.get(itemIndex)).get("web").toString();
        // The list position only picks the item; the database row is found through its "web"
        // column.
        int deleteIndex = JobDbQueries.findIdByColumn(this.owner.activity.dbHelper, "joblist", "web", itemURL);
        JobDbQueries.deleteById(this.owner.activity.dbHelper, "joblist", deleteIndex);
        this.owner.activity.favorites.clear();
        // The same list is refilled, as the adapter holds it.
        this.owner.activity.favorites.addAll(JobDbQueries.queryJobList(this.owner.activity.dbHelper));
        this.owner.activity.adapter.notifyDataSetChanged();
        // Deleting the last favorite switches to the empty-state view, the same view
        // CollectHandler shows for code 1.
        if (this.owner.activity.favorites.size() == 0) {
            this.owner.activity.viewSwitcher.setDisplayedChild(1);
            this.owner.activity.progressBar.setVisibility(View.GONE);
            this.owner.activity.progressText.setText(R.string.no_collect);
        }
        Toast.makeText(this.owner.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
    }
}

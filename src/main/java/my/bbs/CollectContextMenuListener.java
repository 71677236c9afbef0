/*
 * Long-pressing a favorite opens a confirmation dialog. Its confirm button passes the pressed
 * row's menu info to CollectDeleteConfirmListener, and its cancel button does nothing.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

final class CollectContextMenuListener implements View.OnCreateContextMenuListener {
    final mycollect activity;

    CollectContextMenuListener(mycollect activity2) {
        this.activity = activity2;
    }

    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The cast assumes the menu was raised from an AdapterView, whose info carries the row
        // position.
        new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("您确定要取消收藏此条招聘信息？").setPositiveButton("确定", new CollectDeleteConfirmListener(this, (AdapterView.AdapterContextMenuInfo) menuInfo)).setNegativeButton("取消", new DialogNoopListener(this)).show();
    }
}

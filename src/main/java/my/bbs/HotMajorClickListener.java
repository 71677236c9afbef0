/*
 * Opens the result screen for one cell of the hot-majors grid. The row comes from the adapter and
 * the column from which of three text views was tapped, and together they index a string resource
 * array.
 */
package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class HotMajorClickListener implements View.OnClickListener {
    int column;
    final MajorGridAdapter adapter;
    private final int row;

    HotMajorClickListener(MajorGridAdapter adapter1, int row1) {
        this.adapter = adapter1;
        this.row = row1;
        this.column = 0;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_1:
                this.column = 0;
                break;
            case R.id.tv_2:
                this.column = 1;
                break;
            case R.id.tv_3:
                this.column = 2;
                break;
        }
        // A list of exactly 11 items selects the major arrays with sort 0; any other size selects
        // the job arrays with sort 1.
        if (this.adapter.items.size() == 11) {
            // Cells are numbered row by row, three per row, so row 2, column 1 gives index 2*3+1 =
            // 7.
            bundle.putString("major", major.instance.getResources().getStringArray(R.array.hotmajor)[(this.row * 3) + this.column]);
            bundle.putString("keyword", major.instance.getResources().getStringArray(R.array.major_keyword)[(this.row * 3) + this.column]);
            bundle.putInt("sort", 0);
        } else {
            bundle.putString("major", major.instance.getResources().getStringArray(R.array.hotjobname)[(this.row * 3) + this.column]);
            bundle.putString("keyword", major.instance.getResources().getStringArray(R.array.hotjob_keyword)[(this.row * 3) + this.column]);
            bundle.putInt("sort", 1);
        }
        Intent intent = new Intent(major.instance, major_result.class);
        intent.putExtras(bundle);
        major.instance.startActivity(intent);
    }
}

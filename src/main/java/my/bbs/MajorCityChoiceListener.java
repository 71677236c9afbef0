/*
 * Applies a city choice. The index picks the button label from major_city and the keyword from
 * majorcity_keyword, so both arrays must be the same length. refresh() runs only after the new
 * keyword and index are stored.
 */
package my.bbs;

import android.content.DialogInterface;
import android.widget.Button;

final class MajorCityChoiceListener implements DialogInterface.OnClickListener {
    final MajorCityClickListener host;
    private final Button button;

    MajorCityChoiceListener(MajorCityClickListener host1, Button button1) {
        this.host = host1;
        this.button = button1;
    }

    public final void onClick(DialogInterface dialog1, int which) {
        this.button.setText(this.host.majorResult.getResources().getStringArray(R.array.major_city)[which].toString());
        this.host.majorResult.cityKeyword = this.host.majorResult.getResources().getStringArray(R.array.majorcity_keyword)[which].toString();
        this.host.majorResult.cityIndex = which;
        this.host.majorResult.refresh();
        dialog1.dismiss();
    }
}

/*
 * Handles the two buttons of the ad-removal screen. One shows the offers; the other spends points
 * to turn ads off by writing ad_on as false to the "settings" preferences. bbsdetail reads that
 * preference when it starts.
 */
package my.bbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

final class RewardClickListener implements View.OnClickListener {
    final ad_off activity;
    private final YoumiPointsManager pointsManager = new YoumiPointsManager(100);

    RewardClickListener(ad_off activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
        SharedPreferences settings = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Read again on every click, so an earlier successful purchase is seen as ads already off.
        this.activity.adsEnabled = settings.getBoolean("ad_on", true);
        switch (v.getId()) {
            case R.id.btn_reward:
                {
                    YoumiOffersManager.showOffers(this.activity, 0, pointsManager.prepare());
                    break;
                }
            case R.id.btn_adoff:
                if (!this.activity.adsEnabled) new AlertDialog.Builder(this.activity).setTitle("友情提示").setMessage("应用广告已经去除，您无需重复消费积分").setPositiveButton("确定", new DialogConfirmListener(this)).create().show();
                if (this.activity.adsEnabled) {
                    pointsManager.prepare();
                    if (pointsManager.spendPoints(this.activity)) {
                        // The preference is committed before the success dialog is shown.
                        settings.edit().putBoolean("ad_on", false).commit();
                        new AlertDialog.Builder(this.activity).setTitle("友情提示").setMessage("应用广告去除成功！请享受无广告的纯净招聘信息").setPositiveButton("确定", new AdSkipListener(this)).create().show();
                        break;
                    }
                }
                // When the first spend fails, points are prepared and spent a second time, and
                // only a second failure shows the shortfall dialog.
                if (this.activity.adsEnabled) {
                    pointsManager.prepare();
                    if (!pointsManager.spendPoints(this.activity)) {
                        new AlertDialog.Builder(this.activity).setTitle("友情提示").setMessage("您的积分不足，请继续下载软件赚取积分").setPositiveButton("确定", new RetryDialogListener(this)).create().show();
                        break;
                    }
                }
                break;
        }
    }
}

package adswall;

import android.view.View;

import com.norritec.ads.Activity_ads_wall;

import java.util.TimerTask;

/** Kind 1 shows new ads in the rows; kind 0 shows the close button. Both run on the UI thread. */
public class AdsTimerTask extends TimerTask {
    public final Activity_ads_wall activity;
    public final int kind;

    public AdsTimerTask(Activity_ads_wall activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.runOnUiThread(activity::randomizeAds);
        } else {
            activity.runOnUiThread(() -> activity.closeLayout.setVisibility(View.VISIBLE));
        }
    }
}

package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.norritec.ads.Activity_ads_wall;
import com.norritec.fm_saf.Activity_SAF_fm;

import java.util.ArrayList;

import common.AdItem;
import filelist.FileListAdapter;

/**
 * Click listener of several screens; the kind picks the role. 0: a row of Activity_ads_wall opens
 * the store page of the ad it shows. 8: the filter button of Activity_SAF_fm opens the sort
 * spinner. 9: a row check box of filelist.FileListAdapter marks its item (the box's tag is the row
 * position).
 */
public final class OnCheckListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public OnCheckListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // a row of Activity_ads_wall: its tag is the index of the ad it shows
                Activity_ads_wall wall = (Activity_ads_wall) owner;
                AdItem ad = (AdItem) ((ArrayList) wall.adsData.h).get((Integer) v.getTag());
                wall.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.packageName)));
                break;
            }
            case 8:
                ((Activity_SAF_fm) owner).sortSpinner.performClick();
                break;
            case 9:
                FileListAdapter adapter = (FileListAdapter) owner;
                adapter.items.get((Integer) v.getTag()).selected = ((CheckBox) v).isChecked();
                break;
        }
    }
}

package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.fm_saf.Activity_SAF_fm;
import com.norritec.ftpclient.R;

/**
 * Spinner selection listener, kind 2 (the only one): the sort spinner of Activity_SAF_fm (0 name,
 * 1 type, 2 size, 3 date) shows the order on the filter button and re-sorts the list.
 */
public final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Activity_SAF_fm activity;

    public SortSpinnerListener(int kind, Activity_SAF_fm activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.initializing) {
            return;
        }
        switch (position) {
            case 0:
                activity.filterButton.setImageResource(R.drawable.fm_sort_name);
                break;
            case 1:
                activity.filterButton.setImageResource(R.drawable.fm_sort_type);
                break;
            case 2:
                activity.filterButton.setImageResource(R.drawable.fm_sort_size);
                break;
            case 3:
                activity.filterButton.setImageResource(R.drawable.fm_sort_date);
                break;
        }
        activity.OnAscendToggleBtn_Click(null);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

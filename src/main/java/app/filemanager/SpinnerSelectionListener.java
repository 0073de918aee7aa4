/*
 * Handles selection for two spinners chosen by type. For type 0, the sort spinner, it sorts the
 * activity's shared fileList with an ItemComparator chosen by position and sortOrderToggle, sets
 * the matching icon on filterButton, and notifies the adapter. For any other type, the folder
 * spinner, a position above 0 sets currentPath to a storage folder and shows it in pathText. It
 * then reloads fileList without config.txt and calls OnAscendToggleBtn_Click(null); position 0
 * does nothing.
 */
package app.filemanager;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager2.widget.ItemComparator;

import com.norritec.fm.fileManager_activity;
import com.norritec.ftpclient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import utils.AppUtils;

/**
 * Spinner selection listener for sort/folder spinners.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final fileManager_activity activity;
    public final int type;

    public SpinnerSelectionListener(fileManager_activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: // sortSpinner
                android.util.Log.v("start selected", String.valueOf(position));
                // When the toggle is checked, each sort position uses the first ItemComparator argument of
                // its pair, otherwise the second.
                boolean ascending = activity.sortOrderToggle.isChecked();
                // A position outside 0 to 3 matches no case, so nothing is sorted and the icon
                // stays, but the adapter is still notified.
                switch (position) {
                    case 0:
                        if (ascending) Collections.sort(activity.fileList, new ItemComparator(5));
                        else Collections.sort(activity.fileList, new ItemComparator(6));
                        activity.filterButton.setImageResource(R.drawable.fm_sort_name);
                        break;
                    case 1:
                        if (ascending) Collections.sort(activity.fileList, new ItemComparator(9));
                        else Collections.sort(activity.fileList, new ItemComparator(10));
                        activity.filterButton.setImageResource(R.drawable.fm_sort_type);
                        break;
                    case 2:
                        if (ascending) Collections.sort(activity.fileList, new ItemComparator(7));
                        else Collections.sort(activity.fileList, new ItemComparator(8));
                        activity.filterButton.setImageResource(R.drawable.fm_sort_size);
                        break;
                    case 3:
                        if (ascending) Collections.sort(activity.fileList, new ItemComparator(3));
                        else Collections.sort(activity.fileList, new ItemComparator(4));
                        activity.filterButton.setImageResource(R.drawable.fm_sort_date);
                        break;
                }
                // Collections.sort reorders fileList in place, so the list view has to be told to
                // redraw its rows.
                activity.fileListAdapter.notifyDataSetChanged();
                break;
            default: // folderSpinner
                // Position 0 returns at once, so ParentDirClickListener can reset this spinner to
                // 0 without triggering a second reload.
                if (position == 0)
                    return;
                if (position == 1) {
                    // An empty sdcardFolder means the storage root itself; otherwise it is joined
                    // as a subfolder, so "Maps" gives the root plus "/Maps".
                    if (activity.sdcardFolder.length() == 0) {
                        activity.currentPath = Environment.getExternalStorageDirectory().toString();
                    } else {
                        activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/" + activity.sdcardFolder;
                    }
                } else if (position == 2) {
                    // Wrapping the root in File only normalizes the path string, so position 2
                    // always lands on the external storage root.
                    activity.currentPath = new File(Environment.getExternalStorageDirectory().toString()).toString();
                } else {
                    // Every position above 2 goes to the public Downloads folder.
                    activity.currentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                }
                activity.pathText.setText(activity.currentPath);
                ArrayList<String> exception = new ArrayList<>();
                exception.add("config.txt");
                AppUtils.loadFileList(activity.currentPath, activity.filterPattern, exception, activity.fileList);
                activity.OnAscendToggleBtn_Click(null);
                break;
        }
    }

    /**
     * Clearing the selection leaves the list and path unchanged.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}

/*
 * Handles two buttons chosen by type: type 0 moves the activity up one folder, and any other type
 * opens the sort spinner. Going up updates the activity's currentPath, path text and folder
 * spinner, reloads fileList without config.txt, then calls OnAscendToggleBtn_Click(null).
 */
package app.filemanager;

import android.view.View;

import com.norritec.fm.fileManager_activity;

import java.util.ArrayList;

import utils.AppUtils;

/**
 * Click listener for parent directory breadcrumb.
 */
public final class ParentDirClickListener implements View.OnClickListener {

    public final fileManager_activity activity;
    public final int type;

    public ParentDirClickListener(fileManager_activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: { // parent2Button
                // The parent is the text before the last slash: "/a/b" gives "/a", "/a" gives "/"
                // through the i == 0 case, and a path with no slash stays unchanged.
                int i = activity.currentPath.lastIndexOf("/");
                String parent;
                if (i != -1) {
                    if (i != 0) {
                        parent = activity.currentPath.substring(0, i);
                    } else {
                        parent = activity.currentPath.substring(0, 1);
                    }
                } else {
                    parent = activity.currentPath;
                }
                // At the root the parent equals the current path, so the click does nothing.
                if (parent.equalsIgnoreCase(activity.currentPath))
                    return;
                activity.currentPath = parent;
                activity.pathText.setText(activity.currentPath);
                // Resetting the folder spinner to 0 does not reload again, because
                // SpinnerSelectionListener ignores position 0.
                activity.folderSpinner.setSelection(0);
                ArrayList<String> exception = new ArrayList<>();
                exception.add("config.txt");
                AppUtils.loadFileList(activity.currentPath, activity.filterPattern, exception, activity.fileList);
                activity.OnAscendToggleBtn_Click(null);
                break;
            }
            default: // filterButton
                activity.sortSpinner.performClick();
                break;
        }
    }
}

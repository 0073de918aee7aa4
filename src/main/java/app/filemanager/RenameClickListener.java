/*
 * Renames the file picked from a context menu to the name typed in nameInput, keeping it in the
 * current folder. On success it rescans the old and new paths, renames the FileItem and stores it
 * back at the menu position in fileList, then calls OnAscendToggleBtn_Click(null). An already
 * taken target name shows its own message; the other failures share a generic one.
 */
package app.filemanager;

import android.media.MediaScannerConnection;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norritec.fm.fileManager_activity;
import com.norritec.ftpclient.R;

import java.io.File;

/**
 * Click listener for rename dialog.
 * Renames the file to the name entered and updates the list entry.
 */
public final class RenameClickListener implements android.content.DialogInterface.OnClickListener {

    public final fileManager_activity activity;
    public final EditText nameInput;
    public final String oldPath;
    public final FileItem item;
    public final AdapterView.AdapterContextMenuInfo menuInfo;

    public RenameClickListener(fileManager_activity activity, EditText nameInput,
                              String oldPath, FileItem item, AdapterView.AdapterContextMenuInfo menuInfo) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.oldPath = oldPath;
        this.item = item;
        this.menuInfo = menuInfo;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        String fname = nameInput.getText().toString();
        String newpath = activity.currentPath + "/" + fname;
        int rc;
        File old_file = new File(oldPath);
        // rc codes: 0 renamed, -1 source no longer exists, -2 target name already taken, -3 the
        // file system refused the rename.
        if (!old_file.exists()) {
            rc = -1;
        } else if (new File(newpath).exists()) {
            // The target is checked before renameTo is called, so a file that already has the new
            // name is never passed to renameTo.
            rc = -2;
        } else {
            rc = old_file.renameTo(new File(newpath)) ? 0 : -3;
        }
        if (rc == 0) {
            MediaScannerConnection.scanFile(activity, new String[]{oldPath, newpath}, null, new MediaScanLogger());
            // The name is changed on item in place, and set stores it at the position captured
            // when the menu opened; an out-of-range position leaves fileList as it was.
            item.name = fname;
            int position = menuInfo.position;
            if (position >= 0 && position < activity.fileList.size()) {
                activity.fileList.set(position, item);
            }
            activity.OnAscendToggleBtn_Click(null);
        } else if (rc == -2) {
            android.support.v4.media.session.h_2.showMessage(activity.self, activity.appName,
                    activity.getString(R.string.fm_FAIL_RENAME_DST_EXIST), activity.appIconId);
        } else {
            android.support.v4.media.session.h_2.showMessage(activity.self, activity.appName,
                    activity.getString(R.string.fm_FAIL_TO_RENAME), activity.appIconId);
        }
    }
}

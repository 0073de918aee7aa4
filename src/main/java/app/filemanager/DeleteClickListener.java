/*
 * Deletes the file at path once the confirm dialog is clicked. It then asks the media scanner to
 * rescan the path, removes the matching row from the activity's shared fileList and refreshes
 * fileListAdapter. The row is found by the context-menu position captured when the menu opened, so
 * reordering fileList before confirming would remove a different row.
 */
package app.filemanager;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.AdapterView;

import com.norritec.fm.fileManager_activity;
import com.norritec.ftpclient.R;

import java.io.File;

/**
 * Click listener for file delete confirmation dialog.
 * Deletes the file and removes its entry from the list.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {

    public final fileManager_activity activity;
    public final String path;
    public final AdapterView.AdapterContextMenuInfo menuInfo;

    public DeleteClickListener(fileManager_activity activity, String path, AdapterView.AdapterContextMenuInfo menuInfo) {
        this.activity = activity;
        this.path = path;
        this.menuInfo = menuInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // rc stays false when the file is already gone, so a missing file takes the failure branch
        // and its row is kept.
        boolean rc = false;
        if (new File(path).exists()) {
            rc = new File(path).delete();
        }
        if (!rc) {
            android.support.v4.media.session.h_2.showMessage(activity.self, activity.appName,
                    activity.getString(R.string.fm_FAIL_TO_DELETE), activity.appIconId);
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{path, path}, null, new MediaScanLogger());
            int position = menuInfo.position;
            if (position >= 0 && position < activity.fileList.size()) {
                activity.fileList.remove(position);
            }
            activity.fileListAdapter.notifyDataSetChanged();
        }
    }
}

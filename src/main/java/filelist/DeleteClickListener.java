/*
 * Handles the confirming click of a delete dialog. It builds the document URI for fileName inside
 * the activity's folder and deletes it through DocumentsContract. When the delete succeeds, it
 * removes the matching list entry and calls OnLoadSaveBtn_Click(null) on the activity.
 */
package filelist;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import com.norritec.fm_saf.Activity_SAF_fm;

import java.io.FileNotFoundException;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final Activity_SAF_fm activity;
    /**
     * Index into activity.fileEntries; -1 means there is no entry to remove.
     */
    public final int position;
    public final String fileName;

    public DeleteClickListener(Activity_SAF_fm activity, int position, String fileName) {
        this.activity = activity;
        this.position = position;
        this.fileName = fileName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean deleted;
        String str = this.activity.logTag;
        // The name is encoded and appended to the folder URI after an encoded '/'.
        Uri uri = Uri.parse(this.activity.folderUri.toString() + "%2F" + Uri.encode(this.fileName));
        try {
            deleted = DocumentsContract.deleteDocument(this.activity.getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            Log.e(str, "Overwrite_handler: " + e.getMessage());
            return;
        }
        Log.v(str, "Delete " + this.fileName + " result=" + (deleted ? "ok" : "fail"));
        // Removing the entry and reloading happen only after a delete that succeeds and a position
        // that is not -1.
        if (!deleted || this.position == -1) {
            return;
        }
        this.activity.fileEntries.remove(this.position);
        this.activity.OnLoadSaveBtn_Click(null);
    }
}

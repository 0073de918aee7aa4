package app.filemanager;

import com.norritec.fm.fileManager_activity;

/**
 * Click listener for file selection result dialog.
 * Returns the selected file name to the caller and closes the activity.
 */
public final class FileResultClickListener implements android.content.DialogInterface.OnClickListener {

    public final fileManager_activity activity;
    public final String fileName;

    public FileResultClickListener(fileManager_activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.content.Intent result = new android.content.Intent();
        result.putExtra("FILENAME", fileName);
        // The caller reads the chosen name from the "FILENAME" extra.
        activity.setResult(android.app.Activity.RESULT_OK, result);
        // Finishing right after setResult hands the result back to the calling activity.
        activity.finish();
    }
}

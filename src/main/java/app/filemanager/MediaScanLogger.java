/*
 * Logs the path and resulting content URI each time the media scanner finishes a file passed in by
 * a delete or rename.
 */
package app.filemanager;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    private static final String TAG = "ExternalStorageEx";

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(TAG, "Scanned " + path + ":");
        Log.i(TAG, "-> uri=" + uri);
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import com.google.android.gms.internal.play_billing.c0_2;

import java.util.ArrayList;

import app.files.FileItem;
import license.UpdateInfo;

/** Static helpers of the app: the licence check. */
public final class d_2 {

    /**
     * The app's genuineness check: status 0 only when the installed app came from Google Play,
     * else 1.
     */
    public static UpdateInfo g(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return new UpdateInfo("com.android.vending".equals(installer) ? 0 : 1);
    }

    /**
     * Lists the folder of a document tree: the tree picked by ACTION_OPEN_DOCUMENT_TREE or a
     * folder document under it. Each entry gets its document uri, name, date, size and whether it
     * is a folder; nothing is selected. A folder that cannot be read gives an empty list.
     */
    public static ArrayList<FileItem> listDocuments(Context context, Uri uri) {
        ArrayList<FileItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String documentId = uri.getPathSegments().size() >= 4
                    ? DocumentsContract.getDocumentId(uri)
                    : DocumentsContract.getTreeDocumentId(uri);
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);
            cursor = context.getContentResolver().query(children, new String[]{"document_id", "_display_name", "last_modified", "_size", "mime_type"}, null, null, null);
            while (cursor.moveToNext()) {
                FileItem item = new FileItem();
                item.uri = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0));
                item.name = cursor.getString(1);
                item.modified = cursor.getLong(2);
                item.size = cursor.getLong(3);
                item.folder = DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(4));
                list.add(item);
            }
        } catch (Exception e) {
            Log.w("ziprecovery", "M: " + e);
        } finally {
            c0_2.closeQuietly(cursor);
        }
        return list;
    }

    /** The display name of a document, or null when it cannot be read. */
    public static String displayName(Context context, Uri uri) {
        return c0_2.queryString(context, uri, "_display_name");
    }
}

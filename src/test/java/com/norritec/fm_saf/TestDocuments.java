package com.norritec.fm_saf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A documents provider over a folder, for the tests: document ids are "root" and "root/<path>".
 * It answers the DocumentsContract queries, opens files and deletes documents. (Robolectric's
 * content resolver hands the old query form to providers, which DocumentsProvider refuses, so
 * this speaks the contract itself.)
 */
public class TestDocuments extends ContentProvider {
    public static final String AUTHORITY = "test.documents";
    public static File base;

    public static Uri tree() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    static File fileOf(String id) {
        return id.equals("root") ? base : new File(base, id.substring("root/".length()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String id = DocumentsContract.getDocumentId(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.getPathSegments().size() == 5) {        // .../document/<id>/children
            String[] names = fileOf(id).list();
            for (String name : names) {
                addRow(cursor, id + "/" + name);
            }
        } else {
            addRow(cursor, id);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String id) {
        File file = fileOf(id);
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            switch (cursor.getColumnName(i)) {
                case Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                case Document.COLUMN_DISPLAY_NAME: row[i] = file.getName(); break;
                case Document.COLUMN_SIZE: row[i] = file.length(); break;
                case Document.COLUMN_LAST_MODIFIED: row[i] = file.lastModified(); break;
                case Document.COLUMN_MIME_TYPE:
                    String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    row[i] = file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
                    break;
            }
        }
        cursor.addRow(row);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable("uri");       // DocumentsContract.deleteDocument
        if (!"android:deleteDocument".equals(method) || !fileOf(DocumentsContract.getDocumentId(uri)).delete()) {
            throw new IllegalStateException("Failed to delete " + uri);
        }
        return new Bundle();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

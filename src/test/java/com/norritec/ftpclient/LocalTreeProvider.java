/*
 * Fakes a documents provider over a real folder, so the app's document-tree code runs under
 * Robolectric. register() sets the static base and installs the provider. query() answers both
 * child listings and single-document lookups, openFile() opens the mapped file, and call() handles
 * creating and deleting documents. A document id maps to a file by dropping everything up to its
 * first colon and resolving the rest under base, so "primary:Download/sub" is base/Download/sub.
 * base is static, so the last register() call decides where every uri points.
 */
package com.norritec.ftpclient;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * A storage app's document tree over a folder of the test machine, spoken in the document
 * protocol that ACTION_OPEN_DOCUMENT_TREE hands out (tree/ID/document/ID[/children] uris,
 * android:createDocument, android:deleteDocument). Ids look like the phone's own: "primary:" + the path below base.
 */
public class LocalTreeProvider extends ContentProvider {
    static final String AUTHORITY = "com.norritec.test.documents";
    /**
     * Set by register(); every id resolves against it.
     */
    public static File base;

    /** Registers the provider over base and returns the tree uri of base/folder. */
    public static Uri register(File baseDir, String folder) {
        base = baseDir;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        // Installs the provider under AUTHORITY; grantUriPermissions lets uri grants on its
        // documents be handed to the screen.
        Robolectric.buildContentProvider(LocalTreeProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + folder);
    }

    static File file(String id) {
        // With no colon, indexOf returns -1 and substring(0) keeps the whole id.
        return new File(base, id.substring(id.indexOf(':') + 1));
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Tree uris have the segments tree, tree id, document, document id and an optional
        // "children"; index 3 is the document id, and five segments mean a child listing.
        List<String> p = uri.getPathSegments();
        String id = p.get(3);
        MatrixCursor c = new MatrixCursor(projection);
        if (p.size() == 5) {
            // Child ids are the parent id plus "/" plus the name, e.g.
            // "primary:Download/notes.txt"; rows follow File.list order, which is unspecified.
            for (String name : file(id).list()) row(c, id + "/" + name);
        } else if (file(id).exists()) {
            row(c, id);
        }
        return c;
    }

    static void row(MatrixCursor c, String id) {
        File f = file(id);
        String n = f.getName();
        // Folders get the directory mime; files get a mime from the .png, .jpg and .txt suffixes,
        // and anything else is application/octet-stream.
        String mime = f.isDirectory() ? Document.MIME_TYPE_DIR : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".txt") ? "text/plain" : "application/octet-stream";
        c.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, n)
                .add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_SIZE, f.length())
                .add(Document.COLUMN_MIME_TYPE, mime);
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Document uri to id to file; mode strings such as "r" or "w" are parsed the usual way.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public Bundle call(String method, String arg, Bundle extras) {
        // Both operations pass a uri under EXTRA_URI: for a delete it is the document itself, for
        // a create it is the parent folder.
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        if (method.equals("android:deleteDocument")) {
            // File.delete returns false for a missing file or a non-empty folder, and that is
            // turned into an exception.
            if (!file(DocumentsContract.getDocumentId(parent)).delete()) throw new IllegalStateException("delete " + parent);
            return new Bundle();
        }
        // Any method other than a delete is handled as a create, and the new id is the parent id
        // plus "/" plus the display name.
        String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
        File f = file(id);
        try {
            // The directory mime makes a folder, anything else an empty file; if either call
            // returns false because the name is taken, no other name is tried and the call fails.
            if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? !f.mkdir() : !f.createNewFile()) {
                throw new IOException("exists: " + id);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bundle out = new Bundle();
        // The new document's uri is built under the parent's tree, so it carries the same tree
        // grant.
        out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, id));
        return out;
    }

    /**
     * The table operations go unused by document access and answer with null or 0.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}

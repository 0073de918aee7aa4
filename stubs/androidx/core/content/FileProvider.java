/*
 * Stand-in for AndroidX FileProvider (not usable here: the served archive needs the Android
 * Gradle plugin). A content provider for the files under the roots of its paths xml, named in
 * the manifest's meta-data android.support.FILE_PROVIDER_PATHS (external-path, the only kind the
 * app's paths xml holds). A content URI is content://authority/<root name>/<path below the root>.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import provider.FileProviderRoots;

public class FileProvider extends ContentProvider {

    private FileProviderRoots roots;
    private String authority;

    /** The roots of the provider registered for authority, read from its paths xml. */
    public static FileProviderRoots c(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        XmlResourceParser parser = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
        if (parser == null) {
            throw new IllegalArgumentException("No android.support.FILE_PROVIDER_PATHS meta-data");
        }
        FileProviderRoots result = new FileProviderRoots(authority);
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only external-path entries become roots here, whereas the AndroidX FileProvider
                // also reads root-path, files-path, cache-path and the other kinds.
                if (type == XmlPullParser.START_TAG && "external-path".equals(parser.getName())) {
                    String path = parser.getAttributeValue(null, "path");
                    File base = Environment.getExternalStorageDirectory();
                    File root = path == null ? base : new File(base, path);
                    result.roots.put(parser.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to read the paths of " + authority, e);
        } finally {
            parser.close();
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // AndroidX throws a SecurityException here when the provider is exported or lacks
        // grantUriPermissions, but this stub checks neither.
        authority = info.authority.split(";")[0];
    }

    private File fileOf(Uri uri) {
        if (roots == null) {
            roots = c(getContext(), authority);
        }
        return roots.fileOf(uri.getEncodedPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        // A requested column other than these two stays null in this stub, whereas AndroidX leaves
        // such columns out of the cursor.
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(projection[i])) {
                row[i] = file.length();
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileOf(uri).getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file behind the URI and returns 1 or 0, but this stub throws
        // instead.
        throw new UnsupportedOperationException("No deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No updates");
    }
}

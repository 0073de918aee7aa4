/*
 * Holds one listing entry's metadata and fills a list of these entries from a folder's children.
 * collectMatching queries each child's columns, keeps folders along with their child count, and
 * keeps files only when a filter matches. formatModified prints the timestamp.
 */
package filelist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.c0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import k0.a_2;

public final class FileItem {
    public boolean isDirectory;
    public long size;
    public Uri uri;
    public String name;
    public long modified = 0;
    public long childCount = 0;
    public boolean selected = false;
    public a_2 document = null;

    public static void collectMatching(a_2 folder, ArrayList<FileItem> list, String[] filters) {
        // On null input, or when folder.A() is false, the method returns before clearing, so list
        // keeps its old items.
        if (folder == null || !folder.A() || filters == null) {
            return;
        }
        list.clear();
        outer:
        for (a_2 child : folder.C()) {
            // A child is taken only when read permission is granted and its mime_type is not
            // empty; any other child is left out.
            boolean readable = ((Activity) child.h).checkCallingOrSelfUriPermission((Uri) child.i, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(c0_2.queryString((Activity) child.h, (Uri) child.i, "mime_type"));
            if (readable) {
                FileItem fileItem = new FileItem();
                fileItem.name = c0_2.queryString((Activity) child.h, (Uri) child.i, "_display_name");
                "vnd.android.document/directory".equals(c0_2.queryString((Activity) child.h, (Uri) child.i, "mime_type"));
                fileItem.size = c0_2.queryLong((Activity) child.h, (Uri) child.i, "_size");
                fileItem.uri = child.y();
                fileItem.modified = c0_2.queryLong((Activity) child.h, (Uri) child.i, "last_modified");
                fileItem.document = child;
                fileItem.isDirectory = child.A();
                if (!fileItem.isDirectory) {
                    // files matching none of the filters are skipped
                    int i = 0;
                    while (true) {
                        if (i >= filters.length) {
                            continue outer;
                        }
                        if (filters[i].compareToIgnoreCase("*.*") == 0) {
                            break;
                        }
                        if (filters[i].compareToIgnoreCase(com.bumptech.glide.c_2.fileExtension(fileItem.name)) == 0) {
                            break;
                        } else {
                            i++;
                        }
                    }
                } else {
                    // Folders skip the filter check; childCount lists the child's entries a second
                    // time.
                    fileItem.childCount = child.C().length;
                }
                list.add(fileItem);
            }
        }
    }

    public final String formatModified() {
        // modified is taken as epoch milliseconds in the default time zone, so 0 prints 1970-01-01
        // 00:00:00 only when that zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.modified);
    }
}

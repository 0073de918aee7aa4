/*
 * Mutable record of one listed entry: its Uri, name, modified time, size, folder flag and
 * selection state.
 */
package app.files;

import android.net.Uri;

public final class FileItem {

    public Uri uri;
    public String name;
    public long modified;
    public long size;
    public boolean folder;
    public boolean selected;
}

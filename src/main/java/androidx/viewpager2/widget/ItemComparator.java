package androidx.viewpager2.widget;

import android.support.v4.media.session.h_2;

import com.norritec.ftp.data.MyFile;

import java.util.Comparator;

/**
 * List orders; the kind picks the element type and the order. Folders always come before files.
 * Kinds 3 to 10 take app.filemanager.FileItem (fileManager_activity), 11 to 18 filelist.FileItem
 * (Activity_SAF_fm), 19 to 26 app.files.FileItem (the main screen's local list, Myapp.sort). In
 * each range the pairs are date, name, size and type, ascending first and then descending (3 date
 * ascending, 4 date descending, 5 name ascending, ...). Kinds 27 to 29 take MyFile (the remote
 * list): 27 date ascending, 28 date descending, 29 name ascending.
 */
public final class ItemComparator implements Comparator {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind >= 3 && kind <= 10) {
            app.filemanager.FileItem fileA = (app.filemanager.FileItem) a;
            app.filemanager.FileItem fileB = (app.filemanager.FileItem) b;
            if (fileA.isDirectory != fileB.isDirectory)
                return fileA.isDirectory ? -1 : 1;
            return order(kind - 3, fileA.modifiedTime, fileB.modifiedTime, fileA.name, fileB.name, fileA.size, fileB.size);
        }
        if (kind >= 11 && kind <= 18) {
            filelist.FileItem itemA = (filelist.FileItem) a;
            filelist.FileItem itemB = (filelist.FileItem) b;
            if (itemA.isDirectory != itemB.isDirectory)
                return itemA.isDirectory ? -1 : 1;
            return order(kind - 11, itemA.modified, itemB.modified, itemA.name, itemB.name, itemA.size, itemB.size);
        }
        if (kind >= 19 && kind <= 26) {
            app.files.FileItem itemA = (app.files.FileItem) a;
            app.files.FileItem itemB = (app.files.FileItem) b;
            if (itemA.folder != itemB.folder)
                return itemA.folder ? -1 : 1;
            return order(kind - 19, itemA.modified, itemB.modified, itemA.name, itemB.name, itemA.size, itemB.size);
        }
        if (kind >= 27 && kind <= 29) {
            MyFile fileA = (MyFile) a;
            MyFile fileB = (MyFile) b;
            if (fileA.isDirectory != fileB.isDirectory)
                return fileA.isDirectory ? -1 : 1;
            return order(kind - 27, fileA.lastModified, fileB.lastModified, fileA.name, fileB.name, fileA.size, fileB.size);
        }
        throw new ClassCastException();
    }

    /** step: 0/1 date, 2/3 name, 4/5 size, 6/7 type (extension, then name); odd steps descend. */
    private static int order(int step, long timeA, long timeB, String nameA, String nameB, long sizeA, long sizeB) {
        int r;
        switch (step / 2) {
            case 0:
                r = Long.compare(timeA, timeB);
                break;
            case 1:
                r = nameA.compareToIgnoreCase(nameB);
                break;
            case 2:
                r = Long.compare(sizeA, sizeB);
                break;
            default:
                r = h_2.fileExtension(nameA).compareToIgnoreCase(h_2.fileExtension(nameB));
                if (r == 0)
                    r = nameA.compareToIgnoreCase(nameB);
                break;
        }
        return step % 2 == 0 ? r : -r;
    }
}

/*
 * Orders objects for sorting, with a mode number fixed at construction choosing both the expected
 * element type and the order. Modes 0 to 4 compare MyFile entries. They put directories ahead of
 * files and compare name, size or the h_2.fileExtension result only between two entries of the
 * same kind. Modes 5 and 7 subtract integer fields, and mode 6 always throws. Any other mode
 * orders Views by elevation, highest first.
 */
package app.files;

import android.support.v4.media.session.h_2;
import android.view.View;

import app.items.SizedItem;
import app.ranking.RankedItem;
import app.views.ViewElevationHelper;
import app.views.ViewTagStore;

import com.norritec.ftp.data.MyFile;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class FileComparator implements Comparator {

    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {

        switch (mode) {
            case 0:
                MyFile fileA = (MyFile) a;
                MyFile fileB = (MyFile) b;
                // Descending by name, ignoring case.
                if (fileA.isDirectory == fileB.isDirectory)
                    return -fileA.name.compareToIgnoreCase(fileB.name);
                // Reached when exactly one entry is a directory, which then sorts first whatever
                // the names; for example, directory "z" against file "a" gives -1.
                return fileA.isDirectory ? -1 : 1;
            case 1:
                fileA = (MyFile) a;
                fileB = (MyFile) b;
                // Smallest first.
                if (fileA.isDirectory == fileB.isDirectory)
                    return Long.compare(fileA.size, fileB.size);
                return fileA.isDirectory ? -1 : 1;
            case 2:
                fileA = (MyFile) a;
                fileB = (MyFile) b;
                // Largest first.
                if (fileA.isDirectory == fileB.isDirectory)
                    return Long.compare(fileB.size, fileA.size);
                return fileA.isDirectory ? -1 : 1;
            case 3:
                fileA = (MyFile) a;
                fileB = (MyFile) b;
                String nameA = h_2.fileExtension(fileA.name);
                String nameB = h_2.fileExtension(fileB.name);
                // Ascending by the string h_2.fileExtension returns for each name, ignoring case; mode 4
                // reverses it.
                if (fileA.isDirectory == fileB.isDirectory)
                    return nameA.compareToIgnoreCase(nameB);
                return fileA.isDirectory ? -1 : 1;
            case 4:
                fileA = (MyFile) a;
                fileB = (MyFile) b;
                nameA = h_2.fileExtension(fileA.name);
                nameB = h_2.fileExtension(fileB.name);
                if (fileA.isDirectory == fileB.isDirectory)
                    return -nameA.compareToIgnoreCase(nameB);
                return fileA.isDirectory ? -1 : 1;
            case 5:
                // Lower rank sorts first: ranks 2 and 5 give -3.
                return ((RankedItem) a).rank - ((RankedItem) b).rank;
            case 6:
                // this mode has no comparable element type
                if (a == null) {
                    // When a is null, this throws NullPointerException if b is also null;
                    // otherwise the ClassCastException below is thrown.
                    b.getClass();
                    throw new ClassCastException();
                }
                throw new ClassCastException();
            case 7:
                // Smaller size sorts first; sizes 10 and 4 give 6, so the second item comes first.
                return ((SizedItem) a).size - ((SizedItem) b).size;
            default:
                View viewA = (View) a;
                View viewB = (View) b;
                WeakHashMap weakMap = ViewTagStore.viewMap;
                float elevationA = ViewElevationHelper.getElevation(viewA);
                float elevationB = ViewElevationHelper.getElevation(viewB);
                // Higher elevation sorts first: 8f against 2f returns -1.
                if (elevationA > elevationB)
                    return -1;
                else if (!(elevationA < elevationB))
                    return 0;
                return 1;
        }
    }
}

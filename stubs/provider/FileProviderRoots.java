/*
 * Stand-in for the path strategy of AndroidX FileProvider (FileProvider.SimplePathStrategy; not
 * usable here: the served archive needs the Android Gradle plugin). The named roots of a
 * provider's paths xml, as canonical folders.
 */
package provider;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileProviderRoots {

    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    public FileProviderRoots(String authority) {
        this.authority = authority;
    }

    /** True when path is the folder root or lies below it. */
    public static boolean isInsideRoot(String path, String root) {
        String folder = root.endsWith("/") ? root : root + "/";
        return path.equals(root) || path.startsWith(folder);
    }

    /** The file that a content URI path names: its first segment is a root name. */
    public File fileOf(String encodedPath) {
        String path = encodedPath.startsWith("/") ? encodedPath.substring(1) : encodedPath;
        int slash = path.indexOf('/');
        if (slash == -1) {
            throw new IllegalArgumentException("No root in " + encodedPath);
        }
        File root = roots.get(Uri.decode(path.substring(0, slash)));
        if (root == null) {
            throw new IllegalArgumentException("Unknown root in " + encodedPath);
        }
        File file;
        try {
            file = new File(root, Uri.decode(path.substring(slash + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve " + encodedPath);
        }
        if (!isInsideRoot(file.getPath(), root.getPath())) {
            throw new SecurityException("Outside its root: " + encodedPath);
        }
        return file;
    }
}

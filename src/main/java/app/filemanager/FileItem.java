package app.filemanager;

/**
 * File item container for the file list.
 */
public final class FileItem {
    public String name;
    public long size;
    public long modifiedTime;
    public boolean isDirectory;
    /**
     * Shown only for directories; files show their byte size instead.
     */
    public long itemCount;

    public FileItem() {
    }
}

package app.filemanager;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder for file list adapter. */
public final class FileItemViewHolder {
    public TextView nameView;
    public TextView dateView;
    public ImageView iconView;
    /**
     * Shows the item count for directories and the formatted byte size for files.
     */
    public TextView sizeView;

    public FileItemViewHolder() {}
}

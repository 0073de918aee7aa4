/*
 * Caches the four child views of one remote-file row for recycling.
 */
package app.filebrowser.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RemoteFileHolder {
    public TextView nameView, dateView, sizeView;
    public ImageView iconView;
}

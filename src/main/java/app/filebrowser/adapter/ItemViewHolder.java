/*
 * Caches the icon, name, date and size views of one list row.
 */
package app.filebrowser.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder
{
    public ImageView iconView;
    public TextView nameView;
    public TextView dateView;
    public TextView sizeView;
}

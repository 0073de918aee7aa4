/*
 * Caches one row's four views so getView avoids repeated findViewById lookups.
 */
package filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public TextView dateView;
    public CheckBox checkBox;
    public ImageView icon;
    public TextView nameView;
}

/*
 * Groups two text views and a checkbox in plain, mutable fields.
 */
package app.theme;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {
    public TextView title;
    public TextView subtitle;
    public CheckBox checkBox;
}

package app.site.adapter;

import android.widget.TextView;

/** The views of one row of the site list (listadapter_site_main). */
public final class SiteItemHolder {
    public TextView nameView;
    public TextView typeView;
    public TextView hostView;
    public TextView userView;
}

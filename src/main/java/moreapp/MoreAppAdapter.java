/*
 * Flattens a list of sections into one scrolling list, where each section contributes a header row
 * followed by its apps. getItem, getItemViewType and isEnabled all walk items the same way, so a
 * position maps to the same object in each. getView then binds a header layout or an app layout
 * according to that object's class.
 */
package moreapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.k0_2;

import com.norritec.ftpclient.R;

import java.util.ArrayList;

/**
 * The more-apps list: each section is a header row followed by one row per app. getItem gives the
 * MoreAppSection of a header row and the MoreAppItem of an app row. listHelper holds the header
 * colours (b background, c text).
 */
public class MoreAppAdapter extends BaseAdapter {
    public ArrayList<MoreAppSection> items;
    public LayoutInflater inflater;
    public k0_2 listHelper;

    /** kind 0 is the only one. */
    public MoreAppAdapter(int kind) {
    }

    @Override
    public int getCount() {
        int n = 0;
        for (MoreAppSection sec : items) {
            // Each section adds one row for its header; for example, sections with 2 and 0 apps
            // give 3 + 1 = 4 rows.
            n += 1 + sec.apps.size();
        }
        return n;
    }

    @Override
    public Object getItem(int position) {
        for (MoreAppSection sec : items) {
            // With sections of 2 and 3 apps, position 4 becomes 3 after the first header and 1
            // after its apps. Then it becomes 0 past the second header, giving that section's
            // first app. A position at or past getCount gives null.
            if (position == 0) {
                return sec;
            }
            position--;
            if (position < sec.apps.size()) {
                return sec.apps.get(position);
            }
            position -= sec.apps.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep header views recycling only into header rows and app views only into
        // app rows. getView relies on this when it reuses convertView without checking its layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof MoreAppSection ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they cannot be clicked or selected.
        return getItem(position) instanceof MoreAppItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof MoreAppSection) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.moreapp_listadapter_section, parent, false);
            }
            TextView tv = convertView.findViewById(R.id.tv_title);
            tv.setText(((MoreAppSection) item).title);
            tv.setBackgroundColor(listHelper.b);
            tv.setTextColor(listHelper.c);
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.moreapp_listadapter_app, parent, false);
        }
        MoreAppItem app = (MoreAppItem) item;
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(app.icon);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(app.title);
        ((TextView) convertView.findViewById(R.id.tv_description)).setText(app.description);
        return convertView;
    }
}

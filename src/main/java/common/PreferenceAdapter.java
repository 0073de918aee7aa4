/*
 * Feeds a two-row settings list where each row shows a fixed title and, beneath it, the current
 * choice taken from data. The language name is looked up in LanguageInfo.load, and the theme index
 * maps to a string resource. getView reads inflater, context and data, so they must be assigned
 * before the list draws.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norritec.act_preference.Activity_preferences;
import com.norritec.act_preference.PreferenceData;
import com.norritec.ftpclient.R;

import java.util.ArrayList;

import app.theme.ViewHolder;
import locales.LanguageInfo;

/**
 * The preference list: row 0 the language (LangPrefData index), row 1 the theme
 * (darkThemeIndex: 1 light, 2 dark, else the system's).
 */
public class PreferenceAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity_preferences context;
    public PreferenceData data;

    /** kind 1 is the only one. */
    public PreferenceAdapter(int kind) {
    }

    @Override
    public int getCount() {
        // Fixed at two to match getView's two branches; any position other than 0 draws the theme
        // row.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder kept in its tag, which skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_preference, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.subtitle = convertView.findViewById(R.id.tv_subtitle);
            holder.checkBox = convertView.findViewById(R.id.cb_pref);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The rows hold choices, not switches, so the check box stays hidden.
        holder.checkBox.setTag(position);
        holder.checkBox.setVisibility(View.GONE);
        if (position == 0) {
            holder.title.setText(R.string.LANGUAGE);
            ArrayList<LanguageInfo> list = LanguageInfo.load(context);
            int idx = data.langPrefData.locale_idx;
            // An index at or past the list size, for example 3 with the two-entry list, shows an
            // empty subtitle instead of throwing.
            holder.subtitle.setText(idx < list.size() ? list.get(idx).name : "");
        } else {
            holder.title.setText(R.string.theme);
            int theme = data.darkThemeIndex;
            // Any value other than 1 or 2, 0 included, shows the system theme.
            holder.subtitle.setText(theme == 1 ? R.string.theme_light : theme == 2 ? R.string.theme_dark : R.string.theme_system);
        }
        return convertView;
    }
}

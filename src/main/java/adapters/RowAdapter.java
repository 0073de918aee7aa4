/*
 * Binds rows of an Android list from items, with kind choosing the layout and the fields shown:
 * kind 1 builds in-app product rows, and any other kind builds language rows. A row reuses the
 * recycled view it is given and inflates a new one only when none is passed.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.ftpclient.R;
import com.norritec.inapp.DemoData;

import java.util.ArrayList;

import locales.LanguageInfo;

/**
 * Kind 1: the in-app products (DemoData), the title and, once bought, the product's thanks text.
 * Kind 2: the languages (LanguageInfo), the name and a mark on the selected one.
 */
public class RowAdapter extends BaseAdapter {
    /**
     * Only 1 selects the product branch of getView; every other value falls through to the
     * language rows.
     */
    public final int kind;
    /**
     * The constructor sets neither inflater nor items, so the owner must assign both before the
     * list first calls getCount or getView.
     */
    public LayoutInflater inflater;
    public ArrayList items;

    public RowAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (kind == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listadapter_inapp, parent, false);
            }
            DemoData data = (DemoData) items.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.title);
            TextView status = convertView.findViewById(R.id.tv_status);
            status.setText(data.product.title);
            // GONE rather than INVISIBLE, so an unbought product's row takes no room for the empty
            // thanks line.
            status.setVisibility(data.product.purchased ? View.VISIBLE : View.GONE);
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_lang, parent, false);
        }
        LanguageInfo li = (LanguageInfo) items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(li.name);
        ((RadioButton) convertView.findViewById(R.id.rb_selected)).setChecked(li.selected);
        return convertView;
    }
}

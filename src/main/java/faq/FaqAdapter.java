/*
 * Binds FAQ topics to list rows by writing each FaqItem's title into the tv_title view of the
 * layout given at construction. The same list is also handed to ArrayAdapter.
 */
package faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norritec.ftpclient.R;

import java.util.ArrayList;

/** The FAQ topic list: one title per row. */
public class FaqAdapter extends ArrayAdapter<FaqItem> {
    public ArrayList<FaqItem> items;
    public LayoutInflater inflater;
    public final int layout;

    public FaqAdapter(Context context, int layout, ArrayList<FaqItem> items) {
        super(context, layout, items);
        this.layout = layout;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; a reused row just gets its title
            // replaced.
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(items.get(position).title);
        return convertView;
    }
}

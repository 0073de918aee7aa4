/*
 * A tap on a more-apps row starts an ACTION_VIEW intent on that row's marketUrl, which opens the
 * app's store page.
 */
package androidx.appcompat.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.more_app.Activity_moreapp;

import moreapp.MoreAppItem;

/** Kind 1: a row of the more-apps list opens the store page of its app. */
public final class MoreAppClickListener implements AdapterView.OnItemClickListener {
    public final Activity_moreapp activity;
    public final ListView listView;

    /**
     * kind is not stored, so every instance behaves the same.
     */
    public MoreAppClickListener(int kind, Activity_moreapp activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the listView given at construction; a row whose item is not a
        // MoreAppItem does nothing.
        Object item = listView.getItemAtPosition(position);
        if (item instanceof MoreAppItem) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((MoreAppItem) item).marketUrl)));
        }
    }
}

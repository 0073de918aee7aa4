/*
 * Shows the scanned host addresses in a RecyclerView and turns a tap into the result of the scan
 * screen. The adapter only reads the hosts list it was given, at each bind and each count, so
 * changes to that list appear once the adapter is notified.
 */
package ping;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norritec.act_ping_main.Activity_ping_main;

import java.util.ArrayList;

/**
 * The hosts found by the network scan, one address a row. Tapping a row returns that address as
 * "ip" to the screen that started the scan and closes it.
 */
public final class HostAdapter extends RecyclerView.Adapter<HostAdapter.Holder> {
    /**
     * Held by reference, not copied; each element is cast to String on bind, so the list must hold
     * only strings.
     */
    public final ArrayList hosts;
    public final Activity_ping_main activity;

    public HostAdapter(ArrayList hosts, Activity_ping_main activity) {
        this.hosts = hosts;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the click listener created below can capture this row's address; a
        // recycled holder gets a new listener on its next bind.
        final String ip = (String) hosts.get(position);
        holder.ipView.setText(ip);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ip", ip);
                // RESULT_OK with the "ip" extra goes back to the activity that started this one
                // for a result, and finish then closes the scan screen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView ipView;

        public Holder(View itemView) {
            super(itemView);
            // text1 is the single TextView of the simple_list_item_1 layout inflated in
            // onCreateViewHolder.
            ipView = itemView.findViewById(android.R.id.text1);
        }
    }
}

package androidx.emoji2.text;

import android.view.View;

import com.google.android.gms.internal.play_billing.PingState;
import com.norritec.act_ping_main.Activity_ping_main;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;

/**
 * One probe of the network scan (kind 1): asks whether ip answers within a second and, if it does,
 * adds it to the screen's host list. The probe that finishes the scan (255 of them: the 256
 * addresses of the subnet without the device's own) shuts the executor down and hides the
 * progress bar.
 */
public final class PingTask implements Runnable {
    public final PingState state;
    public final String ip;
    public final ExecutorService executor;
    public final int kind;

    public PingTask(PingState state, String ip, ExecutorService executor, int kind) {
        this.state = state;
        this.ip = ip;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean reachable;
        try {
            reachable = InetAddress.getByName(ip).isReachable(1000);
        } catch (IOException e) {
            reachable = false;
        }
        final Activity_ping_main activity = state.activity;
        synchronized (state.lock) {
            if (reachable) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hosts.add(ip);
                        activity.adapter.notifyDataSetChanged();
                    }
                });
            }
            state.finished++;
            if (state.finished == 255) {
                executor.shutdown();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
}

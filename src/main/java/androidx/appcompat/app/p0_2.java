package androidx.appcompat.app;

import android.content.Intent;

import java.util.ArrayList;

import common.AdItem;
import dialog.DialogCallback;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.ftp.act_sftp.Activity_client2;

import com.google.android.gms.internal.play_billing.o2_2;

/**
 * Several roles; the constructor picks one. new(): the ad list of Activity_ads_wall, h the
 * ArrayList of AdItem, b true to keep only the ads meant for every language.
 */
public final class p0_2 implements DialogCallback {
    public Object h;
    public boolean b;

    public p0_2() {
    }

    /**
     * The callback of the main screen's dialog that a folder transfer needs the unlock item: h the
     * Activity_client2, b true for a download and false for an upload.
     */
    public p0_2(Activity_client2 activity, boolean download) {
        this.h = activity;
        this.b = download;
    }

    /** Unlock dialog: button 0 (OK) only closes it, button 1 (unlock) opens Activity_inapp. */
    @Override
    public final void handleDialogClick(int which) {
        if (which == 1) {
            Activity_client2 activity = (Activity_client2) h;
            activity.startActivity(new Intent(activity, Activity_inapp.class));
        }
    }

    /** Adds an ad to list; with b set, only one whose enabled is true. */
    public final void c(ArrayList list, boolean enabled, int icon, String title, String description, String packageName) {
        if (!b || enabled) {
            list.add(new AdItem(icon, title, description, packageName));
        }
    }

    /**
     * Dead role (Play Billing's event logger, named only by MultiRoleHelper's billing-logger
     * members): h holds its transport t0_2, b is set when none could be made. The stand-in
     * transport sends nothing, so the event is dropped.
     */
    public final void h(o2_2 event) {
    }
}

/*
 * Robolectric tests of the in-app purchase screen, which lists a single product. With no purchase,
 * restore on open and restore from the menu only report that there is none, and a tap unlocks
 * nothing. Without a network, restore shows a dialog instead of its toast. A purchase recorded
 * before a tap, or before the screen opens, is acknowledged, marks the product purchased and sets
 * hasUnlocked. The last test passes purchases straight to the activity's c method and checks that
 * none of other, pending or failed is acknowledged.
 */
package com.norritec.act_inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Activity_inappTest {

    /**
     * Runs after every test; the tests that expect no purchase depend on nothing recorded by an
     * earlier test carrying over.
     */
    @After
    public void forgetPurchases() {
        c_2.clearPurchases();
    }

    private static Activity_inapp open() {
        return Robolectric.buildActivity(Activity_inapp.class).setup().get();
    }

    /**
     * The message text of the most recent AlertDialog shown in this test.
     */
    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void unpaidProductRestoreAndPurchaseUnlockNothing() {
        Activity_inapp activity = open();
        ListView lv = activity.findViewById(R.id.lv);
        // The screen lists a single product row.
        assertEquals(1, lv.getAdapter().getCount());
        // populateItems makes the ListView create its child rows, so getChildAt(0) is not null.
        shadowOf(lv).populateItems();
        assertEquals("Unlock folder transfer", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // the id stays the opaque token
        assertEquals(activity.app.encodedIds[0], activity.data_list.get(0).product.productId);
        // The toast is already there right after open, so restore runs by itself when the screen
        // starts, before any menu tap.
        assertEquals("No purchase to restore.", ShadowToast.getTextOfLatestToast());

        // Resetting here makes the next assertion prove that the menu restore shows its own toast,
        // not the one left from opening.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.menu_restore);
        assertEquals("No purchase to restore.", ShadowToast.getTextOfLatestToast());

        // Tapping the only row selects index 0, but with no purchase recorded it neither unlocks
        // nor shows a dialog.
        shadowOf(lv).performItemClick(0);
        assertEquals(0, activity.selected_idx);
        assertFalse(activity.app.hasUnlocked);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void restoreWithoutNetworkOnlySaysSo() {
        Activity_inapp activity = open();
        ShadowToast.reset();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.menu_restore);
        assertEquals("No network connection", dialogMessage());
        // The toasts were reset above, so null here means restore stopped at the network dialog
        // and never reached its result toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRecordedPurchaseIsAcknowledgedAndUnlocks() {
        Activity_inapp activity = open();
        // The purchase is recorded after open, so it is the tap below that leads to it being
        // handled.
        Purchase bought = c_2.recordPurchase(activity.app.encodedIds[0], "token-1");
        shadowOf((ListView) activity.findViewById(R.id.lv)).performItemClick(0);
        // The acknowledged flag read from bought.c is true after the tap.
        assertTrue(bought.c.optBoolean("acknowledged"));
        assertTrue(activity.app.hasUnlocked);
        assertEquals("Thank you for your purchase.", dialogMessage());
    }

    @Test
    public void restoreFindsAnEarlierPurchase() {
        // Recorded before the activity exists, so only the restore run while the screen opens can
        // find it; the encoded id comes from the application because there is no activity yet.
        c_2.recordPurchase(((Myapp) RuntimeEnvironment.getApplication()).encodedIds[0], "token-2");
        Activity_inapp activity = open();
        assertTrue(activity.app.hasUnlocked);
        assertTrue(activity.data_list.get(0).product.purchased);
        // A successful restore shows no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void onlyAFinishedPurchaseOfTheChosenProductIsAcknowledged() throws Exception {
        Activity_inapp activity = open();
        // The chosen product is row 0, whose encoded id the pending and failed purchases also use.
        activity.selected_idx = 0;
        // other uses an id that is not the chosen product's.
        Purchase other = c_2.recordPurchase("another", "token-3");
        Purchase pending = c_2.recordPurchase(activity.app.encodedIds[0], "token-4");
        // A purchaseState of 4 is written into this purchase before it is handed over.
        pending.c.put("purchaseState", 4);
        Purchase failed = c_2.recordPurchase(activity.app.encodedIds[0], "token-5");
        activity.c(new g_2(0), Arrays.asList(other, pending));
        activity.c(new g_2(6), Arrays.asList(failed));
        assertFalse(other.c.optBoolean("acknowledged"));
        assertFalse(pending.c.optBoolean("acknowledged"));
        assertFalse(failed.c.optBoolean("acknowledged"));
        // None of the three purchases unlocks the app.
        assertFalse(activity.app.hasUnlocked);
    }
}

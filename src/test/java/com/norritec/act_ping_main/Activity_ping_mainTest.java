package com.norritec.act_ping_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norritec.ftp.act_site.Activity_site_edit;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.R;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class Activity_ping_mainTest {

    /** The device's address; the scan probes its subnet, so 127.0.0.x keeps it on this machine. */
    static void deviceAddress(String ip) throws Exception {
        // Builds a WifiInfo whose address is ip; it becomes the Wi-Fi manager's connection info
        // below.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void searchScansTheSubnetAndTheTappedHostFillsTheServerField() throws Exception {
        deviceAddress("127.0.0.254");
        // Add mode with a new FTPSetting, the way the site editor is opened to add a site.
        Intent editIntent = new Intent().putExtra("bAddMode", true).putExtra("ftpSetting", new FTPSetting());
        Activity_site_edit edit = Robolectric.buildActivity(Activity_site_edit.class, editIntent).setup().get();
        edit.findViewById(R.id.ibtn_search).performClick();
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        // 1000 is the request code the editor uses, and the same code is handed back in
        // receiveResult below.
        assertEquals(1000, started.requestCode);

        Activity_ping_main ping = Robolectric.buildActivity(Activity_ping_main.class, started.intent).setup().get();
        ping.findViewById(R.id.btn_scan).performClick();
        // The bar shows while the probes run and hides when the scan ends, so its visibility is
        // the loop's signal that the scan is done.
        assertEquals(View.VISIBLE, ping.progressBar.getVisibility());
        // The probes do not finish on the main looper alone, so the test waits on wall-clock time,
        // capped at 30 seconds, and idles the main looper every 50 ms so that work posted to the
        // UI thread runs.
        long end = System.currentTimeMillis() + 30000;
        while (ping.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A bar still visible here would mean the 30-second cap ran out.
        assertEquals(View.INVISIBLE, ping.progressBar.getVisibility());
        assertTrue(ping.hosts.contains("127.0.0.1"));

        ViewGroup rows = (ViewGroup) ping.recyclerView.getChildAt(0);
        // The row is located by the host's index in hosts, the order in which HostAdapter binds
        // its rows.
        View row = rows.getChildAt(ping.hosts.indexOf("127.0.0.1"));
        assertEquals("127.0.0.1", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        row.performClick();
        assertTrue(ping.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ping).getResultCode());

        // Hands the scan's result intent to the editor as if the scan activity had returned to it.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(ping).getResultIntent());
        assertEquals("127.0.0.1", edit.etServerAddress.getText().toString());
    }

    @Test
    public void noNetworkOrNoDeviceAddressShowsNoInternetAndProbesNothing() throws Exception {
        Activity_ping_main ping = Robolectric.buildActivity(Activity_ping_main.class).setup().get();
        String noInternet = ping.getString(R.string.No_internet);

        // An all-zero address is treated as no device address.
        deviceAddress("0.0.0.0");
        ping.findViewById(R.id.btn_scan).performClick();
        assertEquals(noInternet, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        deviceAddress("127.0.0.254");
        ConnectivityManager cm = (ConnectivityManager) ping.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The address is valid this time, but there is no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Reset so that the dialog read next comes from this second tap.
        ShadowAlertDialog.reset();
        ping.findViewById(R.id.btn_scan).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(noInternet, shadowOf(d).getMessage().toString());

        assertEquals(View.INVISIBLE, ping.progressBar.getVisibility());
        // Neither tap started a scan: the bar never showed and no host was added.
        assertTrue(ping.hosts.isEmpty());
    }
}

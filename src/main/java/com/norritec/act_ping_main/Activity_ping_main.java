/*
 * Starts a scan of every address in this device's subnet and lists the results in a RecyclerView.
 * A tap on the scan button finds this device's IPv4 address, from Wi-Fi when it is enabled or else
 * from the first non-loopback address of a non-VPN network. It then clears the list and submits
 * one PingTask per other address to a 64-thread pool. All tasks share one PingState, and hosts is
 * the same list instance HostAdapter displays.
 */
package com.norritec.act_ping_main;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.PingTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.play_billing.PingState;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AppUtils;

import ping.HostAdapter;

public class Activity_ping_main extends AppCompatActivity implements View.OnClickListener {
    public final Activity_ping_main activity = this;
    public RecyclerView recyclerView;
    public Button scanButton;
    /**
     * Raw list handed to HostAdapter in onCreate; the scan clears this same instance, so replacing
     * it after the adapter is built would detach the two.
     */
    public ArrayList hosts;
    public HostAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public void onClick(View view) {
        if(view==scanButton)
        {
            // With no connection the scan stops here, before any address lookup or list change,
            // and the No_internet message is shown.
            if(h_2.isNetworkConnected(activity)==false)
            {
                c_2.showMessage(activity,getString(R.string.MESSAGE),getString(R.string.No_internet));
                return;
            }

            Context c=this.getApplicationContext();
            String deviceIP=null;
            //Get IP of this device
            WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                // The code takes the low byte as the first octet, shifting each next octet down; &
                // 0xff keeps each in 0..255 even when the int is negative. Example: 0x6401A8C0
                // gives 192.168.1.100.
                deviceIP = String.format("%d.%d.%d.%d",
                        (ipAddress & 0xff),
                        (ipAddress >> 8 & 0xff),
                        (ipAddress >> 16 & 0xff),
                        (ipAddress >> 24 & 0xff));
            } else {
                // Fallback when Wi-Fi is off or missing: every network is walked, and one whose
                // capabilities are null is not skipped either.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    for (Network network : cm.getAllNetworks()) {
                        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                        //skip VPN networks
                        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            LinkProperties props = cm.getLinkProperties(network);
                            if (props != null) {
                                for (LinkAddress linkAddress : props.getLinkAddresses()) {
                                    InetAddress address = linkAddress.getAddress();
                                    if (!address.isLoopbackAddress()) {
                                        deviceIP= address.getHostAddress();
                                        break;
                                    }
                                }
                            }
                            // Ends the network loop too, since the break above only leaves the
                            // address loop.
                            if(deviceIP!=null) break;
                        }
                    }
                }
            }

            if(deviceIP!=null && deviceIP.length()!=0 && deviceIP.compareTo("0.0.0.0")!=0)
            {

                Log.d("ziprecovery", "onBtnScan_click: "+deviceIP);
                // The list is emptied and the adapter told before any task is submitted, so old
                // hosts never mix with new results.
                hosts.clear();
                adapter.notifyDataSetChanged();

                progressBar.setVisibility(View.VISIBLE);

                // Every submitted task gets this same object, with finished reset to 0, a fresh
                // lock object and this activity.
                final PingState state = new PingState();
                state.finished = 0;
                state.lock = new Object();
                state.activity = this;

                // At most 64 tasks run at once and the rest wait in the pool's queue; the executor
                // itself is also passed to each task.
                ExecutorService executor = Executors.newFixedThreadPool(64);
                String deviceIP2=null;
                for (int i = 0; i <= 255; i++) {
                    // The device's own subnet, unless the "subnet" setting names another.
                    deviceIP2= getSharedPreferences("pref", MODE_PRIVATE).getString("subnet", deviceIP.substring(0, deviceIP.lastIndexOf('.') + 1)) + i;
                    if(deviceIP2.equals(deviceIP)==false) executor.submit(new PingTask(state,deviceIP2, executor,1));
                }
            }
            else
            {
                c_2.showMessage(activity,getString(R.string.MESSAGE),getString(R.string.No_internet));
                return;
            }


        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_main);


        // Screens under 7.0 by AppUtils.getScreenInches are locked to portrait. Larger ones may rotate.
        if (!(AppUtils.getScreenInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Myapp app = (Myapp) getApplication();


        // Stays RESULT_CANCELED until a tapped host is returned as "ip" (HostAdapter).
        setResult(RESULT_CANCELED);

        recyclerView = findViewById(R.id.recyclerView);

        scanButton = findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        this.setTitle(getString(R.string.local_network));
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        //set toolbar title
        toolbar.setTitle(R.string.local_network);

        h_2.fitSystemWindows(activity);

        // Built before the adapter, which receives this same list instance.
        hosts=new ArrayList();
        adapter=new HostAdapter(hosts,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider drawable is checked before it is stored in d.a and d is attached, so a
        // missing drawable stops onCreate with IllegalArgumentException.
        k_2 d=new k_2(recyclerView.getContext());
        Drawable divDrawable = getResources().getDrawable(R.drawable.divider);
        if (divDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        d.a = divDrawable;
        recyclerView.addItemDecoration(d);
    }
}

/*
 * Lists the app's in-app products and handles purchase results for the row the user picked.
 * onCreate turns each encoded id in app.encodedIds into a product id via AppUtils.formatId and
 * wraps it, with a display name and thanks message, in a DemoData row. Every onResume, and the
 * restore menu item when online, call restorePurchases, which replaces billing_client and starts
 * it with a PurchaseListener. The callback c then walks the reported purchases and, for one
 * matching the selected row that is neither in state 4 nor acknowledged, hands its token to
 * billing_client.a.
 */
package com.norritec.act_inapp;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.RowClickListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.l_2;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adapters.RowAdapter;
import billing.PurchaseListener;
import config.BillingOptions;
import utils.AppUtils;

public class Activity_inapp extends MyLangCompat implements View.OnClickListener, l_2 {
    public Myapp app;
    public final Activity_inapp self = this;
    public androidx.appcompat.app.TransferResultHandler dialog;
    public ListView lv;
    public final ArrayList<DemoData> data_list = new ArrayList<DemoData>();
    public RowAdapter adapter;
    /**
     * -1 means no row is picked; while this names no row, c skips every purchase.
     */
    public int selected_idx = -1;

    public c_2 billing_client;
    public ArrayList purchase_list;
    public AbstractCollection product_collection;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);

        if (!(AppUtils.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.inapp_purchase));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.inapp_purchase);

        h_2.fitSystemWindows(this);

        app = (Myapp) getApplication();
        TextView tv_app_name = (TextView) findViewById(R.id.tv_appname);
        lv = (ListView) findViewById(R.id.lv);

        try {
            String v = self.getPackageManager().getPackageInfo(self.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        dialog = new androidx.appcompat.app.TransferResultHandler(this);

        //format in-app pid and load into list
        String[] pid = new String[app.encodedIds.length];      //purchase id
        for (int i = 0; i < app.encodedIds.length; i++) {
            pid[i] = AppUtils.formatId(app.encodedIds[i]);
        }

        //enter in-app item name and thanks_message
        String[] inapp_product_name = {self.getString(R.string.unlock_folder)};

        String thanks_message = getString(R.string.thanks_for_buying);
        for (int i = 0; i < pid.length; i++) {
            //formatted purchase id
            IAPData p = new IAPData(inapp_product_name[i], pid[i], thanks_message);
            DemoData data = new DemoData();
            data.product = p;
            data.title = inapp_product_name[i];
            // Every row starts enabled.
            data.isEnabled = true;
            data_list.add(data);
        }

        //list view
        adapter = new RowAdapter(1);
        adapter.inflater = LayoutInflater.from(self);
        adapter.items = data_list;
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new RowClickListener(8, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inapp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.menu_restore) {
            // Restoring needs a connection; offline the user gets a No_internet message instead.
            if (!h_2.isNetworkConnected(self)) {
                com.bumptech.glide.c_2.showMessage(self, getString(R.string.MESSAGE), getString(R.string.No_internet));
            } else {
                restorePurchases();

            }
            return true;

        } else {
            super.onOptionsItemSelected(item);
        }
        // Every item is reported as handled, including those passed to the superclass.
        return true;
    }


    @Override
    public void c(g_2 billingResult, List purchases) {
        // Only response code 0 is processed; any other code, or a null list, leaves the purchases
        // untouched.
        int response_code = billingResult.b;
        if (response_code == 0) {

            if (purchases == null) return;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase p = (Purchase) purchases.get(i);
                ArrayList<String> pl = p.a();       //list of sku purchase
                // Purchases with no product ids are skipped, and only the first id is compared
                // with the selected row.
                if (pl.size() == 0) continue;
                String purchased_sku = pl.get(0);

                if (selected_idx < 0 || selected_idx >= data_list.size()) continue;
                if (!data_list.get(selected_idx).product.productId.equals(purchased_sku))
                    continue;  //user buy A and got B
                JSONObject json = p.c;
                // Missing fields fall back to values that avoid any action: purchaseState defaults
                // to 1 and acknowledged to true, so an entry without "acknowledged" is never
                // passed on.
                int purchase_state = json.optInt("purchaseState", 1);
                if (purchase_state == 4) continue;
                boolean acknowledged = json.optBoolean("acknowledged", true);
                if (!acknowledged) {
                    // The token comes from "token", else "purchaseToken", and is stored on a fresh
                    // a_2 that billing_client.a receives together with a PurchaseListener for this
                    // activity.
                    String sku = json.optString("token", json.optString("purchaseToken"));
                    if (sku == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    a_2 p_ack = new a_2(0);
                    p_ack.a = sku;
                    billing_client.a(p_ack, new PurchaseListener(self));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling this on every resume builds a new billing_client each time the activity returns
        // to the foreground.
        restorePurchases();
    }

    public void restorePurchases() {

        BillingOptions options = new BillingOptions(4);

        // Replaces any earlier client; this activity is passed twice, so its c method is available
        // to the new client as an l_2.
        billing_client = new c_2(options, this, this);
        PurchaseListener pr = new PurchaseListener(this);
        billing_client.e(pr);
    }


}

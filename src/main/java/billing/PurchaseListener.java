package billing;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.g_2;
import com.bumptech.glide.c_2;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.ftpclient.R;
import com.norritec.inapp.DemoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing answers for Activity_inapp. Once connected it asks for the purchases the account owns:
 * the products among them are marked bought and unlock the app, or the user is told there is none.
 * An acknowledged purchase unlocks the app and thanks the user.
 */
public class PurchaseListener implements BillingClientStateListener, PurchasesResponseListener,
        AcknowledgePurchaseResponseListener {
    public final Activity_inapp activity;

    public PurchaseListener(Activity_inapp activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(g_2 result) {
        if (result.b == 0) {
            activity.billing_client.queryPurchases(this);
        }
    }

    @Override
    public void onQueryPurchasesResponse(g_2 result, List purchases) {
        if (result.b != 0) {
            return;
        }
        activity.purchase_list = new ArrayList(purchases);
        DemoData.applyPurchases(activity.data_list, purchases);
        boolean owned = false;
        for (DemoData data : activity.data_list) {
            owned |= data.product.purchased;
        }
        if (owned) {
            activity.app.hasUnlocked = true;
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, R.string.no_purchase_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(g_2 result) {
        if (result.b != 0) {
            return;
        }
        DemoData data = activity.data_list.get(activity.selected_idx);
        data.product.purchased = true;
        activity.app.hasUnlocked = true;
        activity.adapter.notifyDataSetChanged();
        c_2.showMessage(activity, activity.getString(R.string.MESSAGE), data.product.title);
    }
}

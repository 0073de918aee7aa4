/*
 * Stand-in for Play Billing's BillingClient (obfuscated c_2). There is no Play Store here, so no
 * one can pay: the account owns only the purchases that a test itself records with
 * recordPurchase, and a purchase flow for any other product ends unpaid (USER_CANCELED).
 */
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import config.BillingOptions;

public class c_2 {
    /** The account's purchases. Nothing but a test's recordPurchase call adds to it. */
    private static final ArrayList<Purchase> owned = new ArrayList<>();

    public final l_2 listener;

    public c_2(BillingOptions options, Context context, l_2 listener) {
        this.listener = listener;
    }

    /** startConnection: the stand-in service is always there. */
    public void e(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new g_2(0));
    }

    /** queryPurchasesAsync for one-time products. */
    public void queryPurchases(PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new g_2(0), new ArrayList<>(owned));
    }

    /** launchBillingFlow: hands the product's owned purchases to the listener, else ends unpaid. */
    public void launchBillingFlow(String productId) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : owned) {
            if (p.a().contains(productId)) {
                bought.add(p);
            }
        }
        listener.c(new g_2(bought.isEmpty() ? 1 : 0), bought.isEmpty() ? null : bought);
    }

    /** acknowledgePurchase: marks the owned purchase with that token acknowledged (8 = not owned). */
    public void a(a_2 params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase p : owned) {
            if (p.c.optString("purchaseToken").equals(params.a)) {
                try {
                    p.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                ackListener.onAcknowledgePurchaseResponse(new g_2(0));
                return;
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new g_2(8));
    }

    /** For tests only: records that the account bought productId (not yet acknowledged). */
    public static Purchase recordPurchase(String productId, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseToken", token);
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
            Purchase p = new Purchase(json.toString());
            owned.add(p);
            return p;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static void clearPurchases() {
        owned.clear();
    }
}

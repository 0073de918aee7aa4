/* Stand-in for Play Billing's PurchasesResponseListener. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(g_2 result, List purchases);
}

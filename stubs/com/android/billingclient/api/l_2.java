/* Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated l_2). */
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {
    /** The end of a purchase flow: the result and the purchases it made (null when none). */
    void c(g_2 result, List purchases);
}

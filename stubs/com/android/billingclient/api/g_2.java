/* Stand-in for Play Billing's BillingResult (obfuscated g_2): b is the response code, 0 = OK. */
package com.android.billingclient.api;

public class g_2 {
    public int b;

    public g_2(int b) {
        this.b = b;
    }
}

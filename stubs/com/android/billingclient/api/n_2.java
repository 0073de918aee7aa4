/*
 * Stand-in for Play Billing's QueryProductDetailsParams.Product (library internal named only by
 * DemoData's uncalled buildQueryList): plain declaration so the fragment compiles.
 */
package com.android.billingclient.api;

import billing.ProductBuilder;

public final class n_2 {
    public n_2(ProductBuilder builder) {
    }
}

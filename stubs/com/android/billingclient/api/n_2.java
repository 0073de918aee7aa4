/*
 * Stand-in for Play Billing's QueryProductDetailsParams.Product (library internal named only by
 * DemoData's uncalled buildQueryList): plain declaration so the fragment compiles. It takes the
 * builder's id and type.
 */
package com.android.billingclient.api;

import billing.ProductBuilder;

public final class n_2 {
    private final String productId;
    private final String productType;

    public n_2(ProductBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}

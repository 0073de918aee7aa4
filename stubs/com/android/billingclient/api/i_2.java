/*
 * Stand-in for Play Billing's ProductDetails (library internal named only by DemoData's uncalled
 * applyProductPrices): plain declaration so the fragment compiles. c = the product id, a() = the
 * one-time offer, whose a is the formatted price.
 */
package com.android.billingclient.api;

public abstract class i_2 {
    public String c;

    public abstract OneTimePurchaseOfferDetails a();

    public static final class OneTimePurchaseOfferDetails {
        public String a;
    }
}

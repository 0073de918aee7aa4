/*
 * Stand-in for Play Billing's internal log event message (library internal named only by
 * MultiRoleHelper's dead billing-logger members): plain declaration so the fragment compiles. p()
 * starts a builder.
 */
package com.google.android.gms.internal.play_billing;

public final class o2_2 {
    public static e0_2 p() {
        e0_2 builder = new e0_2();
        builder.h = new o2_2();
        return builder;
    }

    public static void m(o2_2 message, k2_2 context) {
    }

    public static void n(o2_2 message, a2_2 event) {
    }

    public static void o(o2_2 message, d2_2 result) {
    }
}

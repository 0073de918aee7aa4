/*
 * Stand-in for Play Billing's internal logging helper (library internal named only by
 * MultiRoleHelper's dead billing-logger members): plain declaration so the fragment compiles.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p_2 {

    public static void f(String tag, String message, Throwable thrown) {
        Log.w(tag, message, thrown);
    }
}

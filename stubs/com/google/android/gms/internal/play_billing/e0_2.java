/*
 * Stand-in for Play Billing's internal message builder (library internal named only by
 * MultiRoleHelper's dead billing-logger members): plain declaration so the fragment compiles. h is
 * the message being built; a() hands it out.
 */
package com.google.android.gms.internal.play_billing;

public final class e0_2 {
    public Object h;

    /** Makes h writable; the stand-in's message is never shared, so there is nothing to copy. */
    public void c() {
    }

    public Object a() {
        return h;
    }
}

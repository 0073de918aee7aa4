/*
 * Stand-in for Play Billing's internal log message type: the billing client's log context (library
 * internal named only by MultiRoleHelper's dead billing-logger members): plain declaration so the
 * fragment compiles.
 */
package com.google.android.gms.internal.play_billing;

public final class k2_2 {
}

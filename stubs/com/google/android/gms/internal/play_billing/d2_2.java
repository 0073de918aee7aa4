/*
 * Stand-in for Play Billing's internal log message type: a billing result record (library internal
 * named only by MultiRoleHelper's dead billing-logger members): plain declaration so the fragment
 * compiles.
 */
package com.google.android.gms.internal.play_billing;

public final class d2_2 {
}

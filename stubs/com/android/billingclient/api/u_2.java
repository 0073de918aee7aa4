/*
 * Stand-in for a Play Billing internal interface (library internal named only by MultiRoleHelper's
 * implements clause; it declares nothing MultiRoleHelper implements): plain declaration so the
 * fragment compiles.
 */
package com.android.billingclient.api;

public interface u_2 {
}

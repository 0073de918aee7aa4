/*
 * Stand-in for Material's ViewUtils.RelativePadding (a start, b top, c end, d bottom) (library
 * internal named only by MultiRoleHelper's dead insets members): plain declaration so the fragment
 * compiles.
 */
package com.google.android.material.internal;

public final class k0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}

/*
 * Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (library internal named only by
 * MultiRoleHelper's dead insets members): plain declaration so the fragment compiles.
 */
package com.google.android.material.internal;

import android.view.View;

import n0.w1_2;

public interface j0_2 {

    w1_2 n(View view, w1_2 insets, k0_2 initialPadding);
}

/*
 * Stand-in for AndroidX AppCompatDelegateImpl (library internal named only by MultiRoleHelper's
 * dead action-mode members): plain declaration so the fragment compiles.
 */
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import n0.z0_2;

public abstract class g0_2 {
    /** The action mode. */
    public Object A;
    /** The action-mode bar. */
    public View B;
    /** The action-mode popup. */
    public Object C;
    /** Shows the action-mode popup. */
    public Runnable D;
    /** The running fade animation. */
    public z0_2 E;
    /** The sub-decor. */
    public ViewGroup G;
    public Window r;

    public abstract void J();
}

/*
 * Stand-in for AndroidX FragmentManager (n its host, p its parent fragment, k its lifecycle
 * dispatcher) (library internal named only by MultiRoleHelper's dead fragment members): plain
 * declaration so the fragment compiles.
 */
package androidx.fragment.app;

import app.ftp.helpers.MultiRoleHelper;

public final class g0_2 {
    public FragmentHostCallback n;
    public r_2 p;
    public MultiRoleHelper k;
}

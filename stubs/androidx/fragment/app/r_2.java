/*
 * Stand-in for AndroidX Fragment (j = getChildFragmentManager) (library internal named only by
 * MultiRoleHelper's dead fragment members): plain declaration so the fragment compiles.
 */
package androidx.fragment.app;

public abstract class r_2 {

    public abstract g0_2 j();
}

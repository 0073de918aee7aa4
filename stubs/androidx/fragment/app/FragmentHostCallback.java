/*
 * Stand-in for AndroidX FragmentHostCallback (h = the host activity; the field g0_2.n is of this
 * type) (library internal named only by MultiRoleHelper's dead fragment members): plain declaration
 * so the fragment compiles.
 */
package androidx.fragment.app;

public final class FragmentHostCallback {
    public FragmentActivity h;
}

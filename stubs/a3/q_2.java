/*
 * Stand-in for AndroidX AppCompat's SupportActionModeWrapper.CallbackWrapper (b = the wrapped
 * ActionMode.Callback, h = its Context, j = the menu wrappers, a p.k_2) (library internal named
 * only by MultiRoleHelper's dead action-mode members): plain declaration so the fragment compiles.
 */
package a3;

public abstract class q_2 {
    public Object b;
    public Object h;
    public Object j;

    /** The framework ActionMode standing for mode. */
    public abstract j.f b(j.a_2 mode);
}

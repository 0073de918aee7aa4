/*
 * Stand-in for a Google data-transport internal, the event-store config (library internal named
 * only by MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package b3;

public final class a_2 {
    public static final a_2 f = new a_2();
}

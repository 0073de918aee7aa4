/*
 * Stand-in for Google data-transport's CCT destination (library internal named only by
 * MultiRoleHelper's dead billing-logger constructor): plain declaration so the fragment compiles.
 */
package s2;

public final class a_2 {
    public static final a_2 e = new a_2();
}

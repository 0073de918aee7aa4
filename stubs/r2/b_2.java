/*
 * Stand-in for Google data-transport's Encoding (library internal named only by MultiRoleHelper's
 * dead billing-logger constructor): plain declaration so the fragment compiles.
 */
package r2;

public final class b_2 {
    public b_2(String name) {
    }
}

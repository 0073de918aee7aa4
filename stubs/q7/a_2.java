/*
 * Stand-in for a Google data-transport internal (a lazy value) (library internal named only by
 * MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package q7;

public final class a_2 {
}

/*
 * Stand-in for a Google data-transport internal, the uptime clock (library internal named only by
 * MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package m3;

public final class c_2 {
}

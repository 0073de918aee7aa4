/*
 * Stand-in for Google data-transport's TransportContext (library internal named only by
 * MultiRoleHelper's dead billing-logger constructor): plain declaration so the fragment compiles.
 */
package u2;

public final class i_2 {
}

/*
 * Stand-in for a Google data-transport internal, the store's schema manager (library internal named
 * only by MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package b3;

public final class m_2 {
}

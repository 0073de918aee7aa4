/*
 * Stand-in for a Google data-transport internal (a value provider) (library internal named only by
 * MultiRoleHelper's dead provider members): plain declaration so the fragment compiles.
 */
package b3;

public interface e_2 {

    Object get();
}

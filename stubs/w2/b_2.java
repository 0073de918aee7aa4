/*
 * Stand-in for javax.inject.Provider as data-transport ships it (w2.b_2; implemented by
 * MultiRoleHelper's get()) (library internal named only by MultiRoleHelper's dead provider
 * members): plain declaration so the fragment compiles.
 */
package w2;

public interface b_2 {

    Object get();
}

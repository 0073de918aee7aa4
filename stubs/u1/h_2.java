/*
 * Stand-in for Glide's Options (library internal named only by MultiRoleHelper's dead Glide
 * members): plain declaration so the fragment compiles.
 */
package u1;

public final class h_2 {
}

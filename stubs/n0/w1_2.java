/*
 * Stand-in for AndroidX WindowInsetsCompat (library internal named only by MultiRoleHelper's dead
 * members): plain declaration so the fragment compiles.
 */
package n0;

public final class w1_2 {
}

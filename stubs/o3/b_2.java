/*
 * Stand-in for Play services' Api (telemetry client API) (library internal named only by
 * MultiRoleHelper's dead constructor members): plain declaration so the fragment compiles.
 */
package o3;

public final class b_2 {
}

/*
 * Stand-in for an AndroidX AppCompat animator listener (R8-merged; kind picks its role) (library
 * internal named only by MultiRoleHelper's dead action-mode members): plain declaration so the
 * fragment compiles.
 */
package androidx.appcompat.app;

import app.ftp.helpers.MultiRoleHelper;

public final class s_2 {
    public s_2(int kind, MultiRoleHelper owner) {
    }
}

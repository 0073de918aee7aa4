/*
 * Stand-in for an R8-merged data-transport/Glide internal f5.f (kind picks its role) (library
 * internal named only by MultiRoleHelper's dead provider and constructor members): plain
 * declaration so the fragment compiles.
 */
package f5;

public final class f {
    private final int kind;

    public f(int kind) {
        this.kind = kind;
    }
}

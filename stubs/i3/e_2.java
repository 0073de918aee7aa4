/*
 * Stand-in for an R8-merged data-transport/Play-services helper i3.e_2 (library internal named only
 * by MultiRoleHelper's dead constructors): plain declaration so the fragment compiles.
 */
package i3;

public final class e_2 {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}

/*
 * Stand-in for Google data-transport's Encoding (library internal named only by MultiRoleHelper's
 * dead billing-logger constructor): plain declaration so the fragment compiles. Encodings are equal
 * when their names are.
 */
package r2;

public final class b_2 {
    private final String name;

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && name.equals(((b_2) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * A triple of two Segments and a Level held in final fields. Equality is null-tolerant and field
 * by field, and the hash XORs the three field hashes.
 */
package app.pairs;

import app.segments.Level;
import app.segments.Segment;

import java.util.Objects;

public final class Triplet {

    public final Segment first, second;
    public final Level third;

    public Triplet(Segment first, Segment second, Level third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Triplet))
            return false;
        Triplet other = (Triplet) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so swapping first and second gives the same hash even though the
        // objects are not equal. A null field adds 0.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(third);
    }

    @Override
    public final String toString() {
        // Prints the Level's value field rather than the Level itself, and "null" when no Level is
        // set.
        return new StringBuilder()
                .append("[ ").append(first)
                .append(" , ").append(second)
                .append(" : ").append(third != null ? third.value : "null")
                .append(" ]")
                .toString();
    }
}

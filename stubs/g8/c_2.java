/*
 * Stand-in for commons-net's duration defaults under the shrunk name the app uses (g8.c_2).
 */
package g8;

import java.time.Duration;

public final class c_2 {
    /** The default data timeout: none (zero waits without limit). */
    public static Duration i() {
        return Duration.ZERO;
    }
}

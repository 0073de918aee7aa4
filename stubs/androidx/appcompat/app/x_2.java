/*
 * Stand-in for two static calls the shrinker left in commons-net's FTPClient constructor
 * (androidx.appcompat.app.x_2.l and B). The real FTPClient underneath g8.e_2 sets up its own
 * static state, so they have nothing left to do.
 */
package androidx.appcompat.app;

public final class x_2 {
    public static void l() {
    }

    public static void B() {
    }
}

/*
 * Stand-in for Google data-transport's TransportRuntime (library internal named only by
 * MultiRoleHelper's dead billing-logger constructor): plain declaration so the fragment compiles.
 * b(Context) sets up the one runtime, a() returns it, c(destination) gives a transport factory. The
 * stand-in has no encoders, so its factories support no encoding.
 */
package u2;

import android.content.Context;

import androidx.appcompat.app.t0_2;

import java.util.Collections;

public final class p_2 {
    private static p_2 instance;

    public static synchronized void b(Context context) {
        if (instance == null) {
            instance = new p_2();
        }
    }

    public static synchronized p_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public t0_2 c(Object destination) {
        t0_2 factory = new t0_2(null, null, null, this);
        factory.h = Collections.emptySet();
        return factory;
    }
}

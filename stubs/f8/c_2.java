/*
 * Stand-in for commons-net SocketClient's default factories under the shrunk name the app uses
 * (f8.c_2): g the socket factory, h the server socket factory.
 */
package f8;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

public final class c_2 {
    public static final SocketFactory g = SocketFactory.getDefault();
    public static final ServerSocketFactory h = ServerSocketFactory.getDefault();
}

/*
 * Stand-in for commons-net's SocketInputStream under the shrunk name the app uses (i8.c_2): the
 * real org.apache.commons.net.io.SocketInputStream, the data connection's input; closing it closes
 * the socket.
 */
package i8;

import java.io.InputStream;
import java.net.Socket;

import org.apache.commons.net.io.SocketInputStream;

public class c_2 extends SocketInputStream {
    public c_2(Socket socket, InputStream input) {
        super(socket, input);
    }
}

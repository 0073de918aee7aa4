/*
 * Stand-in for commons-net's SocketOutputStream under the shrunk name the app uses (i8.d_2): the
 * real org.apache.commons.net.io.SocketOutputStream, the data connection's output; closing it
 * closes the socket.
 */
package i8;

import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.io.SocketOutputStream;

public class d_2 extends SocketOutputStream {
    public d_2(Socket socket, OutputStream output) {
        super(socket, output);
    }
}

/*
 * Stand-in for commons-net's SocketInputStream under the shrunk name the app uses (i8.c_2): the
 * data connection's input; closing it closes the socket.
 */
package i8;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class c_2 extends FilterInputStream {
    private final Socket socket;

    public c_2(Socket socket, InputStream input) {
        super(input);
        this.socket = socket;
    }

    @Override
    public void close() throws IOException {
        super.close();
        socket.close();
    }
}

/*
 * Stand-in for commons-net's SocketOutputStream under the shrunk name the app uses (i8.d_2): the
 * data connection's output; closing it closes the socket.
 */
package i8;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class d_2 extends FilterOutputStream {
    private final Socket socket;

    public d_2(Socket socket, OutputStream output) {
        super(output);
        this.socket = socket;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        super.close();
        socket.close();
    }
}

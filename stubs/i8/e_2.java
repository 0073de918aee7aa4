/*
 * Stand-in for commons-net's ToNetASCIIOutputStream under the shrunk name the app uses (i8.e_2):
 * writes each bare LF as CR LF (the network line end of ASCII transfers); b remembers a CR just
 * written.
 */
package i8;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class e_2 extends FilterOutputStream {
    public boolean b;

    public e_2(OutputStream output) {
        super(output);
    }

    @Override
    public void write(int ch) throws IOException {
        if (ch == '\n' && !b) out.write('\r');
        b = ch == '\r';
        out.write(ch);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        for (int n = 0; n < length; n++) write(buffer[offset + n]);
    }
}

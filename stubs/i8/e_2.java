/*
 * Stand-in for commons-net's ToNetASCIIOutputStream under the shrunk name the app uses (i8.e_2):
 * hands the bytes to the real org.apache.commons.net.io.ToNetASCIIOutputStream (final, so wrapped
 * rather than extended), which writes each bare LF as CR LF, the line end of ASCII transfers. b is
 * the shrunk class's "last byte was CR" flag, which the app clears.
 */
package i8;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.io.ToNetASCIIOutputStream;

public class e_2 extends FilterOutputStream {
    public boolean b;

    public e_2(OutputStream output) {
        super(new ToNetASCIIOutputStream(output));
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
    }
}

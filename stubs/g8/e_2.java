/*
 * Stand-in for commons-net's FTPClient under the shrunk name the app uses (g8.e_2). It extends the
 * real org.apache.commons.net.ftp.FTPClient and maps the members the app calls onto it: b connect,
 * h sendCommand (reply code kept in i), i open a data connection, k listFiles, l working
 * directory, m retrieve stream, n local passive mode, e next reply, g a command by its FTPCmd
 * ordinal. Every command sent and reply received also goes to the listeners in n (f8.b_2), as the
 * protocol carries them: each with its CR LF line end (the real client leaves it off the reply).
 */
package g8;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPCmd;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory;
import org.apache.commons.net.io.FromNetASCIIInputStream;
import org.apache.commons.net.io.SocketInputStream;

import listeners.MenuActionListener;

public class e_2 extends FTPClient {
    /** Control socket, its reader and its writer once connected; null when not. */
    public Socket a;
    public Closeable b;
    public Closeable c;
    /** Socket factory and server socket factory. */
    public Object d;
    public Object e;
    /** Timeout in milliseconds for connecting and for the control connection. */
    public int f;
    /** Last reply code. */
    public int i;
    public ArrayList j;
    public boolean k;
    public String l;
    /** Control encoding. */
    public String m;
    public f8.b_2 n;
    public boolean o;
    /** Raw control streams once connected. */
    public Object p;
    public Object q;
    /** Data connection mode: local passive or local active; t and u the passive port and host. */
    public int r;
    /** Data connection timeout. */
    public Duration s;
    public int t;
    public String u;
    /** File type: ASCII or binary. */
    public int v;
    /** Remote verification of data connections. */
    public boolean w;
    public FTPFileEntryParserFactory x;
    public String A;
    public MenuActionListener B;
    /** Take the passive address from the PASV reply. */
    public boolean C;

    /** Connects to host:port and reads the greeting. */
    public void b(int port, String host) throws IOException {
        setControlEncoding(m);
        setDefaultTimeout(f);
        setConnectTimeout(f);
        if (d != null) setSocketFactory((SocketFactory) d);
        if (e != null) setServerSocketFactory((ServerSocketFactory) e);
        connect(host, port);
        i = getReplyCode();
        a = _socket_;
        b = _controlInput_;
        c = _controlOutput_;
        p = _input_;
        q = _output_;
    }

    /** Reads the reply that ends a transfer. */
    public int e() throws IOException {
        i = getReply();
        return i;
    }

    /** Sends the command with this FTPCmd ordinal (25 is QUIT). */
    public int g(int command) throws IOException {
        i = sendCommand(FTPCmd.values()[command]);
        return i;
    }

    public int h(String command, String arg) throws IOException {
        i = sendCommand(command, arg);
        return i;
    }

    /** Sends the command and opens its data connection; null when the server refuses. */
    public Socket i(String command, String arg) throws IOException {
        dataSettings();
        return _openDataConnection_(command, arg);
    }

    /** Back to the defaults: local active mode, ASCII type. */
    public void j() {
        r = ACTIVE_LOCAL_DATA_CONNECTION_MODE;
        t = -1;
        u = null;
        v = ASCII_FILE_TYPE;
    }

    /** Lists the working directory. */
    public FTPFile[] k() throws IOException {
        dataSettings();
        if (x != null) setParserFactory(x);
        return listFiles();
    }

    public String l() throws IOException {
        return printWorkingDirectory();
    }

    /** Starts a download of path; null when the server refuses. */
    public SocketInputStream m(String path) throws IOException {
        Socket socket = i("RETR", path);
        if (socket == null) return null;
        InputStream input = socket.getInputStream();
        if (v == ASCII_FILE_TYPE) input = new FromNetASCIIInputStream(input);
        return new SocketInputStream(socket, input);
    }

    public void n() {
        r = PASSIVE_LOCAL_DATA_CONNECTION_MODE;
        u = null;
        t = -1;
    }

    private void dataSettings() {
        if (r == PASSIVE_LOCAL_DATA_CONNECTION_MODE) enterLocalPassiveMode();
        else enterLocalActiveMode();
        if (s != null) setDataTimeout(s);
        setRemoteVerificationEnabled(w);
        setIpAddressFromPasvResponse(C);
    }

    @Override
    protected void fireCommandSent(String command, String message) {
        super.fireCommandSent(command, message);
        if (n != null) n.a(command, message);
    }

    @Override
    protected void fireReplyReceived(int replyCode, String message) {
        super.fireReplyReceived(replyCode, message);
        if (n != null) n.b(replyCode, message + "\r\n");
    }
}

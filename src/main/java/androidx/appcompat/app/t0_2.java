package androidx.appcompat.app;

import com.jcraft.jsch.SftpProgressMonitor;

import ftp.sftp.SftpClientImpl;
import listeners.MenuActionListener;

/**
 * Several roles; the constructor picks one. Dead roles (Google data-transport's Transport and
 * TransportFactory, named only by MultiRoleHelper's billing-logger constructor): h the set of
 * encodings a factory supports, i the transport context, j the transport runtime.
 */
public final class t0_2 implements SftpProgressMonitor {
    public Object h;
    public Object i;
    public Object j;

    /**
     * Kind 12: JSch's progress monitor of an SFTP upload: i the SftpClientImpl, j the progress
     * listener, h the remote path.
     */
    public t0_2(SftpClientImpl client, MenuActionListener listener, String remotePath, int kind, boolean unused) {
        this.i = client;
        this.j = listener;
        this.h = remotePath;
    }

    @Override
    public void init(int op, String src, String dest, long max) {
    }

    /** Hands each chunk's byte count to the progress listener; the transfer goes on. */
    @Override
    public boolean count(long bytes) {
        ((MenuActionListener) j).onProgress((int) bytes);
        return true;
    }

    /** Notes the end of the upload in the client's log. */
    @Override
    public void end() {
        ((SftpClientImpl) i).log.append("Upload completed for: ").append(h).append("\n");
    }

    /** A transport of the given context and runtime; the stand-in keeps no encoder. */
    public t0_2(u2.i_2 context, r2.b_2 encoding, i3.e_2 transformer, u2.p_2 runtime) {
        this.i = context;
        this.j = runtime;
    }
}

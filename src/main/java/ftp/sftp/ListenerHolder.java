package ftp.sftp;

import app.ftp.helpers.MultiRoleHelper;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

/**
 * Writes every command the FTP client sends and every reply it receives, as the protocol carries
 * them, into the log of listener (MultiRoleHelper kind 23).
 */
public final class ListenerHolder implements ProtocolCommandListener {
    public final  MultiRoleHelper listener;

    public ListenerHolder( MultiRoleHelper listener) {
        this.listener = listener;
    }

    @Override
    public void protocolCommandSent(ProtocolCommandEvent event) {
        ((StringBuilder) listener.secondary).append(event.getMessage());
    }

    @Override
    public void protocolReplyReceived(ProtocolCommandEvent event) {
        ((StringBuilder) listener.secondary).append(event.getMessage());
    }
}

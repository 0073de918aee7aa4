/*
 * Stand-in for commons-net's ProtocolCommandSupport under the shrunk name the app uses (f8.b_2):
 * hands each command sent and reply received by its client to the ProtocolCommandListeners in h.
 */
package f8;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

import app.observers.ListenerList;

public class b_2 {
    public final Object source;
    public final ListenerList h = new ListenerList();

    public b_2(g8.e_2 source) {
        this.source = source;
    }

    public void a(String command, String message) {
        ProtocolCommandEvent event = new ProtocolCommandEvent(source, command, message);
        for (Object listener : h) {
            ((ProtocolCommandListener) listener).protocolCommandSent(event);
        }
    }

    public void b(int replyCode, String message) {
        ProtocolCommandEvent event = new ProtocolCommandEvent(source, replyCode, message);
        for (Object listener : h) {
            ((ProtocolCommandListener) listener).protocolReplyReceived(event);
        }
    }
}

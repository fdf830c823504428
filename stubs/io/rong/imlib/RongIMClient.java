package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the RongCloud IM client: only the receive-listener contract the app implements.
 */
public class RongIMClient {
    private RongIMClient() {
    }

    /** Called for each message received; return true when it was consumed. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}

package app.zalletix.sdk.rongyun;

/**
 * Plain stand-in for the IM connection: it counts as connected once it was given a token.
 */
public class RongImManager {
    private static final RongImManager INSTANCE = new RongImManager();
    private boolean connected;

    /** Told whether the connection was made. */
    public interface ConnectCallback {
        void onResult(boolean connected);
    }

    public static RongImManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects with the customer's IM token; an empty token does not connect. */
    public void connect(String token, ConnectCallback callback) {
        connected = token != null && !token.isEmpty();
        if (callback != null) {
            callback.onResult(connected);
        }
    }
}

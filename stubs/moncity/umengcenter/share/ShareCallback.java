package moncity.umengcenter.share;

/**
 * Stand-in for the share module's ShareCallback: small working replacement written from its callers.
 * Told how a share ended (code) and on which platform.
 */
public abstract class ShareCallback {
    public ShareCallback() {
    }

    public abstract void onShareComplete(int code, Platform platform);
}

package app.zalletix.model.javabean.liveShow;

/**
 * An event of the live room, e.g. type 2 / 3 with tag "LIVE_SHARE" for a share made or not made.
 */
public class LiveEventBean {
    private final int type;
    private final String tag;

    public LiveEventBean(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}

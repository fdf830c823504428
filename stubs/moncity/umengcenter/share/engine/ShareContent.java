package moncity.umengcenter.share.engine;

/** Stand-in for the share module's ShareContent: small working replacement written from its callers (the share card's summary). */
public class ShareContent {
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "ShareContent{summary='" + summary + "'}";
    }
}

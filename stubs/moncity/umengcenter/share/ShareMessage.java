package moncity.umengcenter.share;

/** Stand-in for the share module's ShareMessage: small working replacement written from its callers (one message to share). */
public class ShareMessage {
    private String title;
    private String content;
    private String imageUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "ShareMessage{title='" + title + "', content='" + content + "', imageUrl='" + imageUrl
                + "', targetUrl='" + targetUrl + "'}";
    }
}

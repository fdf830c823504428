package moncity.umengcenter.share;

import moncity.umengcenter.share.engine.ShareContent;

/** Stand-in for the share module's ShareBean: small working replacement written from its callers (what to share). */
public class ShareBean {
    private String linkUrl;
    private String title;
    private String content;
    private String description;
    private boolean customShare;
    private ShareContent shareContent;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCustomShare() {
        return customShare;
    }

    public void setCustomShare(boolean customShare) {
        this.customShare = customShare;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public String toString() {
        return "ShareBean{linkUrl='" + linkUrl + "', title='" + title + "', content='" + content
                + "', description='" + description + "', customShare=" + customShare
                + ", shareContent=" + shareContent + "}";
    }
}

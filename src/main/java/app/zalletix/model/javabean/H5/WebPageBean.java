package app.zalletix.model.javabean.H5;

import java.io.Serializable;

/**
 * One in-app web page: its type, URL and, for POST pages, the form body sent to that URL.
 */
public class WebPageBean implements Serializable {
    private int webPageType;
    private String id;
    private String title;
    private String webPageUrl;
    private String filterPageUrl;
    private boolean storePage;
    private boolean store;
    private boolean post;
    private String postKeyValue;

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    /** The URL that marks the page's end (pay pages). */
    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public void setStorePage(boolean storePage) {
        this.storePage = storePage;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    /** The form body ("a=1&b=2") of a POST page. */
    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }
}

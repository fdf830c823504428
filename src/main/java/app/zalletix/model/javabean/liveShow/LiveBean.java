/*
 * Carries one live show's data as plain fields with getters and setters and no logic of its own.
 * Being Serializable, a whole instance can be put into an Intent or Bundle extra and read back as
 * a copy.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

/**
 * One live show (or its replay): what the list items, the live room and its views show.
 */
public class LiveBean implements Serializable {

    /**
     * The string fields stay null until set, the int fields default to 0 and the flags to false,
     * so a bean built from a partial answer has gaps of those kinds.
     */
    private String liveId;
    private String livePicUrl;
    private String anchorLogoUrl;
    private String liveTitle;
    private String anchorNick;
    /** Audience count. */
    private int num;
    /** Length of a replay, as shown. */
    private String liveHour;
    /** Whether a list item shows its section head / foot. */
    private boolean showHead;
    /**
     * Both flags are per-item layout choices kept on the data, so whoever fills a list must set
     * them on each bean, or every item shows neither head nor foot.
     */
    private boolean showFoot;
    /** "4" once the show has ended. */
    private String liveStatus;
    /** yyyy-MM-dd HH:mm:ss */
    private String realStartTime;
    /** The server's clock when it answered, yyyy-MM-dd HH:mm:ss. */
    private String serverTime;
    private String shareContent;
    /** The show's chat room. */
    private String groupId;
    /** The anchor's guider id. */
    private int guiderId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    /**
     * An int, so an unset count reads as 0, not as unknown.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    /**
     * False unless set, so by default an item hides its head.
     */
    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    /**
     * The status is text, so a check for the ended state compares strings;
     * "4".equals(getLiveStatus()) also copes with a null status.
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    /**
     * Returned as set and never parsed here; a caller comparing it with getRealStartTime must
     * parse both with the same yyyy-MM-dd HH:mm:ss pattern, e.g. 10:00:00 to 10:05:30 is 330
     * seconds.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 0 when the answer carried no guider id.
     */
    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }
}

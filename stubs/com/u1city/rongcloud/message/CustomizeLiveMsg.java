package com.u1city.rongcloud.message;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for the u1city live-room chat message: who sent it (senderType 1 = the anchor/guider),
 * the sender's nick, the text and the message type (0 = chat; other types are room events).
 */
public class CustomizeLiveMsg extends MessageContent {
    private int senderType;
    private String nick;
    private String content;
    private int messageType;

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public String toString() {
        return "CustomizeLiveMsg{senderType=" + senderType + ", nick=" + nick + ", content=" + content
                + ", messageType=" + messageType + "}";
    }
}

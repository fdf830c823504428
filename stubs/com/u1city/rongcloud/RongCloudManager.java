package com.u1city.rongcloud;

import android.content.Context;

import com.u1city.rongcloud.listener.IRongChatRoomListener;
import com.u1city.rongcloud.message.CustomizeLiveMsg;

/**
 * Stand-in for the u1city chat-room manager: an in-memory chat service without network. It
 * remembers the joined room and the user, and a sent message is handed to the room's listener.
 */
public class RongCloudManager {
    private static final RongCloudManager INSTANCE = new RongCloudManager();

    private String chatRoomId;
    private IRongChatRoomListener chatRoomListener;
    private String userName;
    private int isGuider;

    private RongCloudManager() {
    }

    public static RongCloudManager getInstance() {
        return INSTANCE;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public IRongChatRoomListener getChatRoomListener() {
        return chatRoomListener;
    }

    public void setChatRoomListener(IRongChatRoomListener listener) {
        this.chatRoomListener = listener;
    }

    /** Joins (remembers) the room; loadHistory is kept for the caller's meaning, there is no history. */
    public void joinChatRoom(Context context, String groupId, boolean loadHistory) {
        this.chatRoomId = groupId;
    }

    /**
     * The sender of this device's messages: name, and isGuider 1 for the anchor/guider. Logo, id,
     * user type and level would travel with the message in the real service; nothing here shows them.
     */
    public void setUserInfo(String name, String logo, String userId, int userType, int isGuider, String level) {
        this.userName = name;
        this.isGuider = isGuider;
    }

    public void quitChatRoom() {
        chatRoomId = null;
    }

    /**
     * Sends a message to the joined room: fills in the sender when missing and delivers it to the
     * room's listener; without a room the listener hears sendMessageError().
     */
    public void sendMessage(CustomizeLiveMsg message) {
        IRongChatRoomListener listener = chatRoomListener;
        if (chatRoomId == null || message == null) {
            if (listener != null) {
                listener.sendMessageError();
            }
            return;
        }
        if (message.getNick() == null) {
            message.setNick(userName);
            message.setSenderType(isGuider == 1 ? 1 : 0);
        }
        if (listener != null) {
            listener.onChatRoomMessage(message, false);
        }
    }
}

package com.u1city.rongcloud.listener;

import com.u1city.rongcloud.message.CustomizeLiveMsg;

/**
 * Stand-in for the u1city chat-room listener: messages of the joined room, and send failures.
 */
public interface IRongChatRoomListener {
    void onChatRoomMessage(CustomizeLiveMsg message, boolean hasLoadHistory);

    void sendMessageError();
}

package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud IM message body type: the base of every message content.
 */
public abstract class MessageContent {
}

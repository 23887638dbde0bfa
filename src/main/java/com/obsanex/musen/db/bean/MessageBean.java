/*
 * xUtils maps each annotated field to the column named in its annotation, so renaming a name value
 * changes the table layout rather than just the Java field. PushMessageReceiver fills messageType
 * and MessageSourceId from push JSON through these setters, then sets UUID, content, time and read
 * state itself.
 */
package com.obsanex.musen.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One row of the xUtils table UMessage: a pushed message for the user UUID. messageType says what
 * it opens (1/3/8 post, 4 thank-you records, 6 review tabs, 9 platform message) and
 * MessageSourceId which item.
 */
@Table(name = "UMessage")
public class MessageBean {

    /**
     * Key column of the table (isId = true).
     */
    @Column(name = "Id", isId = true)
    private int Id;
    @Column(name = "UUID")
    private String UUID;
    /**
     * Stays 0 when the push JSON has no type.
     */
    @Column(name = "messageType")
    private int messageType;
    /**
     * Stored as text; PushMessageReceiver writes it in the fixed pattern yyyy-MM-dd HH:mm:ss.
     */
    @Column(name = "MessageTime")
    private String MessageTime;
    /**
     * false means unread; a new MessageBean starts as false.
     */
    @Column(name = "isread")
    private boolean isread;
    @Column(name = "MessageContent")
    private String MessageContent;
    @Column(name = "MessageSourceId")
    private String MessageSourceId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    /**
     * Boolean getter named isread() rather than getIsread(), paired with setIsread.
     */
    public boolean isread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public String getMessageSourceId() {
        return MessageSourceId;
    }

    public void setMessageSourceId(String messageSourceId) {
        MessageSourceId = messageSourceId;
    }
}

package com.selderix.clouddesktop.ui.message;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A pushed plain-text message. id is set on insert and is also the notification id; time is
 * the arrival time in milliseconds, as a string.
 */
@Entity
public class MessageBean {
    @Id(autoincrement = true)
    private Long id;
    private String messgaeTitle;
    private String messageDetail;
    private boolean isRead;
    private String time;

    public MessageBean(Long id, String messgaeTitle, String messageDetail, boolean isRead, String time) {
        this.id = id;
        this.messgaeTitle = messgaeTitle;
        this.messageDetail = messageDetail;
        this.isRead = isRead;
        this.time = time;
    }

    public MessageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessgaeTitle() {
        return messgaeTitle;
    }

    public void setMessgaeTitle(String messgaeTitle) {
        this.messgaeTitle = messgaeTitle;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

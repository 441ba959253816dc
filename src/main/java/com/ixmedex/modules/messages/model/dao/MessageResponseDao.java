/*
 * Maps the message-list JSON response into received and sent message lists, an unread count and a
 * create-button flag, all held as strings. It lets the whole response, or a single message, be
 * passed between Android components as a Parcelable. Each writeToParcel and its Parcel constructor
 * must handle fields in the same order, because a Parcel is read back by position and not by name.
 */
package com.ixmedex.modules.messages.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Response DAO for the message list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageResponseDao implements Parcelable {

    @JsonProperty("show_button")
    private String showMessageCreateButton;
    @JsonProperty("unread_received_count")
    private String messageUnreadCount;
    /**
     * Has no initializer, so it stays null when the JSON lacks this key; callers of the getter
     * must allow for null.
     */
    @JsonProperty("received_messages")
    private List<Messages> recievedMessages;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessageUnreadCount() {
        return messageUnreadCount;
    }

    public List<Messages> getRecievedMessages() {
        return recievedMessages;
    }

    public List<Messages> getSentMessages() {
        return sentMessages;
    }

    @JsonProperty("sent_messages")
    private List<Messages> sentMessages;

    public String getShowMessageCreateButton() {
        return showMessageCreateButton;
    }

    /**
     * One message entry. Every value, including the id and the dates, is kept as the raw JSON
     * string.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Messages implements Parcelable {

        @JsonProperty("cdate")
        private String cdate;
        @JsonProperty("msgimg")
        private String msgimg;
        @JsonProperty("list_subject")
        private String list_subject;
        @JsonProperty("msg")
        private String msg;
        @JsonProperty("id")
        private String id;
        @JsonProperty("tablename")
        private String tablename;
        @JsonProperty("messagetype")
        private String messagetype;
        @JsonProperty("message_time")
        private String message_time;
        @JsonProperty("for_ims_user")
        private String forImsUser;

        public String getCdate() {
            return cdate;
        }

        public String getForImsUser() {
            return forImsUser;
        }

        public String getId() {
            return id;
        }

        public String getList_subject() {
            return list_subject;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessagetype() {
            return messagetype;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsgimg() {
            return msgimg;
        }

        public String getTablename() {
            return tablename;
        }

        /**
         * This is the only setter, so the image value is the one field that can be replaced after
         * binding.
         */
        public void setMsgimg(String msgimg) {
            this.msgimg = msgimg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes msgimg first rather than in declaration order. The Parcel constructor reads in
         * exactly this order, so a new field must be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msgimg);
            dest.writeString(this.cdate);
            dest.writeString(this.list_subject);
            dest.writeString(this.msg);
            dest.writeString(this.id);
            dest.writeString(this.tablename);
            dest.writeString(this.messagetype);
            dest.writeString(this.message_time);
            dest.writeString(this.forImsUser);
        }

        public Messages() {
        }

        /**
         * Mirrors writeToParcel step by step; a null string written there is read back here as
         * null.
         */
        protected Messages(Parcel in) {
            this.msgimg = in.readString();
            this.cdate = in.readString();
            this.list_subject = in.readString();
            this.msg = in.readString();
            this.id = in.readString();
            this.tablename = in.readString();
            this.messagetype = in.readString();
            this.message_time = in.readString();
            this.forImsUser = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild single Messages and arrays of them from a
         * Parcel.
         */
        public static final Parcelable.Creator<Messages> CREATOR = new Parcelable.Creator<Messages>() {
            @Override
            public Messages createFromParcel(Parcel source) {
                return new Messages(source);
            }

            @Override
            public Messages[] newArray(int size) {
                return new Messages[size];
            }
        };
    }

    /**
     * writeTypedList flattens each element through its own writeToParcel. A null list is written
     * as a marker that createTypedArrayList turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.recievedMessages);
        dest.writeTypedList(this.sentMessages);
        dest.writeString(this.showMessageCreateButton);
        dest.writeString(this.messageUnreadCount);
    }

    public MessageResponseDao() {
    }

    /**
     * Reads in the write order: received list, sent list, button flag, unread count.
     */
    protected MessageResponseDao(Parcel in) {
        this.recievedMessages = in.createTypedArrayList(Messages.CREATOR);
        this.sentMessages = in.createTypedArrayList(Messages.CREATOR);
        this.showMessageCreateButton = in.readString();
        this.messageUnreadCount = in.readString();
    }

    /**
     * Android rebuilds the whole response through this CREATOR, for example when it is read back
     * from an Intent or Bundle.
     */
    public static final Parcelable.Creator<MessageResponseDao> CREATOR = new Parcelable.Creator<MessageResponseDao>() {
        @Override
        public MessageResponseDao createFromParcel(Parcel source) {
            return new MessageResponseDao(source);
        }

        @Override
        public MessageResponseDao[] newArray(int size) {
            return new MessageResponseDao[size];
        }
    };
}

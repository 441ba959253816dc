/*
 * Maps a notes response into received and sent NoteEntry lists, an integer unread count and a
 * boolean that allows creating a message. It makes both the response and each entry Parcelable.
 * Unlike the string-typed message-list response, counts, ids, dates and flags arrive here as
 * numbers and booleans. Each writeToParcel and its Parcel constructor must keep the same field
 * order, since a Parcel is read back by position.
 */
package com.ixmedex.modules.messages.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Response DAO for received and sent notes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageResponseDao3000 implements Parcelable {

    /**
     * As a primitive int it defaults to 0 when the key is missing, so it never reads as null.
     */
    @JsonProperty("unreadNoteCount")
    private int messageUnreadCount;

    @JsonProperty("received")
    private List<MessageResponseDao3000.NoteEntry> recievedMessages;

    @JsonProperty("sent")
    private List<MessageResponseDao3000.NoteEntry> sentMessages;

    /**
     * Bound from the allowSentMessage key; a primitive boolean, so it is false when the key is
     * absent.
     */
    @JsonProperty("allowSentMessage")
    private boolean showMessageCreateButton;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMessageUnreadCount() {
        return messageUnreadCount;
    }

    public List<MessageResponseDao3000.NoteEntry> getRecievedMessages() {
        return recievedMessages;
    }

    public List<MessageResponseDao3000.NoteEntry> getSentMessages() {
        return sentMessages;
    }

    public boolean isShowMessageCreateButton() {
        return showMessageCreateButton;
    }

    /**
     * One note. noteDate is held as a long number rather than a formatted string.
     */
    public static class NoteEntry implements Parcelable {

        @JsonProperty("enteredFrom ")
        private String enteredFrom;

        @JsonProperty("isRead ")
        private boolean isRead;

        @JsonProperty("isPrivate ")
        private boolean isPrivate;

        @JsonProperty("note ")
        private String note;

        @JsonProperty("noteDate ")
        private long noteDate;

        @JsonProperty("patientId ")
        private String patientId;

        @JsonProperty("portalLoginId ")
        private String portalLoginId;

        @JsonProperty("id ")
        private int id;

        @JsonProperty("count ")
        private int count;

        @JsonProperty("isReadByClinic ")
        private boolean isReadByClinic;

        public NoteEntry() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.enteredFrom);
            // Booleans go out as one byte each, 1 for true and 0 for false; the constructor treats
            // any nonzero byte as true.
            dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
            dest.writeString(this.note);
            dest.writeLong(this.noteDate);
            dest.writeString(this.patientId);
            dest.writeString(this.portalLoginId);
            dest.writeInt(this.id);
            dest.writeInt(this.count);
            dest.writeByte(this.isReadByClinic ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads ten values in the write order: string, byte, byte, string, long, string, string,
         * int, int, byte. Shifting one step would misread types, for example taking half of the
         * long as an int.
         */
        protected NoteEntry(Parcel in) {
            this.enteredFrom = in.readString();
            this.isRead = in.readByte() != 0;
            this.isPrivate = in.readByte() != 0;
            this.note = in.readString();
            this.noteDate = in.readLong();
            this.patientId = in.readString();
            this.portalLoginId = in.readString();
            this.id = in.readInt();
            this.count = in.readInt();
            this.isReadByClinic = in.readByte() != 0;
        }

        public static final Parcelable.Creator<NoteEntry> CREATOR = new Parcelable.Creator<NoteEntry>() {
            @Override
            public NoteEntry createFromParcel(Parcel source) {
                return new NoteEntry(source);
            }

            @Override
            public NoteEntry[] newArray(int size) {
                return new NoteEntry[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.recievedMessages);
        dest.writeTypedList(this.sentMessages);
        // The flag goes out as a 1/0 byte and then the count as an int, after both lists. The
        // constructor reads them back in that order.
        dest.writeByte(this.showMessageCreateButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.messageUnreadCount);
    }

    public MessageResponseDao3000() {
    }

    protected MessageResponseDao3000(Parcel in) {
        // createTypedArrayList rebuilds each entry through NoteEntry.CREATOR; a list written as
        // null comes back null.
        this.recievedMessages = in.createTypedArrayList(MessageResponseDao3000.NoteEntry.CREATOR);
        this.sentMessages = in.createTypedArrayList(MessageResponseDao3000.NoteEntry.CREATOR);
        this.showMessageCreateButton = in.readByte() != 0;
        this.messageUnreadCount = in.readInt();
    }

    public static final Parcelable.Creator<MessageResponseDao3000> CREATOR = new Parcelable.Creator<MessageResponseDao3000>() {
        @Override
        public MessageResponseDao3000 createFromParcel(Parcel source) {
            return new MessageResponseDao3000(source);
        }

        @Override
        public MessageResponseDao3000[] newArray(int size) {
            return new MessageResponseDao3000[size];
        }
    };
}

package com.selvotec.android.flow.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a multi-party flow, as the server sends it and as the phone keeps one being sent:
 * its template type and sender, its text, sound, video, picture or GIF, and the sending state
 * (state 1 sending, 2 sent, 3 failed) with the upload's progress.
 */
public class TempletEntity {
    public String tplType;
    /** The sender; the user's own messages show on the right. */
    public String userId;
    /** "1" for a message only some members of the flow see. */
    public String isPrivate;
    public String formatTime;
    public UserInfo userInfo;
    public String title;
    public String content;
    public List<String> contentList;
    public String tips;
    public String scheme;

    public String soundUrl;
    public String second;

    public String videoUrl;
    public String videoImageUrl;
    public String coverUrl;
    public String videoType;
    public String size;
    public boolean isHistoryVideo;

    public Attachment oneAttachment;
    public List<AttachmentItem> attachmentItems;

    public String gifUrl;
    public String packageKey;
    public String emoticonKey;

    /**
     * A message written on this phone and not yet known to the server.
     */
    public boolean isLocal;
    public int state;
    public int percent;
    public ArrayList<UploadEntity> attachPathList;
    public List<String> historyAttachIdList;
    public String attachmentId;
    public String thumbnailAttachmentId;

    /**
     * A text message written on this phone.
     */
    public TempletEntity(String content) {
        this.tplType = "3001";
        this.content = content;
        this.isLocal = true;
    }

    /**
     * A video message from a local file, with its cover and length in seconds.
     */
    public TempletEntity(String videoPath, String coverUrl, int second) {
        this.tplType = "3004";
        this.coverUrl = coverUrl;
        this.second = String.valueOf(second);
        this.isLocal = true;
        UploadEntity upload = new UploadEntity();
        upload.path = videoPath;
        upload.second = this.second;
        this.attachPathList = new ArrayList<>();
        this.attachPathList.add(upload);
    }

    /**
     * A picture message from local files, plus pictures already on the server by their ids.
     */
    public TempletEntity(List<String> imagePaths, List<String> historyAttachIds) {
        this.tplType = "3002";
        this.isLocal = true;
        this.attachPathList = new ArrayList<>();
        for (String path : imagePaths) {
            UploadEntity upload = new UploadEntity();
            upload.path = path;
            this.attachPathList.add(upload);
        }
        this.historyAttachIdList = historyAttachIds;
    }

    public static class UserInfo {
        public String name;
        public String headImage;
        public TempletSchemeEntity scheme;
    }

    public static class Attachment {
        public String type;
        public String url;
        public String turl;
    }

    public static class AttachmentItem {
        public String title;
        public List<Attachment> attachments;
    }

    /**
     * A local file to upload with the message.
     */
    public static class UploadEntity {
        public String path;
        public String attachmentId;
        public String second;
        public String videoRotate;
    }
}

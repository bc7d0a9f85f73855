/*
 * Holds a reply with an error code, a message and one attachment record with its ids and URLs.
 */
package com.selvotec.prehospital.intenttion.entity;

public class AttachmentResponse {

    public int errorCode;
    public String msg;
    public Attachment content;

    public static class Attachment {
        public String attachmentId;
        public String clientId;
        public String userId;
        public String url;
        public String thumbnailUrl;
    }
}

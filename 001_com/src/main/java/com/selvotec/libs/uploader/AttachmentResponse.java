package com.selvotec.libs.uploader;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to a file upload: the stored file's ids and links, and for a video its thumbnail and
 * length.
 */
public class AttachmentResponse extends ResponseEntity {

    public Attachment content;

    public static class Attachment {
        public String attachmentId;
        public String clientId;
        public String userId;
        public String url;
        public String thumbnailUrl;
        public String thumbnailAttachmentId;
        public String second;
    }
}

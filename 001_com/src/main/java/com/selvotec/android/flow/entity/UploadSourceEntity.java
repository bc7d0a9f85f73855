package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of uploading a file to a flow (patientbaseflow_uploadSource): the attachment made, its
 * thumbnail and, for sound or video, its length.
 */
public class UploadSourceEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String attachmentId;
        public String thumbnailAttachmentId;
        public String second;
    }
}

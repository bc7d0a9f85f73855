/*
 * Response payload holding a list of attachment records. Each record has a string id, name, time
 * and thumbnail URL, plus an isCheck flag for selection; toString prints the list.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PhotosAttachmentEntity extends ResponseData {
    public List<PhotosAttachmentInfo> content;

    @Override
    public String toString() {
        return "PhotosAttachmentEntity{" +
                "content=" + content +
                '}';
    }

    public static class PhotosAttachmentInfo {
        public String id;

        public String name;

        public String time;

        public String thumbnailUrl;
        
        //选择时用
        public boolean isCheck;

    }
}

/*
 * Carries a server reply for one attachment upload: error code, message and the stored file's id,
 * owner, URL and thumbnail URL.
 */
package com.selvotec.ptt.upload;

/**
 * @hide<br>
 * 功能用途：请求成功附件信息返回实体<br>
 */
public class AttachmentEntity {

    public AttachmentInfo content;//附件信息
    public String msg;
    public int errorCode;


    public static class AttachmentInfo {
        public String url;//图片地址
        public String attachmentId;//图片唯一id
        public String userId;
        public String thumbnailUrl;//缩略图地址

    }
}

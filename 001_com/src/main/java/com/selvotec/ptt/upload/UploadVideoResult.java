/*
 * Holds the parsed reply of a video upload, nested to match the JSON as content.attachmentInfo
 * with mp4 and pic entries. Only getters exist, so instances are filled by the JSON parser in
 * UploadVideoHelper, and field names must match the server's keys.
 */
package com.selvotec.ptt.upload;

public class UploadVideoResult {

    /**
     * UploadVideoHelper treats a non-null content as success, whatever errorCode says.
     */
    private Content content;
    private String signature;
    private String errorCode;
    private String msg;

    public Content getContent() {
        return content;
    }

    public static class Content {

        private String userId;
        private String attachmentType;
        private VideoInfo attachmentInfo;

        public VideoInfo getAttachmentInfo() {
            return attachmentInfo;
        }

        public static class VideoInfo {
            private Video mp4;
            private PIC pic;

            public Video getMp4() {
                return mp4;
            }

            public PIC getPic() {
                return pic;
            }

            /**
             * Size and duration arrive as strings and need parsing before any arithmetic.
             */
            public static class Video {
                private String attachmentId;
                private String size;//视频大小的字节数
                private String times;//视频被录制的总时长，以秒为单位

                public String getAttachmentId() {
                    return attachmentId;
                }

                public String getSize() {
                    return size;
                }

                public String getTimes() {
                    return times;
                }
            }


            public static class PIC {
                private String attachmentId;

                public String getAttachmentId() {
                    return attachmentId;
                }
            }
        }
    }
}

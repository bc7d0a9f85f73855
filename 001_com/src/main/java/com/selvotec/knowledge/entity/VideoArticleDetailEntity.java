package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Detail of a video article; the doctor and article parts have the shape of an audio article's.
 */
public class VideoArticleDetailEntity extends ResponseEntity {

    public ContentBean content;

    public static class ContentBean {
        public SoundArticleDetailEntity.ContentBean.DoctorInfoBean doctorInfo;
        public SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean articleDetail;
        public String showSendWarmHeart;
        private String isFlowView;

        public boolean isFlowView() {
            return "1".equals(isFlowView);
        }
    }
}

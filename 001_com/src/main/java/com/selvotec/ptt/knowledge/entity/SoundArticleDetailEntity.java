package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.knowledge.entity.CommentEntity;

/**
 * Reply of the audio article detail: the doctor, the article with its paragraphs, vote counts,
 * labels and first comments, and more audio articles of the doctor.
 */
public class SoundArticleDetailEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public ArrayList<LabelEntity> positiveLabelList;
        public ArrayList<LabelEntity> negativeLabelList;
        private DoctorInfoBean doctorInfo;
        private SoundArticleDetailBean soundArticleDetail;
        private List<SoundArticleListInfo> moreSoundArticleList;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public SoundArticleDetailBean getSoundArticleDetail() {
            return soundArticleDetail;
        }

        public List<SoundArticleListInfo> getMoreSoundArticleList() {
            return moreSoundArticleList;
        }

        public static class DoctorInfoBean {
            public String doctorId;
            public String spaceId;
            public String isSanJia;
            private String doctorName;
            private String doctorImgUrl;
            private String grade;
            private String hospital;
            private String faculty;

            public String getDoctorName() {
                return doctorName;
            }

            public String getDoctorImgUrl() {
                return doctorImgUrl;
            }

            public String getGrade() {
                return grade;
            }

            public String getHospital() {
                return hospital;
            }

            public String getFaculty() {
                return faculty;
            }
        }

        public static class SoundArticleDetailBean {
            public String subTitle;
            public String articleAbstract;
            public String seoImg;
            public String commentCount;
            public String evaluateCount;
            public String commentStatus;
            public String isCanVote;
            public String isCollected;
            public String isShowAllCommentEnter;
            public String vote;
            public String positiveRate;
            public int positiveCnt;
            public int negativeCnt;
            public List<LabelEntity> labelList;
            public List<CommentEntity> commentList;
            public List<AudioPlayInfo> paragraphList;
            private String title;
            private String shareUrl;
            private String synopsis;
            private String heardCount;
            private String ctime;
            private String recommandContent;
            private String price;
            private String isPaid;
            private boolean isFree;

            public String getTitle() {
                return title;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getHeardCount() {
                return heardCount;
            }

            public String getCtime() {
                return ctime;
            }

            public String getRecommandContent() {
                return recommandContent;
            }

            public String getPrice() {
                return price;
            }

            public String getIsPaid() {
                return isPaid;
            }

            public boolean getIsFree() {
                return isFree;
            }
        }
    }
}

package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of an audio, video or question article: the doctor, the article and its votes; flags
 * arrive as "1"/"0".
 */
public class SoundArticleDetailEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private DoctorInfoBean doctorInfo;
        private SoundArticleDetailBean soundArticleDetail;
        private List<ArticleCommonEntity> moreSoundArticleList;
        private String isFlowView;
        public String showSendWarmHeart;
        public ArrayList<LabelEntity> positiveLabelList;
        public ArrayList<LabelEntity> negativeLabelList;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public SoundArticleDetailBean getSoundArticleDetail() {
            return soundArticleDetail;
        }

        public List<ArticleCommonEntity> getMoreSoundArticleList() {
            return moreSoundArticleList;
        }

        public boolean isFlowView() {
            return "1".equals(isFlowView);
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
            private String title;
            private String ctime;
            private String heardCount;
            private String isFree;
            private String isPaid;
            private String price;
            private String shareUrl;
            private String synopsis;
            public String articleTitle;
            public String subTitle;
            public String articleAbstract;
            public String articleIntro;
            public String articleHits;
            public String articleUrl;
            public String createTime;
            public String seoImg;
            public String commentCount;
            public String commentStatus;
            public String evaluateCount;
            public String positiveRate;
            public int positiveCnt;
            public int negativeCnt;
            public String isCanVote;
            public String isCollected;
            public String isShowAllCommentEnter;
            public String vote;
            public List<LabelEntity> labelList;
            public ArrayList<LabelEntity> positiveLabelList;
            public ArrayList<LabelEntity> negativeLabelList;
            public List<CommentEntity> commentList;
            public List<AudioPlayInfo> paragraphList;
            public List<VideoBean> videoList;

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getHeardCount() {
                return heardCount;
            }

            public boolean getIsFree() {
                return "1".equals(isFree);
            }

            public String getIsPaid() {
                return isPaid;
            }

            public String getPrice() {
                return price;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getSynopsis() {
                return synopsis;
            }
        }

        public static class VideoBean {
            public String url;
            public String imageUrl;
            public String duration;
            public String videoIntro;
        }
    }
}

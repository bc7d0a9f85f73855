package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class MedicineHomePageEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        public static class MedicineCommentListBean implements Serializable {
            public String username;
            public String content;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }

        public static class MedicineImageBean implements Serializable {
            public String image;
            public String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class MedicineInquireInfoListBean implements Serializable {
            public String title;
            public List<Question> questions;
            public String titleid;
            public String from;

            public String getTitle() {
                return title;
            }

            public List<Question> getQuestions() {
                return questions;
            }

            public String getTitleid() {
                return titleid;
            }

            public String getFrom() {
                return from;
            }
        }

        public static class MedicineOtherAdviceListBean implements Serializable {
            public String titleid;
            public String title;
            public String from;

            public String getTitleid() {
                return titleid;
            }

            public String getTitle() {
                return title;
            }

            public String getFrom() {
                return from;
            }
        }

        public static class MedicineInfoListBean implements Serializable {
            public String medicinename;
            public String medicineIntroduceUrl;

            public String getMedicinename() {
                return medicinename;
            }

            public String getMedicineIntroduceUrl() {
                return medicineIntroduceUrl;
            }
        }
    }

    public static class Content implements Serializable {
        public List<ContentBean.MedicineCommentListBean> medicineCommentList;
        public List<ContentBean.MedicineOtherAdviceListBean> medicineOtherAdviceList;
        public List<ContentBean.MedicineInquireInfoListBean> medicineInquireInfoList;
        public String num;
        public List<ContentBean.MedicineInfoListBean> medicineInfoList;
        public List<ContentBean.MedicineImageBean> medicineImage;

        public List<ContentBean.MedicineCommentListBean> getMedicineCommentList() {
            return medicineCommentList;
        }

        public List<ContentBean.MedicineOtherAdviceListBean> getMedicineOtherAdviceList() {
            return medicineOtherAdviceList;
        }

        public List<ContentBean.MedicineInquireInfoListBean> getMedicineInquireInfoList() {
            return medicineInquireInfoList;
        }

        public String getNum() {
            return num;
        }

        public List<ContentBean.MedicineInfoListBean> getMedicineInfoList() {
            return medicineInfoList;
        }

        public List<ContentBean.MedicineImageBean> getMedicineImage() {
            return medicineImage;
        }
    }

    public static class Question implements Serializable {
        public String smalltitle;
        public String represent;
        public String doctorname;
        public String doctorhospital;
        public String doctorfaculty;
        public String reply;
        public String doctorimage;
        public String userid;
        public String flowid;

        public String getSmalltitle() {
            return smalltitle;
        }

        public String getRepresent() {
            return represent;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctorhospital() {
            return doctorhospital;
        }

        public String getDoctorfaculty() {
            return doctorfaculty;
        }

        public String getReply() {
            return reply;
        }

        public String getDoctorimage() {
            return doctorimage;
        }

        public String getUserid() {
            return userid;
        }

        public String getFlowid() {
            return flowid;
        }
    }
}

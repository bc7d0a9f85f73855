/*
 * Holds a doctor's prescribing page reply: ResponseData extended with one content object. The
 * content groups four parts: the doctor's base info, a titled description, vote info with
 * per-disease tag counts, and the list of prescribing services with prices. Every nested class is
 * a static holder of private fields with getters and setters and no other logic. All values,
 * including flags and counts, are kept as strings or lists exactly as set.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorPrescribeEntity extends ResponseData {
    /**
     * Null until set; nothing here supplies a default, so readers must check it before calling
     * getBaseInfo or the other getters.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Replaces the whole content object; the getters return the held reference, so changes made
     * through it affect this entity.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created without an enclosing DoctorPrescribeEntity, unlike the
     * inner classes of NewGuideHomeEntity.
     */
    public static class ContentBean {
        private BaseInfoBean baseInfo;
        private RecipeDescriptionBean recipeDescription;
        private VoteInfoBean voteInfo;
        /**
         * May be null; no default list is created, so iterating it needs a null check.
         */
        private List<RecipeServiceListBean> recipeServiceList;

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public RecipeDescriptionBean getRecipeDescription() {
            return recipeDescription;
        }

        public void setRecipeDescription(RecipeDescriptionBean recipeDescription) {
            this.recipeDescription = recipeDescription;
        }

        public VoteInfoBean getVoteInfo() {
            return voteInfo;
        }

        public void setVoteInfo(VoteInfoBean voteInfo) {
            this.voteInfo = voteInfo;
        }


        /**
         * Returns the held list itself, not a copy, so adding to it changes this entity.
         */
        public List<RecipeServiceListBean> getRecipeServiceList() {
            return recipeServiceList;
        }

        public void setRecipeServiceList(List<RecipeServiceListBean> recipeServiceList) {
            this.recipeServiceList = recipeServiceList;
        }

        /**
         * Doctor profile fields. The flag and count fields are strings, so flags should be
         * compared as text against "1" rather than used as booleans. recipeNum or thankLetterCnt
         * must be parsed before arithmetic; for example, "12" becomes 12 via Integer.parseInt.
         */
        public static class BaseInfoBean {
            private String doctorName;//	Y	String	医生姓名
            private String doctorId;//	Y	String	医生id
            private String facultyName;//	Y	String	科室名称
            private String headImgUrl;//	Y	String	头像url
            private String doctorGrade;//	Y	String	职称
            private String doctorEducate;//	Y	String	学历
            /**
             * Holds the combined grade and education text as given; nothing here builds it from
             * doctorGrade and doctorEducate, so changing either of those does not change this
             * value.
             */
            private String doctorGradeEducate;//	Y	String	医生职称学历简单拼接
            private String hospitalName;//	Y	String	医院名称
            /**
             * The three RecipeOk flags are separate fields, so a doctor can allow any mix of
             * source, phone and video prescribing.
             */
            private String sourceRecipeOk;//	Y	String	是否可开原处方（0：不可开；1：可开）
            private String telRecipeOk;//	Y	String	是否可开电话处方（0：不可开；1：可开）
            private String videoRecipeOk;//	Y	String	是否可开视频处方（0：不可开；1：可开）
            private String recipeNum;//	Y	String	接诊人次数
            private String touchIntroUrl;//	Y	String	H5的医生简介链接
            private String isSkinDoctor;//	Y	String	是否是皮肤科医生 1是，0不是	无
            private String thankLetterCnt; //String //感谢信个数
            /**
             * spaceId and spaceIsOpened are independent strings; nothing here ties a non-null id
             * to an open flag.
             */
            private String spaceId; //String	//空间id
            private String spaceIsOpened; //String	//空间是否开启（0：不可开；1：可开）

            public String getSpaceIsOpened() {
                return spaceIsOpened;
            }

            public void setSpaceIsOpened(String spaceIsOpened) {
                this.spaceIsOpened = spaceIsOpened;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getThankLetterCnt() {
                return thankLetterCnt;
            }

            public void setThankLetterCnt(String thankLetterCnt) {
                this.thankLetterCnt = thankLetterCnt;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getDoctorGrade() {
                return doctorGrade;
            }

            public void setDoctorGrade(String doctorGrade) {
                this.doctorGrade = doctorGrade;
            }

            public String getDoctorEducate() {
                return doctorEducate;
            }

            public void setDoctorEducate(String doctorEducate) {
                this.doctorEducate = doctorEducate;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getFacultyName() {
                return facultyName;
            }

            public void setFacultyName(String facultyName) {
                this.facultyName = facultyName;
            }

            public String getTouchIntroUrl() {
                return touchIntroUrl;
            }

            public void setTouchIntroUrl(String touchIntroUrl) {
                this.touchIntroUrl = touchIntroUrl;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getDoctorGradeEducate() {
                return doctorGradeEducate;
            }

            public void setDoctorGradeEducate(String doctorGradeEducate) {
                this.doctorGradeEducate = doctorGradeEducate;
            }

            /**
             * The field behind this getter is declared after these accessors; Java allows this,
             * and the field is null until set like the others.
             */
            public String getHospitalFacultyFullName() {
                return hospitalFacultyFullName;
            }

            public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
                this.hospitalFacultyFullName = hospitalFacultyFullName;
            }

            /**
             * Kept as its own string; nothing here joins hospitalName and facultyName, so it can
             * differ from them if only one side is set.
             */
            private String hospitalFacultyFullName;//	Y	String	格式：医院名称 + 科室名称。

            public String getSourceRecipeOk() {
                return sourceRecipeOk;
            }

            public void setSourceRecipeOk(String sourceRecipeOk) {
                this.sourceRecipeOk = sourceRecipeOk;
            }

            public String getTelRecipeOk() {
                return telRecipeOk;
            }

            public void setTelRecipeOk(String telRecipeOk) {
                this.telRecipeOk = telRecipeOk;
            }

            public String getVideoRecipeOk() {
                return videoRecipeOk;
            }

            public void setVideoRecipeOk(String videoRecipeOk) {
                this.videoRecipeOk = videoRecipeOk;
            }

            public String getRecipeNum() {
                return recipeNum;
            }

            public void setRecipeNum(String recipeNum) {
                this.recipeNum = recipeNum;
            }

            public String getIsSkinDoctor() {
                return isSkinDoctor;
            }

            public void setIsSkinDoctor(String isSkinDoctor) {
                this.isSkinDoctor = isSkinDoctor;
            }
        }

        /**
         * Title and body text of the doctor's prescribing description, both free strings with no
         * formatting applied here.
         */
        public static class RecipeDescriptionBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Vote summary: canVote and voteNum are strings, and diseaseVoteList holds one entry per
         * disease tag with its own count.
         */
        public static class VoteInfoBean {
            private String canVote;
            private String voteNum;
            private List<DiseaseVoteListBean> diseaseVoteList;

            public String getCanVote() {
                return canVote;
            }

            public void setCanVote(String canVote) {
                this.canVote = canVote;
            }

            public String getVoteNum() {
                return voteNum;
            }

            public void setVoteNum(String voteNum) {
                this.voteNum = voteNum;
            }

            public List<DiseaseVoteListBean> getDiseaseVoteList() {
                return diseaseVoteList;
            }

            public void setDiseaseVoteList(List<DiseaseVoteListBean> diseaseVoteList) {
                this.diseaseVoteList = diseaseVoteList;
            }

            /**
             * One tag with its total. sumNum is text, so sorting entries by count needs a numeric
             * parse; compared as strings, "9" sorts after "10".
             */
            public static class DiseaseVoteListBean {
                private String tagName;
                private String sumNum;

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getSumNum() {
                    return sumNum;
                }

                public void setSumNum(String sumNum) {
                    this.sumNum = sumNum;
                }
            }
        }

        /**
         * One prescribing service offer. It is distinct from the bean of the same simple name
         * nested in DoctorServiceEntity, so a list of one type can't be passed where the other is
         * expected.
         */
        public static class RecipeServiceListBean {
            /**
             * Prices are strings, so sums or comparisons need parsing first; "25" and "25.00" are
             * different strings even though the amounts are equal.
             */
            private String recipePrice;
            private String productId;
            /**
             * productType is held as free text; no set of allowed values is checked here.
             */
            private String productType;
            private String title;
            private String totalPrice;
            /**
             * Multiple text lines per service; null when never set.
             */
            private List<String> description;

            public String getRecipePrice() {
                return recipePrice;
            }

            public void setRecipePrice(String recipePrice) {
                this.recipePrice = recipePrice;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }
    }
}

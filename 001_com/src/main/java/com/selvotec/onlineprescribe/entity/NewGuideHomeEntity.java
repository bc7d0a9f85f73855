/*
 * Holds the guide home reply: ResponseData extended with one content object. That object holds a
 * skin doctor count, an image entry with a tiny image URL and a go-to URL, and a doctor list named
 * myDoctors. The nested classes are inner, not static, and only carry fields with getters and
 * setters.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class NewGuideHomeEntity extends ResponseData {

    /**
     * Null until set; readers must check it before calling getRecipeImg or getMyDoctors.
     */
    private NewGuideHomeEntityInfo content;

    public NewGuideHomeEntityInfo getContent() {
        return content;
    }

    public void setContent(NewGuideHomeEntityInfo content) {
        this.content = content;
    }


    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, written as
     * entity.new NewGuideHomeEntityInfo(); this differs from the static beans in
     * DoctorPrescribeEntity.
     */
    public class NewGuideHomeEntityInfo {
        /**
         * A count kept as text; parse it before any arithmetic, so "5" becomes 5 via
         * Integer.parseInt.
         */
        private String skinDoctorNum;
        private RecipeImg recipeImg;
        /**
         * Returned as the held list, not a copy; null when not set.
         */
        private List<DoctorInfoEntity> myDoctors;

        public String getSkinDoctorNum() {
            return skinDoctorNum;
        }

        public void setSkinDoctorNum(String skinDoctorNum) {
            this.skinDoctorNum = skinDoctorNum;
        }

        public RecipeImg getRecipeImg() {
            return recipeImg;
        }

        public void setRecipeImg(RecipeImg recipeImg) {
            this.recipeImg = recipeImg;
        }

        public List<DoctorInfoEntity> getMyDoctors() {
            return myDoctors;
        }

        public void setMyDoctors(List<DoctorInfoEntity> myDoctors) {
            this.myDoctors = myDoctors;
        }

        /**
         * Also an inner class, so it needs an enclosing NewGuideHomeEntityInfo instance to be
         * created directly.
         */
        public class RecipeImg {
            /**
             * Package-private fields, so code in this package can read them directly as well as
             * through the getters.
             */
            String tinyImgUrl;
            String goToUrl;

            public String getTinyImgUrl() {
                return tinyImgUrl;
            }

            public void setTinyImgUrl(String tinyImgUrl) {
                this.tinyImgUrl = tinyImgUrl;
            }

            public String getGoToUrl() {
                return goToUrl;
            }

            public void setGoToUrl(String goToUrl) {
                this.goToUrl = goToUrl;
            }
        }

        /**
         * Doctor card fields. It shares names with DoctorPrescribeEntity's BaseInfoBean but is a
         * separate class. It carries textRecipeOk where that bean has sourceRecipeOk, and it has
         * no grade-education or full-name fields.
         */
        public class DoctorInfoEntity {
            private String doctorName;             //    Y    String    医生姓名
            private String doctorId;               //    Y    String    医生id
            private String headImgUrl;             //    Y    String    头像url
            private String doctorGrade;            //    Y    String    职称
            private String doctorEducate;          //    Y    String    学历
            private String hospitalName;         //    Y    String    医院名称
            private String facultyName;            //    String    科室名称
            /**
             * The three RecipeOk flags are strings set independently; compare them as text, since
             * no boolean is derived here.
             */
            private String textRecipeOk;             //    Y    String    是否可图文开方
            private String telRecipeOk;          //    Y    String    是否可电话开方
            private String videoRecipeOk;        //    Y    String    是否可视频开方

            /**
             * The accessors follow no field order, but each of the ten fields has a getter and a
             * setter.
             */
            public String getDoctorEducate() {
                return doctorEducate;
            }

            public void setDoctorEducate(String doctorEducate) {
                this.doctorEducate = doctorEducate;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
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

            public String getVideoRecipeOk() {
                return videoRecipeOk;
            }

            public void setVideoRecipeOk(String videoRecipeOk) {
                this.videoRecipeOk = videoRecipeOk;
            }

            public String getDoctorGrade() {
                return doctorGrade;
            }

            public void setDoctorGrade(String doctorGrade) {
                this.doctorGrade = doctorGrade;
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

            public String getTelRecipeOk() {
                return telRecipeOk;
            }

            public void setTelRecipeOk(String telRecipeOk) {
                this.telRecipeOk = telRecipeOk;
            }

            public String getTextRecipeOk() {
                return textRecipeOk;
            }

            public void setTextRecipeOk(String textRecipeOk) {
                this.textRecipeOk = textRecipeOk;
            }
        }
    }
}

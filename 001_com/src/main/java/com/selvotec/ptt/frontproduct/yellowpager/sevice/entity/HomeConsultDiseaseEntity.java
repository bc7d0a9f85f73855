/*
 * Holds the reply of the request made by GetHospitalServiceRedesignAPI as plain beans under one
 * ContentEntity. That entity holds lists of named flow groups and quarterDisases entries, two
 * button strings, and optional ExpertSeeRayInfo, FamilyDoctorBanner and QuickTelBanner blocks.
 * Every field is private and reached through a getter and setter pair. The only logic is
 * checkQuickTelBanner, which tells callers whether the quick tel banner has text to show.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HomeConsultDiseaseEntity extends ResponseData{


    /**
     * Stays null until setContent is called, and checkQuickTelBanner reads through it without a
     * null check, so content must be set before that call.
     */
    private ContentEntity content;


    public void setContent(ContentEntity content) {
        this.content = content;
    }


    public ContentEntity getContent() {
        return content;
    }

    /**
     * Returns true only when quickTelBanner exists and its desc is non-empty. A null banner, a
     * null desc or a desc of "" each give false.
     */
    public boolean checkQuickTelBanner() {
        // TextUtils.isEmpty treats only null and "" as empty, so a desc made of spaces, such as "
        // ", still counts as text and gives true.
        if (this.content.getQuickTelBanner() != null && !TextUtils.isEmpty(this.content.getQuickTelBanner().desc)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Static, so it can be created without a HomeConsultDiseaseEntity instance.
     */
    public static class ContentEntity{

        private List<InfosEntity> infos;
        private List<QuarterDisasesEntity> quarterDisases;
        private String newVersionButton;
        private String manualServiceButton;
        private ExpertSeeRayInfo expertSeeRay;
        private FamilyDoctorBanner familyDoctorBanner;
        private QuickTelBanner quickTelBanner;

        public String getNewVersionButton() {
            return newVersionButton;
        }

        public void setNewVersionButton(String newVersionButton) {
            this.newVersionButton = newVersionButton;
        }

        public String getManualServiceButton() {
            return manualServiceButton;
        }

        public void setManualServiceButton(String manualServiceButton) {
            this.manualServiceButton = manualServiceButton;
        }

        public ExpertSeeRayInfo getExpertSeeRay() {
            return expertSeeRay;
        }

        public void setExpertSeeRay(ExpertSeeRayInfo expertSeeRay) {
            this.expertSeeRay = expertSeeRay;
        }

        public void setFamilyDoctorBanner(FamilyDoctorBanner familyDoctorBanner) {
            this.familyDoctorBanner = familyDoctorBanner;
        }

        public FamilyDoctorBanner getFamilyDoctorBanner() {
            return familyDoctorBanner;
        }

        public void setInfos(List<InfosEntity> infos) {
            this.infos = infos;
        }

        public void setQuarterDisases(List<QuarterDisasesEntity> quarterDisases) {
            this.quarterDisases = quarterDisases;
        }

        public List<InfosEntity> getInfos() {
            return infos;
        }

        public List<QuarterDisasesEntity> getQuarterDisases() {
            return quarterDisases;
        }

        public QuickTelBanner getQuickTelBanner(){
            return quickTelBanner;
        }

        public void setQuickTelBanner(QuickTelBanner quickTelBanner) {
            this.quickTelBanner = quickTelBanner;
        }

        /**
         * Every field, including the isShowImageBanner flag, is a plain String; this class does
         * not interpret any of them.
         */
        public static class FamilyDoctorBanner{
            private String isShowImageBanner;
            private String bannerTitle;
            private String bannerContent;
            private String bannerImageUrl;

            public void setIsShowImageBanner(String isShowImageBanner) {
                this.isShowImageBanner = isShowImageBanner;
            }

            public void setBannerTitle(String bannerTitle) {
                this.bannerTitle = bannerTitle;
            }

            public void setBannerContent(String bannerContent) {
                this.bannerContent = bannerContent;
            }

            public void setBannerImageUrl(String bannerImageUrl) {
                this.bannerImageUrl = bannerImageUrl;
            }

            public String getIsShowImageBanner() {
                return isShowImageBanner;
            }

            public String getBannerTitle() {
                return bannerTitle;
            }

            public String getBannerContent() {
                return bannerContent;
            }

            public String getBannerImageUrl() {
                return bannerImageUrl;
            }
        }

        /**
         * Unlike its sibling classes this one is an inner class, not static. Each instance belongs
         * to a ContentEntity and must be created through one, as in content.new
         * ExpertSeeRayInfo().
         */
        public class ExpertSeeRayInfo{
            private String isShowSeeRay;
            private String describe;

            public String getIsShowSeeRay() {
                return isShowSeeRay;
            }

            public void setIsShowSeeRay(String isShowSeeRay) {
                this.isShowSeeRay = isShowSeeRay;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }

        /**
         * Pairs a group name with its list of flows.
         */
        public static class InfosEntity {

            private String name;
            private List<FlowsEntity> flows;

            public void setName(String name) {
                this.name = name;
            }

            public void setFlows(List<FlowsEntity> flows) {
                this.flows = flows;
            }

            public String getName() {
                return name;
            }

            public List<FlowsEntity> getFlows() {
                return flows;
            }

            /**
             * All fields are Strings, so replayCount is text and any numeric use needs parsing by
             * the caller.
             */
            public static class FlowsEntity {

                private String id;
                private String title;
                private String disease;
                private String userid;
                private String description;
                private String replayCount;

                public void setId(String id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setDisease(String disease) {
                    this.disease = disease;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setReplayCount(String replayCount) {
                    this.replayCount = replayCount;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getDisease() {
                    return disease;
                }

                public String getUserid() {
                    return userid;
                }

                public String getDescription() {
                    return description;
                }

                public String getReplayCount() {
                    return replayCount;
                }
            }
        }

        /**
         * Each entry carries an id, a display name and a diseaseKey, all as Strings.
         */
        public static class QuarterDisasesEntity {

            private String id;
            private String name;
            private String diseaseKey;

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setDiseaseKey(String diseaseKey) {
                this.diseaseKey = diseaseKey;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getDiseaseKey() {
                return diseaseKey;
            }
        }

        /**
         * Only desc is read in this class, by checkQuickTelBanner; unPayOrderId is only stored and
         * returned.
         */
        public static class QuickTelBanner {
            private String desc;
            private String unPayOrderId;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getUnPayOrderId() {
                return unPayOrderId;
            }

            public void setUnPayOrderId(String unPayOrderId) {
                this.unPayOrderId = unPayOrderId;
            }
        }
    }
}

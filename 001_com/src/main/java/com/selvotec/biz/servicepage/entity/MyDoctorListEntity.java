/*
 * Holds the parsed valid-doctor list response: a content section and a pageInfo section for
 * paging. Content splits doctors into two lists plus an invalid-doctor count. The first list holds
 * family-doctor orders, each with its own patients. The second holds general valid entries, which
 * may be a single doctor, a team or a consultation flow. Almost every value, including flags and
 * counts, is a String, so callers compare text such as "1" or "2" rather than numbers. Only
 * ValidDoctorListBean carries logic: three checks that classify an entry from its type, flowType
 * and teamType fields.
 */
package com.selvotec.biz.servicepage.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds content and pageInfo to ResponseData. Both fields have no initial value, so they stay null
 * until something assigns them.
 */
public class MyDoctorListEntity extends ResponseData {

    /**
     * Null until set, so read getContent() with a null check before reaching any list.
     */
    private ContentBean content;
    /**
     * Paging numbers for this response, all kept as strings; see PageInfoBean.
     */
    private PageInfoBean pageInfo;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Groups the family-doctor orders, the valid entries and the invalid count. The setters store
     * the given lists directly with no copy, so a getter hands back the same list object a caller
     * set, and a list never set is null.
     */
    public static class ContentBean {
        private List<FamilyDoctorListBean> familyDoctorList;
        private List<ValidDoctorListBean> validDoctorList;
        /**
         * The number of invalid doctors as text, for example "3". Parse it before doing
         * arithmetic; it may be null.
         */
        private String invalidDoctorCount;

        /**
         * Returns the stored list itself, so changes to it are seen by every other holder of this
         * bean.
         */
        public List<FamilyDoctorListBean> getFamilyDoctorList() {
            return familyDoctorList;
        }

        public void setFamilyDoctorList(List<FamilyDoctorListBean> familyDoctorList) {
            this.familyDoctorList = familyDoctorList;
        }

        public List<ValidDoctorListBean> getValidDoctorList() {
            return validDoctorList;
        }

        public void setValidDoctorList(List<ValidDoctorListBean> validDoctorList) {
            this.validDoctorList = validDoctorList;
        }

        public String getInvalidDoctorCount() {
            return invalidDoctorCount;
        }

        public void setValidDoctorList(String invalidDoctorCount) {
            this.invalidDoctorCount = invalidDoctorCount;
        }

        /**
         * One valid entry. The same bean serves doctor, team and consultation-flow entries, so any
         * given entry fills only some fields. All fields are public. Some of them, such as
         * flowType, teamType, teamId and baseFlowId, have no accessor and are read straight from
         * the field.
         */
        public static class ValidDoctorListBean {

            public String isJumpDoctorPage;//0为不跳详情 1为跳详情

            /**
             * A list of strings, unlike the single headImgUrl; null until assigned.
             */
            public ArrayList<String> teamHeadImg;

            public String serviceName;
            /**
             * Compared by isTeamConsult against three exact, case-sensitive values.
             */
            public String type;
            /**
             * A text flag, not a boolean; compare its string value.
             */
            public String hasDoctor;
            public String doctorId;
            public String doctorName;
            public String grade;
            public String educateGrade;
            public String effectIndex;
            public String attitudeIndex;
            public String headImgUrl;
            public String hospitalName;
            public String hospitalFacultyName;
            public String tipText;
            public String defaultImgUrl;
            // 共用字段
            public String patientName;
            public String patientId;
            public String title;
            /**
             * Kept as raw text, so any conversion to a displayable color is left to the reader of
             * this field.
             */
            public String color;
            public String lastPostTime;
            public String readType;
            public String hrefType;
            /**
             * Read by isT1Team, which ignores case.
             */
            public String flowType;
            public String baseFlowId;
            public String statusName;
            /**
             * Has a getter but no setter, so it can be assigned only through the public field.
             */
            public String orderId;
            /**
             * Read by isVirtualTeam, which accepts only the exact text "2".
             */
            public String teamType;
            public String teamId;
            public String teamName;
            public String typeId;
            public String teamLeaderSpaceName;
            public String spaceId;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getHrefType() {
                return hrefType;
            }

            public void setHrefType(String hrefType) {
                this.hrefType = hrefType;
            }

            public String getHasDoctor() {
                return hasDoctor;
            }

            public void setHasDoctor(String hasDoctor) {
                this.hasDoctor = hasDoctor;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public void setEducateGrade(String educateGrade) {
                this.educateGrade = educateGrade;
            }

            public String getEffectIndex() {
                return effectIndex;
            }

            public void setEffectIndex(String effectIndex) {
                this.effectIndex = effectIndex;
            }

            public String getAttitudeIndex() {
                return attitudeIndex;
            }

            public void setAttitudeIndex(String attitudeIndex) {
                this.attitudeIndex = attitudeIndex;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getHospitalFacultyName() {
                return hospitalFacultyName;
            }

            public void setHospitalFacultyName(String hospitalFacultyName) {
                this.hospitalFacultyName = hospitalFacultyName;
            }

            public String getTipText() {
                return tipText;
            }

            public void setTipText(String tipText) {
                this.tipText = tipText;
            }

            public String getDefaultImgUrl() {
                return defaultImgUrl;
            }

            public void setDefaultImgUrl(String defaultImgUrl) {
                this.defaultImgUrl = defaultImgUrl;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getLastPostTime() {
                return lastPostTime;
            }

            public void setLastPostTime(String lastPostTime) {
                this.lastPostTime = lastPostTime;
            }

            public String getReadType() {
                return readType;
            }

            public void setReadType(String readType) {
                this.readType = readType;
            }

            /**
             * Returns true when type equals TEAMHOTFLOW, TeamReceptionOrder or TeamCaseOrder
             * exactly. The three targets differ in casing, so "TeamHotFlow" or "teamcaseorder"
             * give false. TextUtils.equals returns false for a null type instead of throwing.
             */
            public boolean isTeamConsult() {
                return TextUtils.equals(type, "TEAMHOTFLOW") || TextUtils.equals(type, "TeamReceptionOrder") || TextUtils.equals(type, "TeamCaseOrder");
            }

            /**
             * Calls equalsIgnoreCase on the literal rather than on the field, so a null flowType
             * yields false rather than a NullPointerException. Both "teamspace" and "TeamSpace"
             * match.
             */
            public boolean isT1Team() {
                return "TEAMSPACE".equalsIgnoreCase(flowType);
            }

            /**
             * Only the exact string "2" counts. A null value, "1", "02" or " 2" all give false,
             * and no other teamType value is told apart here.
             */
            public boolean isVirtualTeam() {
                return TextUtils.equals("2", teamType);
            }
        }

        /**
         * One family-doctor order for a doctor, with the patients bound to it. Unlike
         * ValidDoctorListBean, its fields are private and reached only through accessors.
         */
        public static class FamilyDoctorListBean {

            private String fdOrderId;
            private String orderType;//1咨询，2预约，3答题，4无法支付，5历史失效
            /**
             * Patients under this order. Each carries its own flowId and baseFlowId, so one order
             * can lead to several flows.
             */
            private List<PatientListBean> patientList;
            /**
             * A string flag; compare its text rather than treating it as a boolean.
             */
            private String isBindPatient;
            private String doctorId;
            private String spaceId;
            private String doctorName;
            private String grade;
            private String educateGrade;
            private String effectIndex;
            private String attitudeIndex;
            private String headImgUrl;
            private String hospitalName;
            private String hospitalFacultyName;

            public String getFdOrderId() {
                return fdOrderId;
            }

            public void setFdOrderId(String fdOrderId) {
                this.fdOrderId = fdOrderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getIsBindPatient() {
                return isBindPatient;
            }

            public void setIsBindPatient(String isBindPatient) {
                this.isBindPatient = isBindPatient;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public void setEducateGrade(String educateGrade) {
                this.educateGrade = educateGrade;
            }

            public String getEffectIndex() {
                return effectIndex;
            }

            public void setEffectIndex(String effectIndex) {
                this.effectIndex = effectIndex;
            }

            public String getAttitudeIndex() {
                return attitudeIndex;
            }

            public void setAttitudeIndex(String attitudeIndex) {
                this.attitudeIndex = attitudeIndex;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getHospitalFacultyName() {
                return hospitalFacultyName;
            }

            public void setHospitalFacultyName(String hospitalFacultyName) {
                this.hospitalFacultyName = hospitalFacultyName;
            }

            /**
             * Returns the stored list, which is null if never set, so iterate only after a null
             * check.
             */
            public List<PatientListBean> getPatientList() {
                return patientList;
            }

            public void setPatientList(List<PatientListBean> patientList) {
                this.patientList = patientList;
            }

            /**
             * Mixes private fields that have accessors (patientName, flowId, isRed) with public
             * fields that have none (baseFlowId, isUseNewService), so the latter are read
             * directly.
             */
            public static class PatientListBean {

                private String patientName;
                private String flowId;
                public String baseFlowId;
                /**
                 * A text flag; no accessor interprets its value, so callers compare the string
                 * themselves.
                 */
                private String isRed;
                public String isUseNewService;

                public String getPatientName() {
                    return patientName;
                }

                public void setPatientName(String patientName) {
                    this.patientName = patientName;
                }

                public String getFlowId() {
                    return flowId;
                }

                public void setFlowId(String flowId) {
                    this.flowId = flowId;
                }

                public String getIsRed() {
                    return isRed;
                }

                public void setIsRed(String isRed) {
                    this.isRed = isRed;
                }
            }

        }
    }

    /**
     * Paging data from the response, all as strings, so callers must parse before any arithmetic.
     * In the sample above, 11 records at 10 per page give 2 pages, because 11 / 10 rounds up to 2.
     * Page 2 is therefore the last page and holds only the 1 remaining record.
     */
    public static class PageInfoBean {

        /**
         * pageId : 2
         * pageSize : 10
         * pageCount : 2
         * recordCount : 11
         */

        private String pageId;
        /**
         * Text such as "10". Parse it before dividing recordCount by it; a null or empty value
         * makes Integer.parseInt throw.
         */
        private String pageSize;
        /**
         * Lets a caller stop requesting pages. When the parsed pageId reaches pageCount, as with 2
         * and 2 in the sample, no later page exists.
         */
        private String pageCount;
        /**
         * The total number of records across all pages, not just the records on this page.
         */
        private String recordCount;

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }
    }
}

/*
 * Models a server response holding a patient's case: a content block with the patient's details, a
 * list of attachments, sign-in title/value pairs, a help text and an integer flag, all filled
 * through setters or public fields. PatientDetailEntity also builds two display strings from its
 * own fields, joining only the non-empty parts so that no stray separators appear. The nested
 * types are non-static inner classes, so each instance belongs to an enclosing instance of the
 * type that holds it.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail.patiententity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Extends ResponseData with the payload; getContent returns null until setContent has been called.
 */
public class PatientCaseEntity extends ResponseData implements Serializable{

    private ContentEntity content;
    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public class ContentEntity {
        private List<AttachmentsEntity> attachments;
        /**
         * Public and typed as the concrete ArrayList, so callers can read or change it directly as
         * well as through getSigninDetail.
         */
        public ArrayList<SignDetailsInfo> signinDetail;
        private PatientDetailEntity patientDetail;
        private String helpGuide;

        /**
         * Plain int, so it reads 0 when the response never sets it.
         */
        private int isNeedAdd;
        public int getIsNeedAdd() {
            return isNeedAdd;
        }

        public void setIsNeedAdd(int isNeedAdd) {
            this.isNeedAdd = isNeedAdd;
        }

        public void setPatientDetail(PatientDetailEntity patientDetail) {
            this.patientDetail = patientDetail;
        }

        public void setHelpGuide(String helpGuide) {
            this.helpGuide = helpGuide;
        }

        public void setAttachments(List<AttachmentsEntity> attachments) {
            this.attachments = attachments;
        }

        public ArrayList<SignDetailsInfo> getSigninDetail() {
            return signinDetail;
        }

        public PatientDetailEntity getPatientDetail() {
            return patientDetail;
        }

        public String getHelpGuide() {
            return helpGuide;
        }

        public List<AttachmentsEntity> getAttachments() {
            return attachments;
        }

        public class PatientDetailEntity {
            private String birthday;
            private String sex;
            private String phone;
            private String name;
            private String city;

            /**
             * Returns the name alone when sex is null or empty, otherwise the name followed by sex
             * in parentheses: name "N" with sex "F" gives "N(F)". A null name is not guarded; it
             * comes back as null, or as "null(F)" when sex is set.
             */
            public String getNameAndSex() {
                if (StringUtils.isEmpty(sex)) {
                    return name;
                } else {
                    return name + "(" + sex + ")";
                }
            }

            /**
             * Joins birthday, phone and city in that order with a full-width comma, skipping each
             * one that is null or empty; the comma is added only when the builder already holds
             * text, so none leads or doubles. Birthday "B", no phone and city "C" give "B，C"; all
             * three empty give "".
             */
            public String getOtherInfo() {
                StringBuilder otherInfo = new StringBuilder();
                if (StringUtils.isNotEmpty(birthday)) {
                    otherInfo.append(birthday);
                }

                if (StringUtils.isNotEmpty(phone)){
                    // TextUtils.isEmpty checks the builder's current length, that is, whether any
                    // earlier part was appended.
                    if (!TextUtils.isEmpty(otherInfo)) {
                        otherInfo.append("，");
                    }
                    otherInfo.append(phone);
                }

                if (StringUtils.isNotEmpty(city)) {
                    if (!TextUtils.isEmpty(otherInfo)) {
                        otherInfo.append("，");
                    }
                    otherInfo.append(city);
                }
                return otherInfo.toString();
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
            public void setSex(String sex) {
                this.sex = sex;
            }
            public void setPhone(String phone) {
                this.phone = phone;
            }
            public void setName(String name) {
                this.name = name;
            }
            public void setCity(String city) {
                this.city = city;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }
        }
        /**
         * Keeps every attachment field as a string exactly as set, including canClick, which is
         * not parsed into a boolean here.
         */
        public class AttachmentsEntity {
            private String innerHtml;
            private String attachmentId;
            private String canClick;
            private String thumbnailUrl;
            private String url;
            private String realAttachmentId;
            private String attachmentType;

            public void setInnerHtml(String innerHtml) {
                this.innerHtml = innerHtml;
            }
            public void setAttachmentId(String attachmentId) {
                this.attachmentId = attachmentId;
            }
            public void setCanClick(String canClick) {
                this.canClick = canClick;
            }
            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public void setRealAttachmentId(String realAttachmentId) {
                this.realAttachmentId = realAttachmentId;
            }
            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public String getInnerHtml() {
                return innerHtml;
            }

            public String getAttachmentId() {
                return attachmentId;
            }

            public String getCanClick() {
                return canClick;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getRealAttachmentId() {
                return realAttachmentId;
            }

            public String getAttachmentType() {
                return attachmentType;
            }
        }

        /**
         * Title/value pair with public fields and no accessors.
         */
        public class SignDetailsInfo {
            public String title;
            public String value;
        }
    }
}

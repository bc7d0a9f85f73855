package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.ResponseData;

/**
 * How many doctors treat a disease in the user's province, and whether the page should point
 * them out (isShow equal to SHOW).
 */
public class GetDiseaseDocCntEntity extends ResponseData {
    public static final String SHOW = "1";
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String isShow;
        private String diseaseDoctorCnt;
        private String province;

        public String getIsShow() {
            return isShow;
        }

        public String getDiseaseDoctorCnt() {
            return diseaseDoctorCnt;
        }

        public String getProvince() {
            return province;
        }
    }
}

/*
 * Response payload with an optional content block describing a doctor's star rating;
 * getServiceStar reads the star count from it.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

import org.apache.commons.lang.StringUtils;

public class DoctorServiceStarEntity extends ResponseData {

    public ContentEntity content;

    /**
     * Returns an empty string, never null, when content is missing or its star count is blank.
     */
    public String getServiceStar() {
        if (content == null || StringUtils.isBlank(content.startNum)) {
            return "";
        }
        return content.startNum;
    }

    public class ContentEntity {

        public String doctorId;
        public String doctorName;
        public String startNum;
        public String serviceStartRankList;
        public String startScore;


    }
}

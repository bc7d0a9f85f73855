/*
 * Describes the response of the home banner request as a ResponseData subclass. Its content object
 * holds an array of banner entries, each with image, type, doctor and link fields, and an array of
 * objects pairing a maximum doctor id with a maximum source id.
 */
package com.selvotec.android.homenew;

import com.selvotec.android.base.api.ResponseData;

public class HomeBannerEntity extends ResponseData {
    public HomeBannerEntityInfo content;

    @Override
    public String toString() {
        return "HomeBannerEntity{" +
                "content=" + content +
                '}';
    }

    public static class HomeBannerEntityInfo {
        /**
         * Package-private, unlike the public fields of the nested classes, so only code in this
         * package reads the arrays directly.
         */
        HomeBannerContent[] bannerContent;
        HomeBannerMaxId[] maxId;

    }

    public static class HomeBannerMaxId {

        public String maxDoctorId;
        public String maxSourceId;



    }

    public static class HomeBannerContent {

        public String id;
        public String title;
        public String content;
        public String imgUrl;
        public String type;
        public String doctorName;
        public String doctorId;
        public String webViewUrl;
        public String doctorSpecialize;
        public String hospitalFaculty;
        public String doctorInfo;
        public String patientId;


    }
}

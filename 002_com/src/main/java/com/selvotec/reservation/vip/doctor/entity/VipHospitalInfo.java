/*
 * A response with an image URL and a list of hospitals, each with an id, a name and a free-place
 * string.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class VipHospitalInfo extends ResponseData {

    public Content content;
    public static class Content{
        public String imgUrl;
        public ArrayList<Hospital> hosList;
    }

    public static class Hospital {
        public String hosId;
        public String hosName;
        public String freeNamePlace;

        /**
         * The getters return the name and free-place strings unchanged; hosId has no getter and is
         * read as a field.
         */
        public String getHosName() {
            return hosName;
        }

        public String getFreeNamePlace() {
            return freeNamePlace;
        }
    }
}

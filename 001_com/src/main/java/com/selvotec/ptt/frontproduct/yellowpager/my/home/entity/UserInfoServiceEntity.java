/*
 * Plain response model holding a membership area and a list of tool-and-service entries, with
 * every field a public string.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class UserInfoServiceEntity extends ResponseEntity {


    public Content content;

    public static class Content {
        public IndependentArea independentArea;
        public List<PointInfo> toolsAndServices;


    }

    public static class IndependentArea {
        public String isShowVIP;
        public CustomerItem customerItem;
        public MemberClubItem memberClubItem;


    }

    public static class MemberClubItem {
        public String redPoint;
    }

    public static class CustomerItem {
        public String customerHasNew;
        public String showContent;

    }

    /**
     * Not the same type as ForMePointEntity.PointInfo: its fields are public, nothing defaults to
     * "", and isOnlyOnePatient is a string where that file's BloodPressure uses an int.
     */
    public static class PointInfo {
        public String pointName;
        public String pointTag;
        public String icon;
        public String jumpUrl;
        public String redPointNum;
        public String patientId;
        public String isOnlyOnePatient;
    }
}

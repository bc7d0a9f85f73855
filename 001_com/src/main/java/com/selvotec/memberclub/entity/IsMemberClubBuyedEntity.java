package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * patientmemberclub_isUserBuyedFd 的返回：familyDoctorUrl 为家庭医生入口要打开的地址
 */
public class IsMemberClubBuyedEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String familyDoctorUrl;
    }
}

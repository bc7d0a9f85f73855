/*
 * Reply naming the withdrawal verification type; content carries verifyType and verifyInfo.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class VertifyTypeEntity extends ResponseData {

    public class VertifyTypeCallBackEntity {
        public String verifyType;
        public String verifyInfo;

        /**
         * A verifyType of "1" gives isPhoneType and "2" gives isPwdType. Any other value, or null,
         * makes both return false.
         */
        public boolean isPhoneType() {
            String ist = "1";
            return ist.equalsIgnoreCase(verifyType);
        }

        public boolean isPwdType() {
            String ist = "2";
            return ist.equalsIgnoreCase(verifyType);
        }
    }

    //返回结果主体
    public VertifyTypeCallBackEntity content;
}

/*
 * Response data whose nested Content carries one string field, isSuccess.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

public class DoctorAttentionEntity extends ResponseData {
    public Content content;

    public class Content{
        public String isSuccess;
    }
}

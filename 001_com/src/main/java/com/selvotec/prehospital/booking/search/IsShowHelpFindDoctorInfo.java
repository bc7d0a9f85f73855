/*
 * Response model whose content.isShow string says whether the find-doctor entry is offered.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.api.ResponseData;

/**
 * 是否有找医生入口
 */
public class IsShowHelpFindDoctorInfo extends ResponseData {
    public Content content;

    public static class Content {
        public String isShow;
    }
}

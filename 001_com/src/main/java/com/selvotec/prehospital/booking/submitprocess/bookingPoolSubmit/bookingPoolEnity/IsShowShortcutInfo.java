/*
 * Response type with two string flags, hasOldDisease and isDataCompleted, both kept as text rather
 * than booleans.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 获取当前登录用户是否需要显示快捷复诊入口
 */
public class IsShowShortcutInfo extends ResponseData{

    public Content content;

    public static class Content {

        /**
         * 是否有已确诊过的疾病
         */
        public String hasOldDisease;
        public String isDataCompleted;
    }
}

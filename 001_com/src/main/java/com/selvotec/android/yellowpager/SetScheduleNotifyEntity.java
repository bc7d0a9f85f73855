/*
 * Response for booking_subscribeNextSchedule; SetScheduleNotifyActivity treats the subscription as
 * successful only when content.isSuccess equals "1".
 */
package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;

public class SetScheduleNotifyEntity extends ResponseEntity{

    /**
     * isSuccess : 0
     */

    public Content content;

    public static class Content {
        public String isSuccess;
    }
}

/*
 * Response to switching patient, with has-medicine and ask flags kept as strings in a non-static
 * inner Content.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class SwitchPatientEntity extends ResponseData {

    public Content content;

    public class Content {
        public String isHaveMedicine;
        public String isAsk;

        @Override
        public String toString() {
            return "Content{" +
                    "isHaveMedicine='" + isHaveMedicine + '\'' +
                    ", isAsk='" + isAsk + '\'' +
                    '}';
        }
    }

}

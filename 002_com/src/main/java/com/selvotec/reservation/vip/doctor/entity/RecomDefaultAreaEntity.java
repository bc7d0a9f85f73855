/*
 * A response carrying one default area string inside its content object.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

public class RecomDefaultAreaEntity extends ResponseData {
    public Content content;

    public class Content {
        public String defaultArea;
    }
}

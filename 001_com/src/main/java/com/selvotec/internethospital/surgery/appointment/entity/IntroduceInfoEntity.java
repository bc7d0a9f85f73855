/*
 * Wraps a response whose content holds one doctor introduction, reusing the Introduce type nested
 * in DoctorListInfoEntity.ContentBean instead of declaring its own.
 */
package com.selvotec.internethospital.surgery.appointment.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class IntroduceInfoEntity extends ResponseEntity{

    private ContentEntity content;
    public ContentEntity getContent() {
        return content;
    }
    public static class ContentEntity {
        private DoctorListInfoEntity.ContentBean.Introduce introduce;
        public DoctorListInfoEntity.ContentBean.Introduce getIntroduce() {
            return introduce;
        }

    }
}

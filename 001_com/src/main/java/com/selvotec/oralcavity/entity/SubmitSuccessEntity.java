package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The application made when an oral clinic applies to join.
 */
public class SubmitSuccessEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String oralApplicationId;

        public String getOralApplicationId() {
            return oralApplicationId;
        }
    }
}

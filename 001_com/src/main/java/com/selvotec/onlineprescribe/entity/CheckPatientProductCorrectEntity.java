package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the patient may order this product; when not ("0"), tips says why.
 */
public class CheckPatientProductCorrectEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        private String isValid;
        public String tips;

        public boolean isValid() {
            return !"0".equals(isValid);
        }
    }
}

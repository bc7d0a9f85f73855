/*
 * Response body whose content carries an isSuccess string, treated as success when Str.isEquals
 * matches it against "1".
 */
package com.selvotec.libs.entities;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.utils.Str;

public class SuccessEntity extends ResponseEntity {
    public ContentEntity content;//返回结果的数据

    public static class ContentEntity {
        public String isSuccess;

        public boolean isSuccess() {
            return Str.isEquals(isSuccess, "1");
        }
    }
}

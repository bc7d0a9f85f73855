package com.selvotec.android.a_patient.utils;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 检查更新结果：needUpdate 0 不需要更新，1、2、3 需要更新
 */
public class CheckUpdateStatus extends ResponseEntity {
    public Content content;

    public static class Content {
        public String needUpdate;
    }
}

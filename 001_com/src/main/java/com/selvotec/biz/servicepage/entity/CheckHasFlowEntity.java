/*
 * Response whose content carries one flowId string, read as getContent().getFlowId(), so callers
 * must null-check content first.
 */
package com.selvotec.biz.servicepage.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class CheckHasFlowEntity extends ResponseEntity {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {

        private String flowId;

        public String getFlowId() {
            return flowId;
        }
    }
}

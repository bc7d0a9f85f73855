/*
 * Response wrapper for a delete call: its content holds a single isSuccess string, and
 * getIsSuccess reads that string through the content.
 */
package com.selvotec.ptt.notification.entity;

import com.selvotec.android.base.api.ResponseData;

public class DeleteEntity extends ResponseData {
    private DeleteBean content;

    /**
     * Throws NullPointerException when content was never set.
     */
    public String getIsSuccess() {
        return getContent().getIsSuccess();
    }

    public void setContent(DeleteBean content) {
        this.content = content;
    }

    public DeleteBean getContent() {
        return content;
    }

    public static class DeleteBean {
        private String isSuccess;

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getIsSuccess() {
            return isSuccess;
        }
    }
}

/*
 * Response wrapper whose nested Content carries a doctor count and an isNull flag as strings.
 * Getters return null while content is absent, and setters then do nothing, so values can only be
 * stored after a Content has been set.
 */
package com.selvotec.ptt.me.telcase;

import com.selvotec.android.base.api.ResponseData;

public class TelNullData extends ResponseData{

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getDoctorNumber() {
        return content == null ? null : content.doctorNumber;
    }

    public void setDoctorNumber(String doctorNumber) {
        if (content != null) {
            this.content.doctorNumber = doctorNumber;
        }
    }

    public String getIsNull() {
        return content == null ? null : content.isNull;
    }

    public void setIsNull(String isNull) {
        if (content != null) {
            this.content.isNull = isNull;
        }
    }

    /**
     * Inner, non-static class whose fields are reached only through the outer accessors.
     */
    public class Content {
        private String doctorNumber;
        private String isNull;
    }
}

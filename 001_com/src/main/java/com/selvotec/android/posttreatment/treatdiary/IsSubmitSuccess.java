/*
 * Reply to the submit requests; the server's result is kept as a string in content.isSuccess.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.api.ResponseData;

public class IsSubmitSuccess extends ResponseData{

    public SubmitInfo content;

    public static class SubmitInfo {
        public String isSuccess;
    }
}

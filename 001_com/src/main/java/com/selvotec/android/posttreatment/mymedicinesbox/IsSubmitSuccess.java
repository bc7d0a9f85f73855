/*
 * Response wrapper whose content holds a submission result as the string isSuccess.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import com.selvotec.android.base.api.ResponseData;

public class IsSubmitSuccess extends ResponseData {
    public SubmitInfo content;

    public class SubmitInfo {
        public String isSuccess;
    }

}

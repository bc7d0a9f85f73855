/*
 * Reports a share's outcome: success with the target type, or failure with an error code.
 */
package com.selvotec.android.utils.ShareContentUtils;

public interface ShareContentCallBack {
    void onSuccess(String msg, int share_to_type);

    void onFail(String msg, int errorCode);
}

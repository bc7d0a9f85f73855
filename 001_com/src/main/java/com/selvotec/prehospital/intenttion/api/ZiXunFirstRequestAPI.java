/*
 * Sends a doctorId to the user_addHist4Space API and records the result on the calling
 * RequestFragment. It sets a success status on success. On error it sets an error status and
 * passes the code and message to the fragment's default error handler.
 */
package com.selvotec.prehospital.intenttion.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.prehospital.intenttion.activity.RequestFragment;

public class ZiXunFirstRequestAPI extends AbsAPIRequestNew<RequestFragment, ResponseData> {

    public ZiXunFirstRequestAPI(RequestFragment obj, String doctorId) {
        super(obj);
        putParams("doctorId", doctorId);
    }

    @Override
    public Class<ResponseData> getClazz() {
        return ResponseData.class;
    }

    @Override
    public String getApi() {
        return "user_addHist4Space";
    }

    @Override
    public void onSuccess(RequestFragment fragment, ResponseData result) {
        // FRAGMENT_STATUS_SUCCESS marks success; it must match the value RequestFragment checks for.
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * The status is set to error first, and then the code and message go to the fragment's default
     * handler.
     */
    @Override
    public void onError(RequestFragment fragment, int responseErrorCode, String errorMsg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        fragment.defaultErrorHandle(responseErrorCode, errorMsg);
    }
}

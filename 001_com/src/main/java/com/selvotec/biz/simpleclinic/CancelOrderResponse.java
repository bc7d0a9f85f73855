/*
 * Handles the cancel-order reply. Both outcomes dismiss the shared loading dialog, and an error
 * shows its message as a long toast. On success, the content is turned back into a JSON string for
 * the activity's showCancel.
 */
package com.selvotec.biz.simpleclinic;

import com.google.gson.Gson;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class CancelOrderResponse extends AbsAPIResponse<CancelOrderResponse.CancelResult> {
    private SimpleClinicActivity mActivity;

    /**
     * With this constructor the activity stays null, so a success only dismisses the dialog.
     */
    public CancelOrderResponse() {
    }

    public CancelOrderResponse(SimpleClinicActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(CancelResult result) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        String content = new Gson().toJson(result.content);
        if(mActivity!=null){
            mActivity.showCancel(content);
        }
    }

    @Override
    public void onError(int errno, String errmsg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(errmsg);
    }

    @Override
    public Class<CancelResult> getClazz() {
        return CancelResult.class;
    }

    static class CancelResult extends ResponseData {
        Content content;

        /**
         * These fields are read only through Gson serialization, so their names must match the
         * response keys.
         */
        private static class Content {
            String title;
            String tips;
            String recipeTotalOrderId;
        }
    }
}

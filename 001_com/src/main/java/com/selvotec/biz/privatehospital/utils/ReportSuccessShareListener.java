/*
 * Listens for the result of a social share and, on a reported result, sends the stored order id to
 * the server in a ShareApi request queued on the shared API helper. A share error shows a retry
 * toast, a server error shows the server's message, and start or cancel do nothing.
 */
package com.selvotec.biz.privatehospital.utils;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.api.ShareApi;
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ReportSuccessShareListener implements UMShareListener {
    private final String mOrderId;

    public ReportSuccessShareListener(String orderId) {
        mOrderId = orderId;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        //分享结果，请求接口告诉服务端
        getShareSuccessApi();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.longShow("分享失败，请重试");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    private void getShareSuccessApi() {
        // The request only supplies mOrderId, and the success callback is empty, so a successful
        // report has no visible effect.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareApi(new ShareApi.Request() {
            @Override
            public String getReservOrderId() {
                return mOrderId;
            }
        }, new ShareApi.Response() {
            @Override
            public void onSuccess(ShareEntity shareEntity) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }
        }));
    }
}

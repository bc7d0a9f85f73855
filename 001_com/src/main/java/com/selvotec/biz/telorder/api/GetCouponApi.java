/*
 * Asks the server whether to show a coupon dialog, sending the entry point as the "type"
 * parameter, and shows that dialog on the given activity when the reply calls for it.
 */
package com.selvotec.biz.telorder.api;

import android.app.Activity;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.coupon.widget.CouponDialog;
import com.selvotec.biz.telorder.entity.CouponEntity;

public class GetCouponApi extends AbsAPIRequestNew<AbsBaseFragment, CouponEntity> {
    /* 1：快速问诊入口 2：电话详情 */
    public static String FROM_TELORDERHOME = "2";
    /**
     * "1" is the quick-consultation entry point and "2" is the telephone detail page; one of these
     * goes into the "type" parameter.
     */
    public static String FROM_QUICKNESS_PHONE = "1";
    /**
     * The dialog needs an Activity, which is kept separately from the fragment the base class
     * holds.
     */
    private Activity mActivity;

    /**
     * @param from 1：快速问诊入口 2：电话详情
     */
    public GetCouponApi(AbsBaseFragment absBaseFragment, String from, Activity activity) {
        super(absBaseFragment);
        mActivity = activity;
        putParams("type", from);
    }

    @Override
    public Class<CouponEntity> getClazz() {
        return CouponEntity.class;
    }

    @Override
    public String getApi() {
        return "flow_getYouHuiQuanDialogInfo";
    }

    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, CouponEntity couponEntity) {
        // A dialog is shown only when youhuiquan is "1" and hasTicket is not "1". A null entity or
        // null content shows nothing.
        if (couponEntity != null && couponEntity.content != null && "1".equals(couponEntity.content.youhuiquan)
                && !"1".equals(couponEntity.content.hasTicket)) {
            CouponDialog couponDialog = new CouponDialog(mActivity, couponEntity.content);
            // CouponDialog.hasShow decides whether this dialog has been shown before; show() runs
            // only when it returns false.
            if (!couponDialog.hasShow())
                couponDialog.show();
        }
    }

    /**
     * Errors are ignored, so a failed request simply shows no dialog.
     */
    @Override
    public void onError(AbsBaseFragment absBaseFragment, int errno, String errmsg) {

    }
}

/*
 * Requests the coupons usable for paying one order from "user_getYouHuiQuanListInfo4Pay". It
 * reuses MyCouponListFragment and MyCouponListMainResponseEntity, so results bind and errors are
 * handled exactly as for the plain coupon list. All four parameters are put in the constructor, so
 * they are fixed once the request is created.
 */
package com.selvotec.biz.coupon.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.coupon.MyCouponListFragment;
import com.selvotec.biz.coupon.entity.MyCouponListMainResponseEntity;

public class PayCouponListApi {

    //支付选优惠券
    public static class PayCouponLiseRequestAPI extends AbsAPIRequestNew<MyCouponListFragment, MyCouponListMainResponseEntity> {
        public PayCouponLiseRequestAPI(MyCouponListFragment reference,
                                       String orderId, String orderType, String className) {
            super(reference);

            // Concatenating with an empty string turns the current user's id into text. If
            // getUserId returned a null reference, the value sent would be the text "null".
            putParams("userid", "" + User.newInstance().getUserId());
            putParams("orderId", orderId);
            putParams("orderType", orderType);
            putParams("className", className);

        }

        @Override
        public Class<MyCouponListMainResponseEntity> getClazz() {
            return MyCouponListMainResponseEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getYouHuiQuanListInfo4Pay";
        }

        @Override
        public void onSuccess(MyCouponListFragment myCouponListFragment, MyCouponListMainResponseEntity mainResponseEntity) {
            myCouponListFragment.callbackBindData(mainResponseEntity);
        }

        @Override
        public void onError(MyCouponListFragment myCouponListFragment, int errno, String errmsg) {
            myCouponListFragment.defaultErrorHandle(errno, errmsg);
            myCouponListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }

    }
}

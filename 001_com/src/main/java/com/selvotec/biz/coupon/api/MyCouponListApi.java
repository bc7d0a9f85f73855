/*
 * Requests the user's coupon list from "user_getYouHuiQuanListInfo" on behalf of a
 * MyCouponListFragment, which the base request class holds and passes back into each callback. A
 * reply is parsed as MyCouponListMainResponseEntity and handed to the fragment's callbackBindData,
 * and a failure goes through the fragment's default error handling. No request parameters are
 * added here, unlike the payment variant.
 */
package com.selvotec.biz.coupon.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.coupon.MyCouponListFragment;
import com.selvotec.biz.coupon.entity.MyCouponListMainResponseEntity;

public class MyCouponListApi {
    public static class MyCouponLiseRequestAPI extends AbsAPIRequestNew<MyCouponListFragment, MyCouponListMainResponseEntity> {

        public MyCouponLiseRequestAPI(MyCouponListFragment reference) {
            super(reference);
        }

        /**
         * Tells the base class which type to parse the reply into.
         */
        @Override
        public Class<MyCouponListMainResponseEntity> getClazz() {
            return MyCouponListMainResponseEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getYouHuiQuanListInfo";
        }

        @Override
        public void onSuccess(MyCouponListFragment myCouponListFragment, MyCouponListMainResponseEntity mainResponseEntity) {
            myCouponListFragment.callbackBindData(mainResponseEntity);
        }

        @Override
        public void onError(MyCouponListFragment myCouponListFragment, int errno, String errmsg) {
            myCouponListFragment.defaultErrorHandle(errno, errmsg);
            // After the default error handling, the fragment is put into status
            // FRAGMENT_STATUS_ERROR.
            myCouponListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}

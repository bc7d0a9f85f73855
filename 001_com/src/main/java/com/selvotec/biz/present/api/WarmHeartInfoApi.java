/*
 * Groups the request for the user's warm-heart list in a plain outer class. The nested
 * WarmHeartListRequestAPI asks insurance_showpresentandInsuranceorderlist for a page of 20 entries
 * for one user. It passes the parsed MyWarmHeartEntity to the fragment's callBackData. On error,
 * it sets the fragment to the error status before running the default error handling.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.present.MyWarmHeartListFragment;
import com.selvotec.biz.present.entity.MyWarmHeartEntity;

public class WarmHeartInfoApi {
    /**
     * 获取我的暖心列表
     */
    public static class WarmHeartListRequestAPI extends AbsAPIRequestNew<MyWarmHeartListFragment, MyWarmHeartEntity> {

        private static final String PAGE_SIZE = "pageSize";
        /**
         * The page number is sent under the key pageId, not nowPage.
         */
        private static final String NOW_PAGE = "pageId";
        private static final String USER_ID = "userId";

        public WarmHeartListRequestAPI(MyWarmHeartListFragment reference, String nowPage, String userId) {
            super(reference);
            // The page size is fixed at 20, whatever the caller wants.
            putParams(PAGE_SIZE, "20");
            // nowPage is already a String, so String.valueOf passes its text through as it is.
            putParams(NOW_PAGE, String.valueOf(nowPage));
            putParams(USER_ID, userId);
        }

        @Override
        public Class<MyWarmHeartEntity> getClazz() {
            return MyWarmHeartEntity.class;
        }

        @Override
        public String getApi() {
            return "insurance_showpresentandInsuranceorderlist";
        }

        @Override
        public void onSuccess(MyWarmHeartListFragment myWarmHeartListFragment, MyWarmHeartEntity myWarmHeartEntity) {
            myWarmHeartListFragment.callBackData(myWarmHeartEntity);

        }

        @Override
        public void onError(MyWarmHeartListFragment myWarmHeartListFragment, int errorCode, String msg) {
            // The status is set to error before defaultErrorHandle runs, which is the reverse of
            // the order used by the gift mall requests.
            myWarmHeartListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            myWarmHeartListFragment.defaultErrorHandle(errorCode, msg);
        }

    }
}

/*
 * Fetches search suggestions for a typed keyword and passes the tag list to
 * SearchHistoryFragment.callBackSetData. A failure shows the server message in a toast but leaves
 * the fragment on its normal page instead of an error page.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.SearchHistoryFragment;
import com.selvotec.reservation.vip.doctor.entity.SearchTagListEntity;

public class GetAssociateDataApi  extends AbsAPIRequestNew<SearchHistoryFragment, SearchTagListEntity>{
    public GetAssociateDataApi(SearchHistoryFragment reference, String keyword) {
        super(reference);
        // The parameter key is keyWord with a capital W, and its value is the raw keyword.
        putParams("keyWord", keyword);
    }
    @Override
    public Class<SearchTagListEntity> getClazz() {
        return SearchTagListEntity.class;
    }

    @Override
    public String getApi() {
        return "freediagnosis_getTagListForSearch";
    }

    @Override
    public void onSuccess(SearchHistoryFragment searchHistoryFragment, SearchTagListEntity searchTagListEntity) {
        // Only content.tagList reaches the fragment, not the whole entity.
        searchHistoryFragment.callBackSetData(searchTagListEntity.content.tagList);
    }

    /**
     * After the message is shown in a toast, the status is set to FRAGMENT_STATUS_SUCCESS, not
     * FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(SearchHistoryFragment searchHistoryFragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
        searchHistoryFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }
}

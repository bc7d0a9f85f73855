/*
 * Fetches search suggestion tags for a typed keyword and passes the tag list to
 * SearchHistoryFragment.callBackSetData. Only the list inside content is handed on, not the whole
 * entity.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.SearchHistoryFragment;
import com.selvotec.reservation.vip.doctor.entity.SearchTagListEntity;

public class GetAssociateDataApi extends AbsAPIRequestNew<SearchHistoryFragment,
        SearchTagListEntity> {

    public GetAssociateDataApi(SearchHistoryFragment reference, String keyWord) {
        super(reference);
        // Unlike the doctor search's "key", the keyword is sent under "keyWord".
        putParams("keyWord", keyWord);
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
    public void onSuccess(SearchHistoryFragment target, SearchTagListEntity data) {
        // Reads data.content.tagList directly, so the body and its content must both be present
        // when this runs; nothing here checks for null.
        target.callBackSetData(data.content.tagList);
    }

    /**
     * On failure the toast shows and the status is set to FRAGMENT_STATUS_SUCCESS, not to an error status.
     */
    @Override
    public void onError(SearchHistoryFragment target, int errorCode, String errorMsg) {
        ToastUtil.longShow(errorMsg);
        target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }
}

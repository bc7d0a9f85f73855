/*
 * Sends a keyword to the freediagnosis_getTagListForSearch endpoint and gives the matching tag
 * list to the SearchHistoryFragment that created the request. On success only the nested
 * content.tagList is handed on, not the whole SearchTagListEntity.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.SearchHistoryFragment;
import com.selvotec.biz.yizhen.bean.SearchTagListEntity;

public class GetAssociateDataApi extends AbsAPIRequestNew<SearchHistoryFragment,SearchTagListEntity> {
    public GetAssociateDataApi(SearchHistoryFragment reference,String keyWord) {
        super(reference);
        // The keyword is passed as given, with no null or empty check here.
        putParams("keyWord",keyWord);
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
    public void onSuccess(SearchHistoryFragment reference, SearchTagListEntity entity) {
        // Assumes the reply has a non-null content, since content.tagList is dereferenced
        // directly.
        reference.callBackSetData(entity.content.tagList);
    }

    @Override
    public void onError(SearchHistoryFragment searchHistoryFragment, int errorCode, String msg) {
        // On failure the server message is toasted before the fragment switches to status
        // FRAGMENT_STATUS_SUCCESS.
        ToastUtil.longShow(msg);
        searchHistoryFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);

    }
}

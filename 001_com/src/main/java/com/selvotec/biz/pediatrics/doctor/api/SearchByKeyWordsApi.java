/*
 * Searches reservation_searchDoctorByKeyWord for one page of doctors matching the given keywords
 * and binds the DoctorEntity to SearchByKeyWordsFragment through callbackBindData. The key
 * argument is sent under the name keyWords, with the page number and size as decimal strings.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.SearchByKeyWordsFragment;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;

public class SearchByKeyWordsApi extends AbsAPIRequestNew<SearchByKeyWordsFragment, DoctorEntity> {
    public SearchByKeyWordsApi(SearchByKeyWordsFragment reference, String key, int nowPage, int pageSize) {
        super(reference);
        putParams("keyWords", key);
        putParams("nowPage", String.valueOf(nowPage));
        putParams("pageSize", String.valueOf(pageSize));
    }

    @Override
    public Class<DoctorEntity> getClazz() {
        return DoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_searchDoctorByKeyWord";
    }

    @Override
    public void onSuccess(SearchByKeyWordsFragment searchByKeyWordsFragment, DoctorEntity data) {
        searchByKeyWordsFragment.callbackBindData(data);

    }

    @Override
    public void onError(SearchByKeyWordsFragment searchByKeyWordsFragment, int errorCode, String msg) {
        // Every error code sets FRAGMENT_STATUS_ERROR before the default handler runs; there is no
        // empty-result case.
        searchByKeyWordsFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        searchByKeyWordsFragment.defaultErrorHandle(errorCode, msg);
    }
}

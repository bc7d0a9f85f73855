/*
 * Loads one page of the hotline list for HotlineListFragment and passes the parsed HotLineEntity
 * to initView on success; only the paging parameters are sent.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.HotlineListFragment;
import com.selvotec.biz.familydoctor.entity.HotLineEntity;

public class HotLineListApi extends AbsAPIRequestNew<HotlineListFragment, HotLineEntity>{


    public HotLineListApi(HotlineListFragment reference, int nowPage, int pageSize) {
        super(reference);

        // Paging values are turned into strings, so nowPage 1 with pageSize 10 sends pageId "1"
        // and pageSize "10".
        putParams("pageId", "" + nowPage);
        putParams("pageSize", "" + pageSize);
    }

    @Override
    public Class<HotLineEntity> getClazz() {
        return HotLineEntity.class;
    }

    @Override
    public String getApi() {
        return "familydoctor_phoneList";
    }


    @Override
    public void onSuccess(HotlineListFragment hotlineListFragment, HotLineEntity hotLineEntity) {
        // The entity is forwarded to the fragment as received, with no null check.
        hotlineListFragment.initView(hotLineEntity);
    }

    @Override
    public void onError(HotlineListFragment hotlineListFragment, int errorCode, String msg) {
        // Every error maps to status FRAGMENT_STATUS_EMPTY; the code and message are not used.
        hotlineListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
    }
}

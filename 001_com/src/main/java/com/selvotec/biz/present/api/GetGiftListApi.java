/*
 * Requests one page of the gift mall list from present_getPresentList4Mall and feeds the parsed
 * GetPresentMallResponseEntity back into the GiftListFragment passed in. The caller drives paging
 * through tagKey, nowPage and pageSize.
 */
package com.selvotec.biz.present.api;

import android.util.Log;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.present.GiftListFragment;
import com.selvotec.biz.present.entity.GetPresentMallResponseEntity;

public class GetGiftListApi extends AbsAPIRequestNew<GiftListFragment, GetPresentMallResponseEntity> {

    public GetGiftListApi(GiftListFragment reference,String tagKey,int nowPage,String pageSize) {
        super(reference);
        putParams("tagKey",tagKey);
        // The int page number is sent as its decimal text, so page 2 becomes "2".
        putParams("nowPage",nowPage+"");
        putParams("pageSize",pageSize);
    }

    @Override
    public Class<GetPresentMallResponseEntity> getClazz() {
        return GetPresentMallResponseEntity.class;
    }

    @Override
    public String getApi() {
        return "present_getPresentList4Mall";
    }

    @Override
    public void onSuccess(GiftListFragment giftMallFragment, GetPresentMallResponseEntity mainResponseEntity) {
        Log.e("bx","giftMallFragment====onSuccess");
        giftMallFragment.callbackBindData(mainResponseEntity);
    }

    @Override
    public void onError(GiftListFragment giftMallFragment, int errorCode, String msg) {
        Log.e("bx","giftMallFragment====onError");
        // On error, the fragment's refresh is stopped first, then the default error handling runs,
        // and the status is set to error last.
        giftMallFragment.stopAllRefresh();
        giftMallFragment.defaultErrorHandle(errorCode, msg);
        giftMallFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }
}

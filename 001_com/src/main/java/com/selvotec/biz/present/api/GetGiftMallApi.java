/*
 * Builds a page request to present_getPresentList4Mall for a GiftListFragment, with tagKey,
 * nowPage and pageSize as parameters. On success it binds the parsed GetPresentMallResponseEntity
 * into the fragment.
 */
package com.selvotec.biz.present.api;

import android.util.Log;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.present.GiftListFragment;
import com.selvotec.biz.present.entity.GetPresentMallResponseEntity;

public class GetGiftMallApi extends AbsAPIRequestNew<GiftListFragment,GetPresentMallResponseEntity> {

    /**
     * 转赠列表
     */
    public GetGiftMallApi(GiftListFragment reference,String tagKey,int nowPage,String pageSize) {
        super(reference);
        putParams("tagKey",tagKey);
        // nowPage is an int here and is turned into text by concatenation, so 1 becomes "1".
        // pageSize is already text.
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
        // On error, the default handler runs and then the fragment is marked
        // FRAGMENT_STATUS_ERROR. This path does not touch the fragment's refresh state.
        giftMallFragment.defaultErrorHandle(errorCode, msg);
        giftMallFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }
}

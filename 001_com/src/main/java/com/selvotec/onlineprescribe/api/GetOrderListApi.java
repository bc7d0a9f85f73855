/*
 * Requests one page of the current user's prescription list for a MyPrescribeListChildFragment and
 * passes the parsed response to the fragment's initView. The type, page id and page size arrive as
 * strings and are sent unchanged.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.activity.MyPrescribeListChildFragment;
import com.selvotec.onlineprescribe.entity.GetOrderListResponseEntity;

public class GetOrderListApi extends AbsAPIRequestNew<MyPrescribeListChildFragment,GetOrderListResponseEntity> {
    public GetOrderListApi(MyPrescribeListChildFragment reference,String type,String pageId,String pageSize) {
        super(reference);
        putParams("type",type);
        putParams("pageId",pageId);
        putParams("pageSize",pageSize);
        putParams("type",type);
        putParams("userId",User.newInstance().getUserId()+"");
    }

    @Override
    public Class<GetOrderListResponseEntity> getClazz() {
        return GetOrderListResponseEntity.class;
    }

    @Override
    public String getApi() {
        return "patientrecipe_getRecipeListByUserid";
    }

    @Override
    public void onSuccess(MyPrescribeListChildFragment listFragment, GetOrderListResponseEntity orderListResponseEntity) {
        listFragment.initView(orderListResponseEntity);
    }

    @Override
    public void onError(MyPrescribeListChildFragment listFragment, int errorCode, String msg) {
        // On failure the message is toasted first, then pulldone is called before the default
        // handler, so the fragment's pulldone step runs when a request fails as well as through
        // initView on success.
        ToastUtil.longShow(msg);
        listFragment.pulldone();
        listFragment.defaultErrorHandle(errorCode,msg);
    }
}

/*
 * Requests one page of the user's current doctors through user_myapplydoctorsvalid, with pageId
 * and a page size of 10, and passes the parsed MyDoctorListEntity to the fragment's initData.
 * Unlike the invalid-doctor request, the callbacks check only that the fragment is non-null, not
 * that it is visible. On error they show the fragment's error view and a long toast with the
 * message.
 */
package com.selvotec.biz.servicepage.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.servicepage.MyDoctorListFragment;
import com.selvotec.biz.servicepage.entity.MyDoctorListEntity;

public class GetMyDoctorInfoApi extends AbsAPIRequestNew<MyDoctorListFragment, MyDoctorListEntity> {

    public GetMyDoctorInfoApi(MyDoctorListFragment reference, int pageId) {
        super(reference);
        putParams("pageId", "" + pageId);
        putParams("pageSize", "10");
    }

    @Override
    public Class<MyDoctorListEntity> getClazz() {
        return MyDoctorListEntity.class;
    }

    @Override
    public String getApi() {
        return "user_myapplydoctorsvalid";
    }

    @Override
    public void onSuccess(MyDoctorListFragment fragment, MyDoctorListEntity myDoctorListEntity) {
        if (fragment != null) {
            fragment.initData(myDoctorListEntity);
        }
    }

    @Override
    public void onError(MyDoctorListFragment fragment, int errorCode, String msg) {
        if (fragment != null) {
            fragment.setErrorView();
            ToastUtil.longShow(msg);
        }
    }
}

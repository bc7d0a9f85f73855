/*
 * Fetches an operation order's detail by document id and routes the result into
 * SurgeryOrderDetailActivity.initFragment, on success and on error alike, so the activity can
 * build its fragment either way. The Fragment type parameter is passed to the base class, but the
 * callbacks ignore it and act on the activity instead.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgeryOrderDetailActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;

public class GetOperationOrderDetailApi extends AbsAPIRequestNew<Fragment, SurgeryOrderDetailEntity> {
    private SurgeryOrderDetailActivity mActivity;

    public GetOperationOrderDetailApi(Fragment obj, String documentId, SurgeryOrderDetailActivity activity) {
        super(obj);
        mActivity = activity;
        putParams("documentId", documentId);
    }

    /**
     * Returns false from the base-class isNeedReference hook; the callbacks here rely on the
     * activity field rather than on the fragment object.
     */
    @Override
    public boolean isNeedReference() {
        return false;
    }

    @Override
    public Class<SurgeryOrderDetailEntity> getClazz() {
        return SurgeryOrderDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_getOperationDetail";
    }

    @Override
    public void onSuccess(Fragment fragment, SurgeryOrderDetailEntity orderDetailEntity) {
        // The update is skipped when the activity is null or finishing, so a late response does
        // not touch a closing screen.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.initFragment(orderDetailEntity);
        }
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // On error, a fresh entity carrying only errorCode and msg is passed along, which lets
            // initFragment tell a failure from real content; the message is also shown as a long
            // toast.
            SurgeryOrderDetailEntity orderDetailEntity = new SurgeryOrderDetailEntity();
            orderDetailEntity.errorCode = errorCode;
            orderDetailEntity.msg = msg;
            mActivity.initFragment(orderDetailEntity);

            ToastUtil.longShow(msg);
        }
    }
}

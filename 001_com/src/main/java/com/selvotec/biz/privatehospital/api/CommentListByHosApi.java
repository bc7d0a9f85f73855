/*
 * Fetches one page of a hospital's comments and hands the result to the hospital home fragment.
 * The constructor sets the request parameters, and getApi and getClazz give the base request its
 * endpoint name and its response entity class. On success the fragment fills its comment list. On
 * error no message is shown; only the shared loading dialog is closed.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.entity.CommentByHosEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalHomeFragment;

public class CommentListByHosApi extends AbsAPIRequestNew<HospitalHomeFragment, CommentByHosEntity> {

    public final static String PAGE_ID = "pageId";
    public final static String PAGE_SIZE = "pageSize";

    public CommentListByHosApi(HospitalHomeFragment fragment, String hosId, int pageId) {
        super(fragment);
        putParams("hospitalId", hosId);
        putParams(PAGE_ID, pageId + "");
        // The page size is fixed at ten and the page id is sent as a decimal string, so page 3 is
        // sent as "3".
        putParams(PAGE_SIZE, 10 + "");
    }

    @Override
    public Class<CommentByHosEntity> getClazz() {
        return CommentByHosEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_commentListByHos";
    }

    @Override
    public void onSuccess(HospitalHomeFragment fragment, CommentByHosEntity commentByHosEntity) {
        fragment.initCommentList(commentByHosEntity);
    }

    @Override
    public void onError(HospitalHomeFragment fragment, int errorCode, String msg) {
        // Dismissing with state loss allowed keeps this from failing when the fragment's state was
        // already saved.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }
}

/*
 * Requests one page of the operation order list and reports the parsed SurgeryListEntity to
 * SurgeryListFragment.loadDataSuccess. On any error it calls loadDataFail, and the error code and
 * message are discarded.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryListEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.SurgeryListFragment;

public class GetSurgeryListApi extends AbsAPIRequestNew<SurgeryListFragment, SurgeryListEntity> {
    /**
     * This is the parameter name the server expects for the page number.
     */
    private static final String PAGE_ID = "nowPage";

    public GetSurgeryListApi(SurgeryListFragment surgeryListFragment, String pageId) {
        super(surgeryListFragment);
        // pageId is sent as a string under nowPage.
        putParams(PAGE_ID, pageId);
    }

    @Override
    public Class<SurgeryListEntity> getClazz() {
        return SurgeryListEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_getOperationOrderList";
    }

    @Override
    public void onSuccess(SurgeryListFragment fragment, SurgeryListEntity surgeryListEntity) {
        fragment.loadDataSuccess(surgeryListEntity);
    }

    @Override
    public void onError(SurgeryListFragment fragment, int errorCode, String msg) {
        fragment.loadDataFail();
    }
}

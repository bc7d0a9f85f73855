/*
 * Fetches a doctor's purchase-page data from telorder_seeRayBuyService for
 * SeeRayBuyServiceFragment, and the doctorId is the only parameter added here. On success the
 * fragment is first marked FRAGMENT_STATUS_SUCCESS and then receives the entity only when both the
 * entity and its content are non-null. Errors go to getDoctorInfoError.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.SeeRayBuyServiceFragment;
import com.selvotec.biz.telorder.entity.SeeRayBuyServiceEntity;

public class SeeRayBuyServiceApi extends AbsAPIRequestNew<SeeRayBuyServiceFragment,SeeRayBuyServiceEntity>{

    /**
     * 获取seeray医生的信息
     */
    public SeeRayBuyServiceApi(SeeRayBuyServiceFragment seeRayBuyServiceFragment,String doctorId){
        super(seeRayBuyServiceFragment);
        putParams("doctorId",doctorId);
    }

    @Override
    public Class<SeeRayBuyServiceEntity> getClazz() {
        return SeeRayBuyServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_seeRayBuyService";
    }

    @Override
    public void onSuccess(SeeRayBuyServiceFragment seeRayBuyServiceFragment, SeeRayBuyServiceEntity recordEntity) {
        seeRayBuyServiceFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // When the entity or its content is null, the fragment still shows the success status but
        // getDoctorInfoSuccess is not called.
        if (recordEntity != null && recordEntity.getContent() != null){
            seeRayBuyServiceFragment.getDoctorInfoSuccess(recordEntity);
        }
    }

    @Override
    public void onError(SeeRayBuyServiceFragment seeRayBuyServiceFragment, int errorCode, String errorMessage) {
        seeRayBuyServiceFragment.getDoctorInfoError(errorCode,errorMessage);
    }



}

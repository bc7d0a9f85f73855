/*
 * Loads a doctor's service detail for DoctorServiceDetailFragment, keyed by doctorId and spaceId.
 * On success the fragment is marked successful and gets the entity through doSuccessCallBack only
 * when a body with content arrived. On error the code and message are handed to its dealError.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.DoctorServiceDetailFragment;
import com.selvotec.biz.familydoctor.entity.ServiceDetailEntity;

public class GetServiceDetailApi extends AbsAPIRequestNew<DoctorServiceDetailFragment, ServiceDetailEntity> {

    /**
     * doctorId and spaceId are the only parameters this class adds.
     */
    public GetServiceDetailApi(DoctorServiceDetailFragment reference, String doctorId, String spaceId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<ServiceDetailEntity> getClazz() {
        return ServiceDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "familydoctor_serviceDeatailByDoctorId";
    }

    @Override
    public void onSuccess(DoctorServiceDetailFragment doctorServiceDetailFragment, ServiceDetailEntity serviceDetailEntity) {
        // The status is set before the content check, so a null body still leaves the fragment in
        // state FRAGMENT_STATUS_SUCCESS with no callback.
        doctorServiceDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        if(serviceDetailEntity != null && serviceDetailEntity.content != null){
            doctorServiceDetailFragment.doSuccessCallBack(serviceDetailEntity);
        }
    }

    @Override
    public void onError(DoctorServiceDetailFragment doctorServiceDetailFragment, int errorCode, String msg) {
        // No status change happens here, so dealError alone decides how the fragment shows the
        // failure.
        doctorServiceDetailFragment.dealError(errorCode, msg);
    }
}

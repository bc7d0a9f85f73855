/*
 * Requests a doctor's services for a space and patient from the outpatient_doctorvipservice API.
 * The parsed VIPServiceEntity is delivered to the VIPServiceFragment passed in. Both callbacks
 * return early when the fragment has no activity or that activity is finishing, so nothing touches
 * a detached or closing screen.
 */
package com.selvotec.prehospital.booking.vipservice;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;

/**
 * 获取医生的服务接口
 */
public class GetDoctorVIPServiceAPI extends AbsAPIRequestNew<VIPServiceFragment, VIPServiceEntity> {
    public GetDoctorVIPServiceAPI(VIPServiceFragment reference, String spaceId, String patientId) {
        super(reference);
        // Both ids go to the server as request parameters with these exact names.
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
    }

    @Override
    public Class<VIPServiceEntity> getClazz() {
        return VIPServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "outpatient_doctorvipservice";
    }

    @Override
    public void onSuccess(VIPServiceFragment reference, VIPServiceEntity data) {
        if (reference.getActivity() == null || reference.getActivity().isFinishing()) {
            return;
        }
        reference.dealSuccess(data);
    }

    @Override
    public void onError(VIPServiceFragment reference, int errorCode, String msg) {
        if (reference.getActivity() == null || reference.getActivity().isFinishing()) {
            return;
        }
        // The fragment shows its error status, and the server's message is shown as a long toast.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(msg);
    }
}

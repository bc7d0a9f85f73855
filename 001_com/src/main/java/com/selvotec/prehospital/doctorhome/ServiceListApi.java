/*
 * Requests a doctor's services from "doctor_getDoctorServicesByDoctoridNew". It sends the doctor
 * id, the location city and the four strings book, con, res and reg exactly as given. The reply is
 * parsed as ServiceEntity and handed straight to the owning fragment's initView.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;

/**
 * description : 获取服务列表
 */
public class ServiceListApi extends AbsAPIRequestNew<ServiceListFragment, ServiceEntity> {

    /**
     * Each of the six arguments is stored through putParams under a key identical to its parameter
     * name. No value is checked or converted here.
     */
    public ServiceListApi(ServiceListFragment opaque, String doctorId, String book, String con, String res, String reg, String locCity) {
        super(opaque);
        this.putParams("doctorId", doctorId);
        this.putParams("book", book);
        this.putParams("con", con);
        this.putParams("res", res);
        this.putParams("reg", reg);
        this.putParams("locCity", locCity);
    }

    @Override
    public Class<ServiceEntity> getClazz() {
        return ServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorServicesByDoctoridNew";
    }

    @Override
    public void onSuccess(ServiceListFragment opaque, ServiceEntity entity) {
        opaque.initView(entity);
    }

    @Override
    public void onError(ServiceListFragment opaque, int errorCode, String errorMessage) {
        // On error the fragment status is set to FRAGMENT_STATUS_ERROR before the message is shown as a long
        // toast.
        opaque.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(errorMessage);
    }
}

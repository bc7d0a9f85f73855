package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.entity.AppointmentTimeListEntity;

/**
 * A doctor's booking details.
 */
public class AppointDoctorDetailApi {

    /**
     * The doctor's clinic times to book a registration at.
     */
    public static class AppointScheduleApi extends AbsAPIRequestNew<PteAppointScheduleFragment, AppointmentTimeListEntity> {

        public AppointScheduleApi(PteAppointScheduleFragment reference, String doctorId) {
            super(reference);
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<AppointmentTimeListEntity> getClazz() {
            return AppointmentTimeListEntity.class;
        }

        @Override
        public String getApi() {
            return "registration_getAppointmentTimeList";
        }

        @Override
        public void onSuccess(PteAppointScheduleFragment fragment, AppointmentTimeListEntity entity) {
            fragment.setInfoData(entity);
        }

        @Override
        public void onError(PteAppointScheduleFragment fragment, int errorCode, String msg) {
            fragment.getInfoDataError(msg);
        }
    }
}

/*
 * Requests the reservation hospitals of a city from reservation_getReservationHospital and hands
 * the ReservationHospitalEntity to ReservationHospitalFragment.manageData. The city comes from the
 * caller, while the district parameter is fixed.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.ReservationHospitalFragment;
import com.selvotec.biz.pediatrics.doctor.entity.ReservationHospitalEntity;

public class ReservtionHosApi extends AbsAPIRequestNew<ReservationHospitalFragment,ReservationHospitalEntity>{

    public ReservtionHosApi(ReservationHospitalFragment reference, String currentCity) {
        super(reference);
        putParams("currentCity",currentCity);
        // The district key is always present with an empty value; this request never supplies a
        // district.
        putParams("district","");
    }

    @Override
    public Class getClazz() {
        return ReservationHospitalEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getReservationHospital";
    }

    @Override
    public void onSuccess(ReservationHospitalFragment reservationHospitalFragment, ReservationHospitalEntity reservationHospitalEntity) {
        // The whole entity is passed on unchanged; any unpacking of its contents happens in
        // manageData.
        reservationHospitalFragment.manageData(reservationHospitalEntity);
    }

    @Override
    public void onError(ReservationHospitalFragment reservationHospitalFragment, int errorCode, String msg) {
        // Code 5013 shows status FRAGMENT_STATUS_EMPTY without the default handler; other codes use
        // the default handler and status FRAGMENT_STATUS_ERROR.
        if(errorCode == 5013){
            reservationHospitalFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }else{
            reservationHospitalFragment.defaultErrorHandle(errorCode,msg);
            reservationHospitalFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }

    }
}

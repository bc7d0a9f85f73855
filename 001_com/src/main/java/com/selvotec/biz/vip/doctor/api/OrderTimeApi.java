/*
 * Asks the server whether a VIP ware item is taken for booking, and hands the answer to the doctor
 * detail fragment that created the request. The constructor adds the vipWareId parameter. The
 * overrides supply the endpoint name and OrderTime as the result type. On success the fragment
 * checks the appointment time status; on error it is given the server message.
 */
package com.selvotec.biz.vip.doctor.api;

import android.widget.Toast;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.OrderTime;

public class OrderTimeApi extends AbsAPIRequestNew<DoctorDetailFragment,OrderTime> {
    public static final int CODE_NOT_IN_ORDER_TIME = 14014;     //不在预约时间的errorCode

    public OrderTimeApi(DoctorDetailFragment context , String vipWareId) {
        super(context);
        putParams("vipWareId", vipWareId);
    }

    @Override
    public Class<OrderTime> getClazz() {
        return OrderTime.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_isProductOccupied";
    }

    @Override
    public void onSuccess(DoctorDetailFragment doctorDetailFragment, OrderTime orderTime) {
        doctorDetailFragment.checkAppointmentTimeStatus(orderTime);
    }

    @Override
    public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
        // On any error code, the fragment's button is refreshed with the server message, and the
        // same message is shown as a short toast.
        doctorDetailFragment.refreshImmediateBtn(msg);

        ToastUtil.customRectangleShow(msg, Toast.LENGTH_SHORT);
    }


}

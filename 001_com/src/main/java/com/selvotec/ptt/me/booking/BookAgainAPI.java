/*
 * Requests a patient's booking info for an intention id and passes the parsed OrderInfosEntity to
 * a BookOrderProposalListItem callback. The constructor puts intentionId and patientId into the
 * request parameters and also keeps patientId for later use. Errors go to the callback's error
 * method. Both results are dropped when the callback is null.
 */
package com.selvotec.ptt.me.booking;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;

public class BookAgainAPI extends AbsAPIRequestNew<Fragment, OrderInfosEntity> {

    private BookOrderProposalListItem listItem;
    private String patientId;

    public BookAgainAPI(Fragment reference, BookOrderProposalListItem callBack, String intentionId, String patientId) {
        super(reference);
        putParams("intentionId", intentionId);
        putParams("patientId", patientId);
        this.patientId = patientId;
        listItem = callBack;
    }

    @Override
    public Class<OrderInfosEntity> getClazz() {
        return OrderInfosEntity.class;
    }

    @Override
    public String getApi() {
        return "booking_showPatientBookingInfo";
    }

    @Override
    public void onSuccess(Fragment fragment, OrderInfosEntity bookOrderProposalInfosEntity) {
        if (listItem != null) {
            // The reply's content gets the patient id sent with the request, so the callback sees
            // it.
            bookOrderProposalInfosEntity.content.patientId = patientId;
            listItem.success(bookOrderProposalInfosEntity);
        }
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        if (listItem != null) {
            listItem.error(errorCode, msg);
        }
    }
}

package com.selvotec.prehospital.booking.detail;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.booking.entity.BookingInfoEntity;

import java.util.Map;

/**
 * An action on a booking intention (cancel, take the plus sign, cancel a pool request...): the API
 * method and its parameters are set by the caller; the answer is the intention as it now stands.
 */
public class BookingOrderRequest extends AbsAPIRequestNew<BookingDetailFragment, BookingInfoEntity> {
    private String mApiMethod;

    public BookingOrderRequest(BookingDetailFragment fragment) {
        super(fragment);
    }

    public void setAPI_METHOD(String apiMethod) {
        mApiMethod = apiMethod;
    }

    public void setParam(Map<String, String> param) {
        putParams(param);
    }

    @Override
    public Class<BookingInfoEntity> getClazz() {
        return BookingInfoEntity.class;
    }

    @Override
    public String getApi() {
        return mApiMethod;
    }

    @Override
    public void onSuccess(BookingDetailFragment fragment, BookingInfoEntity data) {
        fragment.orderRequestSuccess(data, mApiMethod);
    }

    @Override
    public void onError(BookingDetailFragment fragment, int errorCode, String msg) {
        fragment.orderRequestError(mApiMethod, errorCode, msg);
    }
}

package com.selvotec.prehospital.booking.detail;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.booking.entity.BookingInfoEntity;

/**
 * Loads a booking intention of the user for its detail page.
 */
public class LoadBookingDetaillDateRequest extends AbsAPIRequestNew<BookingDetailFragment, BookingInfoEntity> {

    public LoadBookingDetaillDateRequest(BookingDetailFragment fragment) {
        super(fragment);
    }

    public void setParams(String userId, String intentionId) {
        putParams("userId", userId);
        putParams("intentionId", intentionId);
    }

    @Override
    public Class<BookingInfoEntity> getClazz() {
        return BookingInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "booking_getIntentionDetail";
    }

    @Override
    public void onSuccess(BookingDetailFragment fragment, BookingInfoEntity data) {
        fragment.updateUI(data);
    }

    @Override
    public void onError(BookingDetailFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        fragment.defaultErrorHandle(errorCode, msg);
    }
}

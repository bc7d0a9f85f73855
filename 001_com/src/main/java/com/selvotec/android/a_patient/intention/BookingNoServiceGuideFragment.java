package com.selvotec.android.a_patient.intention;

import com.selvotec.android.R;

/**
 * The state page of a help request for a booking where the doctor offers no booking service
 * ("forward" of CurrentStateSelectionActivity): as BookingServiceGuideFragment, with its own text.
 */
public class BookingNoServiceGuideFragment extends BookingServiceGuideFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_booking_no_service_guide;
    }
}

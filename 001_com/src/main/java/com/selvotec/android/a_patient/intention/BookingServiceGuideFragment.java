package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;

/**
 * The state page of a help request for a booking ("forward" of CurrentStateSelectionActivity): it
 * tells the patient how the booking goes on and leads back to the home page.
 */
public class BookingServiceGuideFragment extends AbsBaseFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_booking_service_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        contentView.findViewById(R.id.back_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperFactory.getInstance().exit(false);
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        });
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
}

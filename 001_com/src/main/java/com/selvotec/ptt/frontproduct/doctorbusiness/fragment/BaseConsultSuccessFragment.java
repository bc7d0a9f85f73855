/*
 * Sends a booking order request and reacts to its result. generateOrder builds a BookingOrderApi
 * with this fragment, the intention id, net id and collect flag, and queues it on the shared API
 * helper. onLoadDataFail shows the message as a long toast, and both result methods return at once
 * when the fragment has no activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.BookingOrderApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;

public class BaseConsultSuccessFragment extends AbsBaseFragment
{

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    protected void generateOrder(String intentionId, String netId, String isCollect)
    {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new BookingOrderApi(this, intentionId, netId, isCollect));
    }

    public void onLoadDataSuccess(BookingOrderEntity bookingOrderEntity)
    {
        if (getActivity() == null)
        {
            return;
        }
        if (bookingOrderEntity != null)
        {
        }
        else
        {

        }
    }

    public void onLoadDataFail(String msg)
    {

        // getActivity() is null once the fragment is detached, and returning early skips the toast
        // for a screen that is gone.
        if (getActivity() == null)
        {
            return;
        }
        ToastUtil.longShow(msg);
    }
}

/*
 * Offers four answer buttons for the howLong step. A click marks the chosen button and clears the
 * others, stores its 1-based position in the host activity's mSubmitData.howLong, and moves the
 * flow on.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;

import java.util.ArrayList;
import java.util.List;

public class HowLongFragment extends NNCBaseFragment
{
    int[] btnIdArr = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
    /**
     * Sized from btnIdArr, so adding an id there adds a button slot; onViewCreated fills the slots
     * in the same order.
     */
    TextView[] btnArr = new TextView[btnIdArr.length];

    @Override
    public void reload()
    {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_new_net_consult_submit_how_long, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // The progress bar is shown again and reset to 0 at this step.
        mActivity.showProgressBar();
        mActivity.updateProgressBar(0);
        for (int i = 0; i < btnIdArr.length; i++) {
            btnArr[i] = (TextView) view.findViewById(btnIdArr[i]);
            btnArr[i].setOnClickListener(mListener);
        }

    }

    private View.OnClickListener mListener = new View.OnClickListener()
    {

        public void onClick(View v)
        {
            // report the click to the monitoring agent
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/HowLongFragment$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(mActivity,"choosetime");
            // Stays -1 only if the clicked view is none of the four buttons, which would store 0.
            int index = -1;
            for (int i = 0; i < btnArr.length; i++) {
                TextView btn = btnArr[i];
                if (btn == v) {
                    index = i;
                    btn.setSelected(true);
                } else {
                    btn.setSelected(false);
                }
            }
            // Button positions are 0-based, so the third button (index 2) stores howLong 3.
            mActivity.mSubmitData.howLong = index + 1;
            nextStep();
        }
    };
}

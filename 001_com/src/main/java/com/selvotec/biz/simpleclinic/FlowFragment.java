/*
 * Acts only as a redirect. onCreate reads a flow id and flow type from the inherited JSON data,
 * opens the flow detail screen with them, and finishes the host activity.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;

import com.android.comm.utils.GsonUtil;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

public class FlowFragment extends BaseSimpleClinicFragment {

    private Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = GsonUtil.fromJson(jsonData, Data.class);
        FlowDetailActivity.startActivity(getActivity(), data.flowId, data.flowType);
        getActivity().finish();
    }

    private static class Data {
        String flowId;
        String flowType;
    }
}

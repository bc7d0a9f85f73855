package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;

/**
 * Shown by SimpleClinicActivity once an order was cancelled: the title and tips of the cancel
 * reply, and a way back.
 */
public class CancelFragment extends BaseSimpleClinicFragment {
    private Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = GsonUtil.fromJson(jsonData, Data.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_clinic_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (data != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(data.title);
            ((TextView) view.findViewById(R.id.tv_tips)).setText(data.tips);
        }
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private static class Data {
        String title;
        String tips;
    }
}

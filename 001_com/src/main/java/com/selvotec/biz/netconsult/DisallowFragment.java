package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;

/**
 * Shown by NewNetConsultSubmitActivity in place of the steps when intention_allowQuestion refuses
 * the patient a new consultation.
 */
public class DisallowFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_net_consult_submit_disallow, container, false);
    }
}

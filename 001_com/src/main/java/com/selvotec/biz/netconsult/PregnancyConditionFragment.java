package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.utils.Str;

/**
 * Step of the consultation submit that asks a patient who can be pregnant whether she is, and for
 * how many weeks; the answer goes to the submit data as isPregnant, pregnantWeeks and gestationStr.
 */
public class PregnancyConditionFragment extends NNCBaseFragment {

    private EditText edtWeeks;
    private View btnNext;

    @Override
    public void reload() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_net_consult_submit_pregnancy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        edtWeeks = (EditText) view.findViewById(R.id.edt_weeks);
        btnNext = view.findViewById(R.id.btn_next);
        final View btnYes = view.findViewById(R.id.btn_yes);
        final View btnNo = view.findViewById(R.id.btn_no);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnYes.setSelected(true);
                btnNo.setSelected(false);
                edtWeeks.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.mSubmitData.isPregnant = false;
                mActivity.mSubmitData.pregnantWeeks = 0;
                mActivity.mSubmitData.gestationStr = getString(R.string.biz_pregnancy_no);
                nextStep();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weeks = edtWeeks.getText().toString().trim();
                if (TextUtils.isEmpty(weeks)) {
                    ToastUtil.shortShow(getString(R.string.biz_pregnancy_weeks_hint));
                    return;
                }
                mActivity.mSubmitData.isPregnant = true;
                mActivity.mSubmitData.pregnantWeeks = Str.toInt(weeks);
                mActivity.mSubmitData.gestationStr = getString(R.string.biz_pregnancy_yes) + weeks + "\u5468";
                nextStep();
            }
        });
    }
}

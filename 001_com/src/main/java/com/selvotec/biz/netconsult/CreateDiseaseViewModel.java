/*
 * Runs an inline form inside DiseaseFragment for adding a disease by name. The constructor binds
 * the views under the given root, turns on voice input and sets length alerts of 2 to 20 on the
 * input. Saving checks the trimmed name, then appends it as selected to the activity's shared
 * disease list and calls the fragment's transform. The remaining methods only change the root
 * view's visibility or remove it from a parent.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;

public class CreateDiseaseViewModel {
    private View                   mRoot;
    private DiseaseFragment        mFragment;
    private NewNetConsultSubmitActivity mActivity;
    @InjectView(R.id.etp_disease)
    EditTextPlus mDisease;

    public CreateDiseaseViewModel(DiseaseFragment fragment, View view) {
        // The fragment must be attached to a NewNetConsultSubmitActivity; otherwise this cast
        // fails.
        this.mActivity = (NewNetConsultSubmitActivity) fragment.getActivity();
        this.mFragment = fragment;
        mRoot = view;
        // This must run before mDisease is used, because it assigns that field.
        ButterKnife.inject(this, view);
        mDisease.initVoiceInput(mActivity);
        mDisease.setMinAlertLength(2);
        mDisease.setMaxAlertLength(20);
        mDisease.setMinLines(2);
    }

    @OnClick(R.id.btn_save)
    void onSaveClick(View v) {
        KeyboardUtils.hide(mActivity);
        DiseaseFragment.Disease disease = new DiseaseFragment.Disease();
        disease.diseaseName = mDisease.getText().toString().trim();
        if (disease.diseaseName.length() == 0) {
            ToastUtil.shortShow("请输入疾病名称");
            return;
        }
        // A one-character name such as "a" passes the empty check but is rejected here.
        if (disease.diseaseName.length() < 2) {
            ToastUtil.shortShow("还不够哦，请输入2-20个字");
            return;
        }
        // The input is cleared only after the name passes both checks, so a rejected name stays in
        // place for editing.
        mDisease.setText("");
        disease.isSelected = true;
        mActivity.mSubmitData.diseaseList.add(disease);
        mFragment.transform();
        UmengUtil.umengClick(mActivity,"diseasename");
    }

    public void showView() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        mRoot.setVisibility(View.GONE);
    }


    public void removeView(ViewGroup vg) {
        vg.removeView(mRoot);
    }
}

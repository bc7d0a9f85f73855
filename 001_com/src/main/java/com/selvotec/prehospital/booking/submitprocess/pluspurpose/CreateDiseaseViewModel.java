/*
 * Collects a typed disease name and hands it to the activity. The constructor injects the input
 * and sets voice input, the 2 and 20 length limits and two minimum lines. On save, the trimmed
 * text is validated, appended to diseaseList as selected, and transform is called on the activity.
 * The field is cleared only after a successful save, so rejected text stays for correction.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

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
import com.selvotec.prehospital.booking.entity.DiseaseListResponseEntity;

public class CreateDiseaseViewModel {
    private View mRoot;
    private FillDiseaseActivity mActivity;
    @InjectView(R.id.etp_disease)
    EditTextPlus mDisease;

    public CreateDiseaseViewModel(FillDiseaseActivity activity, View root) {
        mActivity = activity;
        mRoot = root;
        ButterKnife.inject(this, mRoot);

        mDisease.initVoiceInput(mActivity);
        mDisease.setMinAlertLength(2);
        mDisease.setMaxAlertLength(20);
        mDisease.setMinLines(2);
    }

    @OnClick(R.id.btn_save)
    void onSaveClick(View v) {
        // Hiding the keyboard before validation closes it even when a toast follows.
        KeyboardUtils.hide(mActivity);
        DiseaseListResponseEntity.Disease d = new DiseaseListResponseEntity.Disease();
        d.diseaseName = mDisease.getText().toString().trim();
        // An empty trimmed name gets one toast and a one-character name gets another. For example,
        // "  a " trims to "a" and is rejected. No upper-length check is made here; the limit of 20
        // is only set on the field.
        if (d.diseaseName.length() == 0) {
            ToastUtil.shortShowInCenter("请填写疾病名称和症状");
        } else if (d.diseaseName.length() < 2) {
            ToastUtil.shortShowInCenter("还不够哦，请输入2-20个字");
        } else {
            mDisease.setText("");

            d.isSelected = "1";
            // Appends to the end of the list with no duplicate check, unlike the add dialog in
            // ChoiceDiseaseViewModel, which inserts at index 0.
            mActivity.diseaseList.add(d);
            mActivity.transform();
            UmengUtil.umengClick(mActivity, "diseasename");
        }
    }

    public void showView() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        mRoot.setVisibility(View.GONE);
    }

    public void removeView(ViewGroup parent) {
        parent.removeView(mRoot);
    }
}

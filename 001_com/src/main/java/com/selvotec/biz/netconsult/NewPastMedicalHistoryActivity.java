/*
 * Collects a patient's past medical history on the device and hands it back to the calling screen
 * as an activity result, without any network call. Four checkboxes (operation, radio/chemotherapy,
 * major disease, chronic disease) each show or hide a hint and an input box. Tapping a row label
 * toggles its checkbox through onClick, and onCheckedChanged then does the showing or hiding. On
 * save, checkNewHistory validates the input and saveNewHistory builds a list of
 * PastMedicalHistoryData, which is returned with RESULT_OK. Back asks for confirmation while any
 * input box holds text, and dragging the scroll view hides the keyboard.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.PastMedicalHistoryData;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 新的过往病史填写页面
 * 此时不进行任何网络请求
 */
public class NewPastMedicalHistoryActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    @InjectView(R.id.cb_operation)
    CheckBox mCbOperation;
    @InjectView(R.id.tvOperationHint)
    TextView tvOperationHint;
    @InjectView(R.id.et_operation)
    EditTextPlus mEtOperation;
    @InjectView(R.id.cb_major_disease)
    CheckBox mCbMajorDisease;
    @InjectView(R.id.tvMajorDiseaseHint)
    TextView tvMajorDiseaseHint;
    @InjectView(R.id.et_major_disease)
    EditTextPlus mEtMajorDisease;
    @InjectView(R.id.cb_chronic_disease)
    CheckBox mCbChronicDisease;
    @InjectView(R.id.tvChronicDiseaseHint)
    TextView tvChronicDiseaseHint;
    @InjectView(R.id.et_chronic_disease)
    EditTextPlus mEtChronicDisease;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.scroll_view)
    ScrollView mScrollView;
    @InjectView(R.id.tvOperationSecondHint)
    TextView tvOperationSecondHint;
    @InjectView(R.id.et_operation_second)
    EditTextPlus et_operation_second;
    @InjectView(R.id.cb_operation_second)
    CheckBox cb_operation_second;
    @InjectView(R.id.tv_operation_second)
    TextView tv_operation_second;


    /**
     * Holds the discard-confirmation dialog while it is shown. Either button dismisses it and sets
     * this field back to null.
     */
    Dialog mDialog;
    /**
     * Extra key under which the result intent carries the ArrayList built by saveNewHistory.
     */
    public static final String PAST_MEDICAL_HISTORY_DATAS = "PastMedicalHistoryDatas";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_medical_history;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before the setup below, because every field used there is filled in by the
        // injector.
        ButterKnife.inject(this);
        // All four input boxes get the same alert lengths of 2 and 200. The minimum of 2 matches
        // the length check in checkNewHistory.
        mEtOperation.setMaxAlertLength(200);
        mEtOperation.setMinAlertLength(2);
        mEtMajorDisease.setMaxAlertLength(200);
        mEtMajorDisease.setMinAlertLength(2);
        mEtChronicDisease.setMaxAlertLength(200);
        mEtChronicDisease.setMinAlertLength(2);
        et_operation_second.setMaxAlertLength(200);
        et_operation_second.setMinAlertLength(2);

        // This activity listens to all four checkboxes, so a toggle from code in onClick and a
        // direct tap both reach onCheckedChanged.
        mCbChronicDisease.setOnCheckedChangeListener(this);
        mCbMajorDisease.setOnCheckedChangeListener(this);
        mCbOperation.setOnCheckedChangeListener(this);
        cb_operation_second.setOnCheckedChangeListener(this);
        // The touch listener only watches for drags so it can hide the keyboard; see onTouch.
        mScrollView.setOnTouchListener(this);
        mEtOperation.setHint("填写您做手术的时间、医院和所患疾病");
        et_operation_second.setHint("填写您做放化疗的时间、医院和所患疾病");
        mEtMajorDisease.setHint("何时，在哪家医院，确诊为什么重大疾病？");
        mEtChronicDisease.setHint("何时，确诊为什么慢性疾病？");

    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("请填写过往病史");
    }

    /**
     * A row label only toggles its checkbox, and the resulting onCheckedChanged call updates the
     * views. tv_save validates the input and returns the result.
     */
    @OnClick({R.id.tv_major_disease, R.id.tv_chronic_disease, R.id.tv_operation, R.id.tv_save, R.id.tv_operation_second})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NewPastMedicalHistoryActivity", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_save:
                // On valid input the list goes into a result intent and the screen closes. On
                // invalid input checkNewHistory has already shown a toast, and the screen stays
                // open.
                if (checkNewHistory()) {
                    ArrayList<PastMedicalHistoryData> datas = saveNewHistory();
                    Intent intent = new Intent();
                    intent.putExtra(PAST_MEDICAL_HISTORY_DATAS, datas);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Runs whether or not saving succeeded, so the keyboard is hidden in both cases.
                KeyboardUtils.hideSoftInput(NewPastMedicalHistoryActivity.this);
                break;
            case R.id.tv_operation:
                mCbOperation.toggle();
                break;
            case R.id.tv_major_disease:
                mCbMajorDisease.toggle();
                break;
            case R.id.tv_chronic_disease:
                mCbChronicDisease.toggle();
                break;
            case R.id.tv_operation_second:
                cb_operation_second.toggle();
                break;

        }
    }

    /**
     * Shows the hint and input box of the toggled checkbox when it is checked, and hides both
     * (GONE) when it is unchecked. A hidden box keeps its text, and onBackKeyPressed still counts
     * that text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<Object> list = new ArrayList<>();
        list.add(buttonView);
        list.add(Boolean.valueOf(isChecked));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NewPastMedicalHistoryActivity", "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        // Runs before the switch, so every toggle hides the keyboard, unchecking included.
        KeyboardUtils.hideSoftInput(NewPastMedicalHistoryActivity.this);
        switch (buttonView.getId()) {
            case R.id.cb_operation:
                if (isChecked) {
                    tvOperationHint.setVisibility(View.VISIBLE);
                    mEtOperation.setVisibility(View.VISIBLE);
                    // Voice input is set up again each time the box becomes checked, not only the
                    // first time.
                    mEtOperation.initVoiceInput(this);
                } else {
                    tvOperationHint.setVisibility(View.GONE);
                    mEtOperation.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_operation_second:
                if (isChecked) {
                    tvOperationSecondHint.setVisibility(View.VISIBLE);
                    et_operation_second.setVisibility(View.VISIBLE);
                    et_operation_second.initVoiceInput(this);
                } else {
                    tvOperationSecondHint.setVisibility(View.GONE);
                    et_operation_second.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_major_disease:
                if (isChecked) {
                    tvMajorDiseaseHint.setVisibility(View.VISIBLE);
                    mEtMajorDisease.setVisibility(View.VISIBLE);
                    mEtMajorDisease.initVoiceInput(NewPastMedicalHistoryActivity.this);
                } else {
                    tvMajorDiseaseHint.setVisibility(View.GONE);
                    mEtMajorDisease.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_chronic_disease:
                if (isChecked) {
                    tvChronicDiseaseHint.setVisibility(View.VISIBLE);
                    mEtChronicDisease.setVisibility(View.VISIBLE);
                    mEtChronicDisease.initVoiceInput(NewPastMedicalHistoryActivity.this);
                } else {
                    tvChronicDiseaseHint.setVisibility(View.GONE);
                    mEtChronicDisease.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires at least one checked box. Each checked box must then hold at least 2 characters
     * after trimming, tested in the order operation, radio/chemotherapy, major disease, chronic
     * disease. The first failure shows a toast and returns false. Example: operation is checked
     * with " a ", which trims to "a" of length 1, so saving is refused.
     */
    private boolean checkNewHistory() {
        if (mCbOperation.isChecked() || cb_operation_second.isChecked() || mCbMajorDisease.isChecked() || mCbChronicDisease.isChecked()) {
            if (mCbOperation.isChecked()) {
                String operation = mEtOperation.getText().toString().trim();
                if (operation.length() < 2) {
                    ToastUtil.shortShow("最少需要输入2个字");
                    return false;
                }
            }
            if (cb_operation_second.isChecked()) {
                String chronicDisease = et_operation_second.getText().toString().trim();
                if (chronicDisease.length() < 2) {
                    ToastUtil.shortShow("最少需要输入2个字");
                    return false;
                }
            }
            if (mCbMajorDisease.isChecked()) {
                String majorDisease = mEtMajorDisease.getText().toString().trim();
                if (majorDisease.length() < 2) {
                    ToastUtil.shortShow("最少需要输入2个字");
                    return false;
                }
            }
            if (mCbChronicDisease.isChecked()) {
                String chronicDisease = mEtChronicDisease.getText().toString().trim();
                if (chronicDisease.length() < 2) {
                    ToastUtil.shortShow("最少需要输入2个字");
                    return false;
                }
            }
        } else {
            ToastUtil.shortShow("您还没有填写病史哦~");
            return false;
        }
        return true;
    }

    /**
     * Entries are added in reverse screen order, each at index 0, so the finished list is in
     * screen order: operation "1", radio/chemotherapy "8", major disease "2", chronic disease "3".
     * Example: with only major and chronic checked, the list is [type "2", type "3"]. Unchecked
     * boxes are skipped even if they hold text.
     */
    private ArrayList<PastMedicalHistoryData> saveNewHistory() {
        ArrayList<PastMedicalHistoryData> pastMedicalHistoryDatas = new ArrayList<>();

        //慢性疾病
        if (mCbChronicDisease.isChecked()) {
            String chronicDisease = mEtChronicDisease.getText().toString().trim();
            pastMedicalHistoryDatas.add(0, newPastMedicalHistoryData("3", chronicDisease));
        }
        //放化疗
        if (cb_operation_second.isChecked()) {
            String chronicDisease = et_operation_second.getText().toString().trim();
            pastMedicalHistoryDatas.add(0, newPastMedicalHistoryData("8", chronicDisease));
        }
        //重大疾病
        if (mCbMajorDisease.isChecked()) {
            String majorDisease = mEtMajorDisease.getText().toString().trim();
            pastMedicalHistoryDatas.add(0, newPastMedicalHistoryData("2", majorDisease));
        }

        //手术
        if (mCbOperation.isChecked()) {
            String operation = mEtOperation.getText().toString().trim();
            pastMedicalHistoryDatas.add(0, newPastMedicalHistoryData("1", operation));
        }

        return pastMedicalHistoryDatas;
    }

    /**
     * type is one of the codes passed by saveNewHistory, and desc is the trimmed box text.
     */
    private PastMedicalHistoryData newPastMedicalHistoryData(String type, String desc) {
        PastMedicalHistoryData data = new PastMedicalHistoryData();
        data.setMedicalHistoryType(type);
        data.setMedicalHistoryDesc(desc);
        return data;
    }


    @Override
    protected void onBackKeyPressed() {
        // Checks the trimmed text of all four boxes whatever their checkbox state, so text left in
        // an unchecked, hidden box still brings up the confirmation. When all four are empty, the
        // normal back handling runs.
        if (StringUtils.isNotEmpty(mEtChronicDisease.getText().toString().trim()) || StringUtils.isNotEmpty(mEtMajorDisease.getText().toString().trim()) || StringUtils.isNotEmpty(mEtOperation.getText().toString().trim()) || StringUtils.isNotEmpty(et_operation_second.getText().toString().trim())) {
            // The left button only closes the dialog. The right button closes it and finishes
            // without setting a result.
            mDialog = DialogUtils.get2BtnDialog(NewPastMedicalHistoryActivity.this, "返回后当前填写的内容将丢失哦~", "再想想", "确定", new DialogUtils.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }

                @Override
                public void onRightClick() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    finish();
                }
            });
            mDialog.show();
        } else {
            super.onBackKeyPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NewPastMedicalHistoryActivity", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        // Only ACTION_MOVE hides the keyboard, so a tap into an input box inside the scroll view
        // does not close it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtils.hideSoftInput(NewPastMedicalHistoryActivity.this);
        }
        // Returning false leaves the event for the ScrollView itself, so scrolling still works.
        return false;
    }
}

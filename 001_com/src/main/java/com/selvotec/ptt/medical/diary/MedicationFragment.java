/*
 * Drives the medication-exception form. On init it copies the patient id, dose time and any
 * earlier ForgetMedicinesInfo from MedicationActivity, then asks the server for the medicines
 * being taken. The reply becomes MedicineWithSelected rows, pre-ticked from the earlier record and
 * shown as the list. The footer holds a free-text note limited to 200 characters, with optional
 * voice input. commit rebuilds a ForgetMedicinesInfo from the ticked rows and the note and returns
 * it to the activity, and cancel asks first when anything changed.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.medical.diary.entity.ChooseMedicineListInfo;
import com.selvotec.ptt.medical.diary.entity.DiaryDetailEntity;
import com.selvotec.ptt.medical.diary.entity.ForgetMedicinesInfo;
import com.selvotec.ptt.medical.diary.entity.MedicineWithSelected;
import com.selvotec.ptt.medical.diary.items.ForgetMedicineListItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MedicationFragment extends AbsBaseListFragment {
    /**
     * Set by typing, by the voice button or through the setter. haveChanged() combines it with
     * each row's own flag to decide whether cancel asks for confirmation.
     */
    private boolean                     haveChanged      = false;
    /**
     * Replaced by the server list on success. selectedMedicines is built from it, and that list is
     * what the adapter shows and commit reads.
     */
    private List<ChooseMedicineListInfo.ForgetMedicine> medicines = new ArrayList<>();
    private List<MedicineWithSelected>  selectedMedicines = new ArrayList<>();
    private MedicationActivity activity;
    private String patientId;
    private String doTime;
    private ForgetMedicinesInfo forgetMedicinesInfo;
    @InjectView(R.id.et_insert)
    EditText        mEtInsert;
    @InjectView(R.id.iv_voice)
    ImageView       mIvVoice;
    @InjectView(R.id.tv_rest)
    TextView        mTvRest;
    /**
     * Created on the first voice tap and reused after that; it receives mEtInsert as its target
     * view.
     */
    private IFlyTekDialog iFlyTekDialog;

    @OnClick({R.id.iv_voice})
    public void onClick(View view) {
        // Any click here marks the form as changed, even if voice input then yields nothing.
        haveChanged = true;
        switch (view.getId()) {
            case R.id.iv_voice:
                showTalkDialog();
                break;
        }
    }

    public boolean isHaveChanged() {
        return haveChanged;
    }

    public void setHaveChanged(boolean haveChanged) {
        this.haveChanged = haveChanged;
    }

    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), mEtInsert);
        }
        iFlyTekDialog.beginListen();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        // This footer layout holds the note field, the voice button and the count label that
        // onInitFooter binds.
        return R.layout.ptt_edit_medication;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ForgetMedicineListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        setDivider(null);
        setBackgroundResource(R.color.bg_gray);
        // The cast ties this fragment to MedicationActivity; any other host activity throws
        // ClassCastException here.
        activity=(MedicationActivity) getActivity();
        patientId=activity.getPatientId();
        doTime=activity.getDoTime();
        forgetMedicinesInfo=activity.getForgetMedicinesInfo();
        // The request is built only after patientId and doTime are copied, because
        // GetNoramalMedicineAPI reads both.
        initMedicineData();
    }

    private void initContentAndCheckbox() {
        // Returns early when there is no earlier record or its note is blank, leaving the field
        // empty.
        if (forgetMedicinesInfo == null || StringUtils.isBlank(forgetMedicinesInfo.content)) return;
        // The flag is restored after setText, so loading the saved note alone does not make cancel
        // ask for confirmation.
        boolean changedBefore = haveChanged;
        mEtInsert.setText(forgetMedicinesInfo.content);
        haveChanged = changedBefore;
    }

    @Override
    protected void onInitFooter(View footerView) {
        // The views live in the footer, so binding uses footerView, and the watcher and touch
        // listener are attached only after binding.
        ButterKnife.inject(this, footerView);
        setWordLimitAndCount();
        setSlideable();
    }

    /** 设置文本的字数限制和字数统计 */
    private void setWordLimitAndCount() {
        mEtInsert.addTextChangedListener(new TextWatcher() {
            // The limit is checked against the trimmed text, so whitespace at the ends, including
            // full-width spaces, does not use it up.
            private final int MAX_LENGTH = 200;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for programmatic setText, including prefill and truncation; the
                // prefill puts the earlier value back afterwards.
                haveChanged = true;
                // The text is trimmed twice: String.trim drops ASCII whitespace and control
                // characters, then trim() also strips U+3000 and regex whitespace at both ends.
                String str = s.toString().trim();
                String trim = trim(str);
                // Example: pasting 205 characters cuts the text to the first 200. setText then
                // fires this watcher again with 200 characters, which takes the else branch, and
                // both passes write 200/200.
                if (trim.length() > MAX_LENGTH) {
                    trim = trim.substring(0, MAX_LENGTH);
                    // The trimmed text replaces the field, so whitespace the user typed at either
                    // end is dropped as well, and the cursor moves to the end.
                    mEtInsert.setText(trim);
                    mEtInsert.setSelection(trim.length());
                    mTvRest.setText("200/200");
                } else {
                    mTvRest.setText(trim.length() + "/200");
                }
            }

            public String trim(String str) {
                // Null or empty input returns an empty string before any regex runs.
                if (str == null || "".equals(str)) return "";
                // 去除空格
                String replaceAll = str.replaceAll("^[　\\s]*", "").replaceAll("[　\\s]*$", "");
                return replaceAll;
            }
        });
    }

    private void setSlideable() {
        mEtInsert.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Each touch is first reported to MobileDispatcher with the view, the event and
                // the method descriptor.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/MedicationFragment$2", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // While a finger is on the note field, the parent is told not to intercept, so the
                // field can scroll its own text, and ACTION_UP lifts the block. Returning false
                // lets the field handle the touch as usual.
                if (v.getId() == R.id.et_insert) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    private void initMedicineData() {
        // Without a network the request is never sent, so the list and the earlier note stay empty
        // and the select label stays hidden.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetNoramalMedicineAPI api = new GetNoramalMedicineAPI(this, patientId);
            // The request is queued through the shared API helper, and its results come back in
            // GetNoramalMedicineAPI.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    private void initSelectedMedicine() {
        // Builds one row per server medicine, in server order, appending to selectedMedicines.
        for (ChooseMedicineListInfo.ForgetMedicine medicine : medicines) {
            MedicineWithSelected medicineWithSelected = new MedicineWithSelected();
            medicineWithSelected.medicine = medicine;
            // Rows start unticked when there is no earlier record or it lists no medicines.
            // Otherwise a row is ticked when its patientMedicineId equals any recorded id; for
            // example, recorded ids A and C against a server list A, B, C tick rows 1 and 3.
            if (forgetMedicinesInfo == null || forgetMedicinesInfo.forgetMedicines.size() == 0) {
                medicineWithSelected.isSelected = false;
            } else {
                for (DiaryDetailEntity.MedicineRecord medicineRecord : forgetMedicinesInfo.forgetMedicines) {
                    if (medicineRecord.patientMedicineId.equals(medicine.patientMedicineId)) {
                        medicineWithSelected.isSelected = true;
                    }
                }
            }
            selectedMedicines.add(medicineWithSelected);
        }
    }

    public void commit() {
        // The info is always rebuilt from the current rows and note, replacing whatever was passed
        // in, so unticking everything and clearing the note leads to the prompt below.
        forgetMedicinesInfo = getForgetMedicinesInfo();
        // An entry needs at least one ticked medicine or a non-blank note. Otherwise a toast asks
        // the user to record the dose not taken as prescribed, and the screen stays open.
        if (forgetMedicinesInfo.forgetMedicines.size() == 0 && StringUtils.isBlank(forgetMedicinesInfo.content)) {
            ToastUtil.longShow("请记录未按医嘱服用的情况");
        } else {
            Intent intent = new Intent();
            intent.putExtra("forgetMedicinesInfo", forgetMedicinesInfo);
            // The caller has to check for result code 818. The info travels back under the
            // "forgetMedicinesInfo" extra, the same key used at launch.
            activity.setResult(818, intent);
            activity.finish();
        }
    }

    private ForgetMedicinesInfo getForgetMedicinesInfo() {
        // Also overwrites the field, so after commit the fragment holds the new record.
        forgetMedicinesInfo = new ForgetMedicinesInfo();
        for (MedicineWithSelected medicineWithSelected : selectedMedicines) {
            if (medicineWithSelected.isSelected) {
                DiaryDetailEntity.MedicineRecord medicine = new DiaryDetailEntity.MedicineRecord();
                // Only the id and the name are copied from each ticked medicine.
                medicine.patientMedicineId = medicineWithSelected.medicine.patientMedicineId;
                medicine.patientMedicineName = medicineWithSelected.medicine.patientMedicineName;
                forgetMedicinesInfo.forgetMedicines.add(medicine);
            }
        }
        // The stored note is trimmed with String.trim only, so full-width spaces at its ends are
        // kept, unlike in the counter.
        forgetMedicinesInfo.content = mEtInsert.getText().toString().trim();
        return forgetMedicinesInfo;
    }


    public void cancel() {
        // Asks for confirmation when the note was edited, the voice button was tapped or any row
        // reports a change; otherwise it closes the activity without a result.
        if (haveChanged()) {
            activity.showBackDialog();
        } else {
            activity.finish();
        }
    }

    private boolean haveChanged() {
        // Row flags are checked first and then the fragment's own flag; any true value counts as
        // changed.
        for (MedicineWithSelected medicineWithSelected : selectedMedicines) {
            if (medicineWithSelected.haveChanged) {
                return true;
            }
        }
        return haveChanged;
    }

    /**
     * Used when the server returns no medicines or fails, so the earlier note is still shown. It
     * uses the same flag-preserving prefill as initContentAndCheckbox.
     */
    private void initContent() {
        if (forgetMedicinesInfo == null || StringUtils.isBlank(forgetMedicinesInfo.content)) return;
        boolean changedBefore = haveChanged;
        mEtInsert.setText(forgetMedicinesInfo.content);
        haveChanged = changedBefore;
    }

    /**
     * An inner class, so it reads the fragment's doTime field directly, while patientId comes in
     * as an argument.
     */
    private class GetNoramalMedicineAPI extends AbsAPIRequestNew<MedicationFragment, ChooseMedicineListInfo> {
        public GetNoramalMedicineAPI(MedicationFragment medicationFragment, String patientId) {
            super(medicationFragment);
            putParams("patientId", patientId);
            putParams("doTime", doTime);
        }

        @Override
        public Class<ChooseMedicineListInfo> getClazz() {
            return ChooseMedicineListInfo.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getTakingMedicine";
        }

        @Override
        public void onSuccess(MedicationFragment medicationFragment, ChooseMedicineListInfo
                chooseMedicineListInfo) {
            // A reply that arrives after the activity has gone or is finishing is ignored, so no
            // views are touched on a closing screen.
            if (activity == null || activity.isFinishing()) return;
            // A null or empty list fills only the note: the select label stays hidden and no rows
            // are added.
            if (chooseMedicineListInfo.content == null) {
                initContent();
                return;
            }
            medicines = chooseMedicineListInfo.content;
            if (medicines.size() == 0) {
                initContent();
                return;
            }
            // Order matters here: rows are built from medicines before setData hands them to the
            // adapter, and the note is filled last.
            activity.setTvSelectForgetVisible();
            initSelectedMedicine();
            setData(selectedMedicines);
            initContentAndCheckbox();
        }

        @Override
        public void onError(MedicationFragment medicationFragment, int errorCode, String msg) {
            // On error the earlier note is still restored, so the user can keep editing it.
            initContent();
        }
    }
}

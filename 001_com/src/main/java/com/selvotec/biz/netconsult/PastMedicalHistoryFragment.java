/*
 * Runs the past-medical-history step of a consult flow: it loads the patient's earlier history
 * entries, lets the user add new ones inline or through a separate activity, and hands the
 * collected list to the hosting activity before moving on. onCreateView inflates and binds the
 * layout once, creates the adapter and calls requestHistory, whose reply can switch the screen
 * into a confirm mode. Clicks go to onClick, and checkbox changes go to onCheckedChanged, which
 * shows or hides each entry editor. The adapter's data list is the shared state: the server reply,
 * saveNewHistory and onActivityResult add to it, and btn_next stores it on mActivity.mSubmitData.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.adapter.PastMedicalHistoryAdapter;
import com.selvotec.biz.netconsult.entity.PastMedicalHistoryData;
import com.selvotec.biz.netconsult.entity.PastMedicalHistoryResponse;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in onCreateView as the checked-change listener of the four history checkboxes.
 */
public class PastMedicalHistoryFragment extends NNCBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the add-history activity; onActivityResult acts only on results that carry
     * it.
     */
    private static final int NEW_PAST_MEDICAL_HISTORY = 1;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @InjectView(R.id.ll_history)
    LinearLayout mLlHistory;
    @InjectView(R.id.rb_have)
    RadioButton mRbHave;
    @InjectView(R.id.rb_not_have)
    RadioButton mRbNotHave;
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
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.ll_new_history)
    LinearLayout mLlNewHistory;
    @InjectView(R.id.cbll_histories)
    CloseableByLineLayout mCbllHistories;
    @InjectView(R.id.tv_add_history)
    TextView mTvAddHistory;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @InjectView(R.id.tv_history_title)
    TextView mTvHistoryTitle;
    @InjectView(R.id.tv_operation_second)
    TextView tv_operation_second;
    @InjectView(R.id.cb_operation_second)
    CheckBox cb_operation_second;
    @InjectView(R.id.tvOperationSecondHint)
    TextView tvOperationSecondHint;
    @InjectView(R.id.et_operation_second)
    EditTextPlus et_operation_second;
    /**
     * Kept across view re-creation, because onDestroyView does not clear it. A later onCreateView
     * therefore returns the same view with its bindings and typed text intact.
     */
    private View mRootView;
    /**
     * Created once per fragment instance; its null check is what keeps requestHistory from running
     * again on every onCreateView.
     */
    private PastMedicalHistoryAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and injecting only on the first call keeps the bound fields pointing at the
        // views being returned. The keyboard hook is added only then too.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_past_medical_history, null);
            ButterKnife.inject(this, mRootView);
            handleScrollViewNestedEditText(mRootView);
        }
        // The adapter is attached before the request goes out, so the reply can add straight to
        // its list.
        if (mAdapter == null) {
            mAdapter = new PastMedicalHistoryAdapter(getContext());
            mCbllHistories.setAdapter(mAdapter);
            requestHistory();
        }
        // Listeners and editor setup run on every call, even when the root view is reused. Setting
        // them again replaces the earlier ones and has the same effect.
        cb_operation_second.setOnCheckedChangeListener(this);
        mCbChronicDisease.setOnCheckedChangeListener(this);
        mCbMajorDisease.setOnCheckedChangeListener(this);
        mCbOperation.setOnCheckedChangeListener(this);

        // Each editor gets voice input and alert lengths of 2 and 200. The minimum of 2 is the
        // same one checkNewHistory enforces on save.
        mEtChronicDisease.initVoiceInput(getActivity());
        mEtChronicDisease.setMaxAlertLength(200);
        mEtChronicDisease.setMinAlertLength(2);

        mEtOperation.initVoiceInput(getActivity());
        mEtOperation.setMaxAlertLength(200);
        mEtOperation.setMinAlertLength(2);

        et_operation_second.initVoiceInput(getActivity());
        et_operation_second.setMaxAlertLength(200);
        et_operation_second.setMinAlertLength(2);

        mEtMajorDisease.initVoiceInput(getActivity());
        mEtMajorDisease.setMaxAlertLength(200);
        mEtMajorDisease.setMinAlertLength(2);


        mEtOperation.setHint("填写您做手术的时间、医院和所患疾病");

        et_operation_second.setHint("填写您做放化疗的时间、医院和所患疾病");

        mEtMajorDisease.setHint("何时，在哪家医院，确诊为什么重大疾病？");
        mEtChronicDisease.setHint("何时，确诊为什么慢性疾病？");
        mEtOperation.setSelectionOnEnd();
        et_operation_second.setSelectionOnEnd();
        mEtMajorDisease.setSelectionOnEnd();
        mEtChronicDisease.setSelectionOnEnd();

        // When the view is reused after the user has already chosen rb_have, this restores whether
        // the list or the new-entry form is shown.
        if (mRbHave.isChecked()) {
            initPastMedicalView();
        }
        return mRootView;
    }

    /**
     * Acts only when the root is a NestedScrollView. Any drag on it hides the soft keyboard, and
     * returning false leaves the touch to the scroll view so scrolling still works.
     */
    private void handleScrollViewNestedEditText(View view) {
        if (view instanceof NestedScrollView) {
            NestedScrollView sv = (NestedScrollView) view;
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    // Reports the listener's arguments to MobileDispatcher, together with this
                    // callback's class and method descriptor, before the handler does its own
                    // work.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PastMedicalHistoryFragment$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * 查询曾经的历史记录
     */
    private void requestHistory() {
        // Status 2 is set before the request and status 3 after a successful reply; an error reply
        // sets 4 instead.
        mActivity.setStatus(2);
        // Queries the history list for the patient id held in the activity's submit data. The
        // reply is parsed as PastMedicalHistoryResponse and handled in the callback.
        new BaseRequest.Builder().api("netcase_getMedicalHistoryListByPatientId")
                .put("patientId", mActivity.mSubmitData.patientId)
                .clazz(PastMedicalHistoryResponse.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // The entity is cast and read below only when errorCode is zero.
                        if (entity.errorCode != 0) {
                            mActivity.setStatus(4);
                            return;
                        }
                        PastMedicalHistoryResponse response = (PastMedicalHistoryResponse) entity;
                        if (response != null) {
                            // Only a non-empty list switches the screen to confirm mode: the
                            // yes/no question is hidden, the list is shown with rb_have checked,
                            // and the texts are changed for confirming. A null content or an empty
                            // list leaves the question on screen.
                            if (response.getContent() != null && response.getContent().getMedicalHistoryList() != null
                                    && !response.getContent().getMedicalHistoryList().isEmpty()) {
                                mTvTitle.setText("请确认之前的（重大）患病记录和治疗情况");
                                mTvSubtitle.setText("如有变化，请补全");
                                mTvAddHistory.setText("+病史信息有变化，我要补充");
                                mBtnNext.setText("确认，下一步");
                                mTvHistoryTitle.setVisibility(View.GONE);
                                mRadioGroup.setVisibility(View.GONE);
                                mLlHistory.setVisibility(View.VISIBLE);
                                // setChecked does not fire the click listener, so
                                // initPastMedicalView is not run here; the visibilities are set
                                // directly above.
                                mRbHave.setChecked(true);
                                // Entries are appended to whatever the adapter already holds.
                                // reload runs this path again without clearing the list first.
                                mAdapter.getDatas().addAll(response.getContent().getMedicalHistoryList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Also reached for a null response or an empty list, so status 3 follows
                        // every reply whose errorCode is zero.
                        mActivity.setStatus(3);
                    }
                }).request();
    }

    /**
     * Only defers to the base class. mRootView and the injected fields stay set, and onCreateView
     * relies on that to reuse the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every click-bound view arrives here and is told apart by id; the ViewInjector attaches this
     * same handler to each of them.
     */
    @OnClick({R.id.rb_have, R.id.rb_not_have, R.id.tv_operation, R.id.tv_major_disease, R.id.tv_chronic_disease,
            R.id.tv_cancel, R.id.tv_save, R.id.tv_add_history, R.id.btn_next, R.id.tv_operation_second})
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PastMedicalHistoryFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.rb_have:
                initPastMedicalView();
                break;
            // Choosing no history hides both panels, records false on the submit data and moves
            // straight to the next step with no list.
            case R.id.rb_not_have:
                mLlHistory.setVisibility(View.GONE);
                mLlNewHistory.setVisibility(View.GONE);
                mActivity.mSubmitData.havePastMedicalHistory = false;
                nextStep();
                UmengUtil.umengClick(mActivity, "history_no_and_next");
                break;
            // Tapping a label toggles its checkbox, which in turn fires onCheckedChanged to show
            // or hide that item's editor.
            case R.id.tv_operation:
                mCbOperation.toggle();
                break;
            case R.id.tv_major_disease:
                mCbMajorDisease.toggle();
                break;
            case R.id.tv_chronic_disease:
                mCbChronicDisease.toggle();
                break;

            // Cancel clears the yes/no choice and hides the form. Checkbox states and typed text
            // are kept for the next time the form opens.
            case R.id.tv_cancel:
                mRadioGroup.clearCheck();
                mLlNewHistory.setVisibility(View.GONE);
                break;
            // Nothing is added unless every checked item passes validation. On success the entries
            // move into the list, the form closes and the add link gets new text.
            case R.id.tv_save:
                if (checkNewHistory()) {
                    saveNewHistory();
                    mLlNewHistory.setVisibility(View.GONE);
                    mLlHistory.setVisibility(View.VISIBLE);
                    mTvAddHistory.setText("+继续添加病史");
                }

                break;
            // Entries from the separate add screen come back through onActivityResult under the
            // same request code.
            case R.id.tv_add_history:
                Intent intent = new Intent(mActivity, NewPastMedicalHistoryActivity.class);
                startActivityForResult(intent, NEW_PAST_MEDICAL_HISTORY);
                UmengUtil.umengClick(mActivity, "add_history");
                break;
            // An empty list blocks the step with a toast. Otherwise the list is stored on the
            // submit data first, so nextStep sees it. The analytics event is sent in both
            // branches.
            case R.id.btn_next:
                if (mAdapter.isEmpty()) {
                    ToastUtil.shortShow("您还没有填写病史哦~");
                } else {
                    saveDatas();
                    nextStep();
                }
                UmengUtil.umengClick(mActivity, "history_no_and_next");
                break;
            case R.id.tv_operation_second:
                cb_operation_second.toggle();
                break;
        }
    }

    /**
     * Marks the patient as having history and hands over the list returned by getDatas.
     */
    private void saveDatas() {
        mActivity.mSubmitData.havePastMedicalHistory = true;
        mActivity.mSubmitData.pastMedicalHistory = mAdapter.getDatas();
    }

    /**
     * Fails if no checkbox is checked. It then checks the checked items in the order operation,
     * second operation, major disease, chronic disease, and stops at the first editor whose
     * trimmed text is shorter than 2 characters. For example "  a " trims to "a", length 1, and is
     * rejected. The editors of unchecked items are never read.
     */
    private boolean checkNewHistory() {
        if (!mCbOperation.isChecked() && !cb_operation_second.isChecked() && !mCbMajorDisease.isChecked() && !mCbChronicDisease.isChecked()) {
            ToastUtil.shortShow("您还没有填写病史哦~");
            return false;
        }
        if (mCbOperation.isChecked()) {
            String trim = mEtOperation.getText().toString().trim();
            if (trim.length() < 2) {
                ToastUtil.shortShow("最少需要输入2个字");
                return false;
            }
        }
        if (cb_operation_second.isChecked()) {
            String s = et_operation_second.getText().toString().trim();
            if (s.length() < 2) {
                ToastUtil.shortShow("最少需要输入2个字");
                return false;
            }
        }
        if (mCbMajorDisease.isChecked()) {
            String trim = mEtMajorDisease.getText().toString().trim();
            if (trim.length() < 2) {
                ToastUtil.shortShow("最少需要输入2个字");
                return false;
            }
        }
        if (mCbChronicDisease.isChecked()) {
            String trim = mEtChronicDisease.getText().toString().trim();
            if (trim.length() < 2) {
                ToastUtil.shortShow("最少需要输入2个字");
                return false;
            }
        }
        return true;
    }


    /**
     * Shows the list when the adapter already holds entries and otherwise opens the inline form,
     * so a user with no earlier history starts on the form.
     */
    private void initPastMedicalView() {
        if (!mAdapter.getDatas().isEmpty()) {
            mLlHistory.setVisibility(View.VISIBLE);
            mLlNewHistory.setVisibility(View.GONE);
        } else {
            mLlHistory.setVisibility(View.GONE);
            mLlNewHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each checked item becomes an entry inserted at index 0. Its text is then cleared and its box
     * unchecked, which also hides its editor through onCheckedChanged. Items are inserted in the
     * order chronic, second operation, major, operation, so with all four checked the list starts
     * operation ("1"), major ("2"), second operation ("8"), chronic ("3"). It adds whatever text
     * is present, so it relies on checkNewHistory having passed first.
     */
    private void saveNewHistory() {
        if (mCbChronicDisease.isChecked()) {
            String chronicDisease = mEtChronicDisease.getText().toString().trim();
            mAdapter.getDatas().add(0, newPastMedicalHistoryData("3", chronicDisease));
            mCbChronicDisease.setChecked(false);
            mEtChronicDisease.setText("");
        }
        if (cb_operation_second.isChecked()) {
            String chronicDisease = et_operation_second.getText().toString().trim();
            mAdapter.getDatas().add(0, newPastMedicalHistoryData("8", chronicDisease));
            cb_operation_second.setChecked(false);
            et_operation_second.setText("");
        }
        if (mCbMajorDisease.isChecked()) {
            String majorDisease = mEtMajorDisease.getText().toString().trim();
            mAdapter.getDatas().add(0, newPastMedicalHistoryData("2", majorDisease));
            mEtMajorDisease.setText("");
            mCbMajorDisease.setChecked(false);
        }
        if (mCbOperation.isChecked()) {
            String operation = mEtOperation.getText().toString().trim();
            mAdapter.getDatas().add(0, newPastMedicalHistoryData("1", operation));
            mEtOperation.setText("");
            mCbOperation.setChecked(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds an entry from a type code and the trimmed text; only those two fields are set.
     */
    private PastMedicalHistoryData newPastMedicalHistoryData(String type, String historyDesc) {
        PastMedicalHistoryData pastMedicalHistoryData = new PastMedicalHistoryData();
        pastMedicalHistoryData.setMedicalHistoryType(type);
        pastMedicalHistoryData.setMedicalHistoryDesc(historyDesc);
        return pastMedicalHistoryData;
    }

    /**
     * Each of the four checkboxes shows its hint and editor while checked and hides both when
     * unchecked. Any other id falls through with no effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<Object> list = new ArrayList<>();
        list.add(buttonView);
        list.add(Boolean.valueOf(isChecked));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PastMedicalHistoryFragment",
                "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        switch (buttonView.getId()) {
            case R.id.cb_operation:
                if (isChecked) {
                    tvOperationHint.setVisibility(View.VISIBLE);
                    mEtOperation.setVisibility(View.VISIBLE);
                } else {
                    tvOperationHint.setVisibility(View.GONE);
                    mEtOperation.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_operation_second:
                if (isChecked) {
                    tvOperationSecondHint.setVisibility(View.VISIBLE);
                    et_operation_second.setVisibility(View.VISIBLE);
                } else {
                    tvOperationSecondHint.setVisibility(View.GONE);
                    et_operation_second.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_major_disease:
                if (isChecked) {
                    tvMajorDiseaseHint.setVisibility(View.VISIBLE);
                    mEtMajorDisease.setVisibility(View.VISIBLE);
                } else {
                    tvMajorDiseaseHint.setVisibility(View.GONE);
                    mEtMajorDisease.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_chronic_disease:
                if (isChecked) {
                    tvChronicDiseaseHint.setVisibility(View.VISIBLE);
                    mEtChronicDisease.setVisibility(View.VISIBLE);
                } else {
                    tvChronicDiseaseHint.setVisibility(View.GONE);
                    mEtChronicDisease.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only a RESULT_OK reply to the add-history request is used. Its serialized list under
     * "PastMedicalHistoryDatas" is inserted at the front, ahead of the existing entries and in its
     * own order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NEW_PAST_MEDICAL_HISTORY:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<PastMedicalHistoryData> historyDatas = (ArrayList<PastMedicalHistoryData>) data.getSerializableExtra("PastMedicalHistoryDatas");
                    mAdapter.getDatas().addAll(0, historyDatas);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Runs the history request again, with the same status changes as the first load.
     */
    @Override
    public void reload() {
        requestHistory();
    }
}

/*
 * Runs the medication step of a multi-step consultation submission hosted by
 * NewNetConsultSubmitActivity. The view is inflated once and kept, and the patient's past
 * medicines are fetched into a list adapter the first time it is built. The user then either
 * answers no and moves straight on, or enters medicines, a free-text description and photos
 * through a child PhotoSelectorFragment. On next, the checked medicines, the text and the checked
 * photos are copied into the activity's shared mSubmitData. The following step is the pregnancy
 * page or the past-history page, chosen by mSubmitData.isCanGestation.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.adapter.MedicationHistoryAdapter;
import com.selvotec.biz.netconsult.entity.MedicationData;
import com.selvotec.biz.netconsult.entity.MedicationHistoryResponse;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

// 用药情况页面
@SuppressWarnings({"WeakerAccess", "VisibleForTests", "StringBufferReplaceableByString"})
public class MedicationSituationFragment extends NNCBaseFragment {
    // Request code used when opening DrugDescHistoryActivity, and the extra key under which the
    // history list is passed to it.
    public static final int REQUEST_CODE_ADD_HISTORY = 101;
    public static final String KEY_HISTORY_LIST = "drugList";

    @InjectView(R.id.rb_have)
    RadioButton mRbHave;
    @InjectView(R.id.rb_not_have)
    RadioButton mRbNotHave;
    @InjectView(R.id.tv_show_history)
    TextView mTvShowHistory;
    @InjectView(R.id.rl_upload_pic)
    RelativeLayout mRlUploadPic;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.ll_have_medicine)
    LinearLayout mLlHaveMedicine;
    @InjectView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @InjectView(R.id.tv_medication_add_drug_hint)
    TextView mTvMedicationAddDrugHint;
    @InjectView(R.id.et_medicine_name)
    EditText mEtMedicineName;
    @InjectView(R.id.et_medicine_usage)
    EditText mEtMedicineUsage;
    @InjectView(R.id.ll_group_medication_add_drug)
    LinearLayout llGroupMedicationAddDrug;
    @InjectView(R.id.divide_line)
    View vDivideLine;
    @InjectView(R.id.edit_disease_desc)
    EditTextPlus edit_disease_desc;
    @InjectView(R.id.tv_import_history_medication)
    TextView tv_import_history_medication;

    // Created on the first click that reaches the photo limit and reused for later clicks.
    private GeneralDialog generalDialog;
    // Outlives view recreation, so medicines added or checked survive; getDatas is the shown list
    // and getCheckedDatas the selection read on next.
    private MedicationHistoryAdapter mMedicineHistoryAdapter;//选择历史用药
    // Kept across onDestroyView, so a returning fragment reattaches the same inflated tree and
    // keeps its entered text.
    private View mRootView;
    private PhotoSelectorFragment photoSelectorFragment;
    private static final int REQUEST_CODE_NET_PHOTO = 4;
    private static final int REQUEST_NEW_MEDICINE = 0x01;
    private MedicationHistoryResponse mMedicationHistoryResponse;
    // Filled from a successful history response; the import-history screen opens only when this is
    // non-empty.
    private ArrayList<MedicationData> mDrugHistoryList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity.setProgress(40);
        // Inflation and the scroll listener happen only on first creation; later calls reuse
        // mRootView.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_medication_situation, null);
            handleScrollViewNestedEditText(mRootView);
        }
        // Must run on every call, because onDestroyView resets the bound fields to null.
        ButterKnife.inject(this, mRootView);
        mTvMedicationAddDrugHint.setText(Html.fromHtml(getResources().getString(R.string.medication_add_drug_hint)));
        // History is fetched only when the adapter is first made; afterwards only reload() repeats
        // the request.
        if (mMedicineHistoryAdapter == null) {
            mMedicineHistoryAdapter = new MedicationHistoryAdapter(getContext());
            requestHistory();
        }
        mMedicineHistoryAdapter.notifyDataSetChanged();
        initSelectPhotoFragment();
        initEditPlus();
        return mRootView;
    }

    // Acts only when the root is a NestedScrollView. Any drag hides the soft keyboard, and
    // returning false leaves the touch to the scroll view so scrolling still happens.
    private void handleScrollViewNestedEditText(View v) {
        if (v instanceof NestedScrollView) {
            ((NestedScrollView) v).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/MedicationSituationFragment$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    return false;
                }
            });
        }
    }

    private void initEditPlus() {
        edit_disease_desc.initVoiceInput(mActivity);
        // The minimum of 5 matches the length check that onClick(View) applies to this field
        // before moving on.
        edit_disease_desc.setMaxAlertLength(200);
        edit_disease_desc.setMinAlertLength(5);
        edit_disease_desc.setMinLines(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; mRootView, the adapter and the photo fragment stay for
        // the next onCreateView.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.rb_have, R.id.rb_not_have, R.id.tv_show_history, R.id.btn_next, R.id.tv_import_history_medication})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_have: {
                // Choosing yes only reveals the input areas; nothing is written to mSubmitData
                // until next is pressed.
                showUploadPhotoForNew();
                mLlHaveMedicine.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.rb_not_have:
                mLlHaveMedicine.setVisibility(View.GONE);
                // Choosing no records the answer, unchecks every history entry and advances at
                // once, without pressing next.
                mActivity.mSubmitData.haveMedicationSituation = false;
                mMedicineHistoryAdapter.resetChecks();
                jumpToNextStep();
                UmengUtil.umengClick(mActivity, "medicine_no_and_next");
                break;
            case R.id.tv_show_history:
                photoSelectorFragment.showHistoryPhotos();
                break;
            case R.id.tv_import_history_medication: {
                gotoDrugDescHistory();
            }
            break;
            case R.id.btn_next:
                // Non-blank trimmed text under 5 characters, such as "abc" (length 3), shows a
                // toast and returns before anything else runs, including the analytics event.
                // Longer text empties the list returned by getCheckedDatas and inserts a checked
                // entry named after the text at position 0 of getDatas.
                if (StringUtils.isNotBlank(edit_disease_desc.getText().toString().trim())) {
                    if (edit_disease_desc.getText().toString().trim().length() < 5) {
                        ToastUtil.shortShow("最少需要输入5个字");
                        return;
                    } else {
                        mMedicineHistoryAdapter.getCheckedDatas().clear();
                        MedicationData mMedicine = new MedicationData();
                        mMedicine.setChecked(true);
                        mMedicine.setMedicineName(edit_disease_desc.getText().toString().trim());
                        mMedicineHistoryAdapter.getDatas().add(0, mMedicine);
                    }
                }

                // Moves on when at least one medicine is checked or at least one photo is checked;
                // otherwise a toast asks for medication information and the step stays.
                if (!mMedicineHistoryAdapter.getCheckedDatas().isEmpty() || (photoSelectorFragment.getCheckedPhotos() != null && !photoSelectorFragment.getCheckedPhotos().isEmpty())) {
                    saveDatas();
                    jumpToNextStep();
                } else {
                    ToastUtil.shortShow("您还没有填写用药信息哦~");
                }
                // Logged whenever the step is left without an early return, whether or not it
                // advanced.
                UmengUtil.umengClick(mActivity, "medicine_no_and_next");
                break;
            default:
                break;
        }
    }

    private void showUploadPhotoForNew() {
        mRlUploadPic.setVisibility(View.VISIBLE);
    }

    // Called only on the yes path and only after at least one medicine or photo is present; the
    // stored description is the untrimmed text.
    private void saveDatas() {
        mActivity.mSubmitData.haveMedicationSituation = true;
        mActivity.mSubmitData.medicationSituation = mMedicineHistoryAdapter.getCheckedDatas();
        mActivity.mSubmitData.medicationString = edit_disease_desc.getText().toString();
        mActivity.mSubmitData.medicationPhotos = photoSelectorFragment.getCheckedPhotos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_NET_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<BaseEntity> selectPhotos = (ArrayList<BaseEntity>) data.getSerializableExtra("selected_photos");
                    if (selectPhotos != null && !selectPhotos.isEmpty()) {
                        photoSelectorFragment.add(selectPhotos);
                    }
                }
                break;
            case REQUEST_CODE_ADD_HISTORY:
                break;
            default:
                return;
        }
        if (data != null && data.getStringExtra("selectedHistory") != null) {
            edit_disease_desc.getText().append(data.getStringExtra("selectedHistory"));
        }
    }

    private void initSelectPhotoFragment() {
        // After view recreation the child fragment is recovered by tag first. The data-set
        // observer is registered only on a newly created instance, not on one recovered here.
        if (photoSelectorFragment == null) {
            photoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }
        if (photoSelectorFragment == null) {
            photoSelectorFragment = new PhotoSelectorFragment();
            photoSelectorFragment.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (photoSelectorFragment.getCheckedPhotos() != null && !photoSelectorFragment.getCheckedPhotos().isEmpty()) {
                        showUploadPhotoForNew();
                    }
                }
            });
        }
        // Adds the child only when the manager does not already hold it, so repeated onCreateView
        // calls do not stack copies.
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo, photoSelectorFragment, "photoSelectorFragment").commit();
        }
        // The item listener is set on every call, replacing any earlier one. For example, selected
        // 9 shows the limit dialog and returns true to mark the click handled, while selected 8
        // returns false.
        photoSelectorFragment.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> data, int selected) {
                boolean handled = false;
                if (selected >= 9) {
                    handled = true;
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(getActivity()).builder().
                                setMsg("当前最多可添加9张新照片。如您需上传更多，可在提交订单后补充资料").setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/biz/netconsult/MedicationSituationFragment$3$1", "onClick",
                                        "onClick(Landroid/view/View;)V");
                                generalDialog.dissmiss();
                            }
                        });
                    }
                    generalDialog.show();
                }
                return handled;
            }
        });
    }

    // The status is set before the call and again when it returns, with distinct codes for a
    // failed and a successful response. A non-zero errorCode leaves the adapter untouched.
    private void requestHistory() {
        mActivity.setStatus(2);
        new BaseRequest.Builder()
                .api("netcase_getPatientMedicineList")
                .clazz(MedicationHistoryResponse.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity responseEntity) {

                        if (responseEntity.errorCode != 0) {
                            mActivity.setStatus(4);
                        } else {
                            mMedicationHistoryResponse = (MedicationHistoryResponse) responseEntity;
                            if (mMedicationHistoryResponse != null && mMedicationHistoryResponse.getContent() != null && mMedicationHistoryResponse.getContent().getMedicineList() != null
                                    && !mMedicationHistoryResponse.getContent().getMedicineList().isEmpty()) {
                                // The import-history entry is shown only for a non-empty list,
                                // which then replaces the adapter contents entirely.
                                tv_import_history_medication.setVisibility(View.VISIBLE);
                                mMedicineHistoryAdapter.getDatas().clear();
                                mMedicineHistoryAdapter.getDatas().addAll(mMedicationHistoryResponse.getContent().getMedicineList());
                                mDrugHistoryList = (ArrayList<MedicationData>) mMedicationHistoryResponse.getContent().getMedicineList();
                                mMedicineHistoryAdapter.notifyDataSetChanged();
                            } else {
                                tv_import_history_medication.setVisibility(View.GONE);
                            }
                            mActivity.setStatus(3);
                        }
                    }
                })
                .put("patientId", mActivity.mSubmitData.patientId)
                .request();
    }

    // The simple class name identifies the next page to the host activity.
    private void jumpToNextStep() {
        if (mActivity.mSubmitData.isCanGestation) {
            mActivity.nextStep(PregnancyConditionFragment.class.getSimpleName());
        } else {
            mActivity.nextStep(PastMedicalHistoryFragment.class.getSimpleName());
        }
    }

    @Override
    public void reload() {
        requestHistory();
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        if (dataIsValid()) {
            llGroupMedicationAddDrug.setVisibility(View.GONE);
            vDivideLine.setVisibility(View.VISIBLE);
            MedicationData data = new MedicationData();
            data.setChecked(true);
            data.setMedicineName(mEtMedicineName.getText().toString().trim());
            data.setMedicineDesc(mEtMedicineUsage.getText().toString().trim());

            mMedicineHistoryAdapter.getDatas().add(0, data);
            mMedicineHistoryAdapter.notifyDataSetChanged();

        }
    }

    // Checks the name first, so when both fields are empty only the name toast appears.
    private boolean dataIsValid() {
        boolean result = true;

        if (mEtMedicineName.getText().toString().trim().isEmpty()) {
            result = false;
            ToastUtil.shortShow("请输入药品名称");
        } else if (mEtMedicineUsage.getText().toString().trim().isEmpty()) {
            result = false;
            ToastUtil.shortShow("请输入用法用量");
        }
        return result;
    }

    // Does nothing when no history was loaded; any result comes back through
    // REQUEST_CODE_ADD_HISTORY.
    private void gotoDrugDescHistory() {
        if (mDrugHistoryList != null && !mDrugHistoryList.isEmpty()) {
            Intent intent = new Intent(mActivity, DrugDescHistoryActivity.class);
            intent.putExtra(KEY_HISTORY_LIST, mDrugHistoryList);
            startActivityForResult(intent, REQUEST_CODE_ADD_HISTORY);
        }
    }

}

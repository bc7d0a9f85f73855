/*
 * Runs one input step of the quick-commit order flow, collecting a condition description and
 * photos for the host QuickCommitOrderActivity. onCreateView inflates and injects the layout once
 * and then runs init on every call. init shows the patient line, sets up the description box,
 * wires four click targets to onClick and attaches a PhotoSelectorFragment child. When the
 * next-step button is clicked, isInputOk checks the text, and if it passes, saveInput writes the
 * description and the checked photos into the activity's mSubmitData before nextStep. mActivity is
 * cast to QuickCommitOrderActivity throughout, so this fragment only works under that host.
 */
package com.selvotec.ptt.me.netcase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.BaseStepFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.ptt.me.netcase.entity.PatientInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class QuickCommitConditionInputFragment extends BaseStepFragment implements View.OnClickListener {

    /**
     * Cached for the life of the fragment instance, so inflating and injecting happen only on the
     * first onCreateView; later calls reuse the same view tree.
     */
    private View contentView;

    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.edit_condition_desc)
    EditTextPlus edtConditionDesc;
    @InjectView(R.id.btn_goto_history)
    View btnGotoHistory;
    @InjectView(R.id.tv_show_ct_notice)
    View btnShowCtNotice;
    @InjectView(R.id.tv_show_history)
    View btnShowHistory;
    @InjectView(R.id.btn_next_step)
    View btnNextStep;

    /**
     * Built on the first over-limit photo pick and then kept, so later picks reuse and show the
     * same dialog.
     */
    private GeneralDialog generalDialog;

    private PhotoSelectorFragment photoSelectorFragment;

    /**
     * Used both as the widget's alert length and as the minimum in isInputOk. The toast in
     * isInputOk spells out 20 on its own, so a change here also needs that text changed.
     */
    private static final int MIN_EDIT_LENGTH = 20;
    private static final int REQUEST_CODE_ADD_HISTORY = 101;

    @Override
    public void onPause() {
        super.onPause();
        hidenLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When the cached view is reused, init still runs, so the patient text, listeners and
        // photo child are set up again each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_quick_commit_condition_input, null);
            ButterKnife.inject(this, contentView);
        }
        init(savedInstanceState, contentView);
        return contentView;
    }

    /**
     * Reuses a child already registered under the tag "photoSelectorFragment", creates one
     * otherwise, and adds it to fl_choose_photo only when the tag is not registered. Repeated init
     * calls therefore never add a second copy. The item listener is set again on every call.
     */
    private void initSelectPhotoFragment() {
        if (photoSelectorFragment == null) {
            photoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }
        if (photoSelectorFragment == null) {
            photoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo,
                    photoSelectorFragment, "photoSelectorFragment").commit();
        }

        photoSelectorFragment.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> data, int selected) {
                // With selected at 9 or more the dialog is shown and true is returned. For
                // example, 9 shows the dialog, while 8 returns false and shows nothing.
                if (selected >= 9) {
                    //弹出提示
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(getActivity()).builder()
                                .setMsg("当前最多可添加9张新照片。如您需上传更多，可在提交订单后补充资料")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/ptt/me/netcase/QuickCommitConditionInputFragment$1$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                        // The dialog object stays in generalDialog after it is
                                        // dismissed, so the next over-limit pick calls show on it
                                        // again.
                                        generalDialog.dissmiss();
                                    }
                                });
                    }
                    generalDialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * hidden loading
     */
    private void hidenLoading() {
        mActivity.setStatus(3);
    }

    /**
     * Must run after ButterKnife.inject because it uses the injected fields. If the activity has
     * no patientEntity yet, tvPatientInfo keeps its layout text.
     */
    protected void init(Bundle savedInstanceState, View contentView) {
        PatientInfoEntity.ContentEntity patientEntity = ((QuickCommitOrderActivity) mActivity).patientEntity;
        if (patientEntity != null) {
            initPatientInfo(patientEntity);
        }
        edtConditionDesc.initVoiceInput(mActivity);
        edtConditionDesc.setMinAlertLength(MIN_EDIT_LENGTH);
        edtConditionDesc.setMinLines(2);
        btnGotoHistory.setOnClickListener(this);
        btnShowCtNotice.setOnClickListener(this);
        btnShowHistory.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        initSelectPhotoFragment();
    }

    /**
     * Joins the name, getSex() and age with single spaces. For example, a sex string "F" and an
     * age of 30 give "<name> F 30". The null check lets the host call this before the view has
     * been injected.
     */
    public void initPatientInfo(PatientInfoEntity.ContentEntity patientEntity) {
        StringBuffer patientInfo = new StringBuffer();
        patientInfo.append(patientEntity.name)
                .append(" ")
                .append(patientEntity.getSex())
                .append(" ")
                .append(patientEntity.age);
        if (tvPatientInfo != null) {
            tvPatientInfo.setText(patientInfo);
        }
    }

    /**
     * Each click is first passed, with its view and a method descriptor, to
     * MobileDispatcher.monitorListener, and is then routed by view id.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitConditionInputFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {

            case R.id.btn_goto_history:
                gotoDiseaseDescHistory();
                break;

            case R.id.tv_show_ct_notice:
                VipWebViewActivity.startActivity(getActivity(), getActivity().getString(R.string.operation_guide),
                        "https://m.app.example/touch/tel/expertseerayguide?type=2");
                break;

            case R.id.tv_show_history:
                // photoSelectorFragment is set by init, which runs in onCreateView, so it is
                // non-null once these buttons can be clicked.
                photoSelectorFragment.showHistoryPhotos();
                break;

            case R.id.btn_next_step:
                // saveInput runs before nextStep so the activity already holds the text and photos
                // when the next step appears. The analytics event is only sent for valid input.
                if (isInputOk()) {
                    saveInput();
                    nextStep();
                    UmengUtil.umengClick(mActivity, "briefprocess_description_next");
                }
                break;
        }
    }

    /**
     * The description is stored trimmed. A null or empty photo list leaves imageList empty after
     * the clear.
     */
    private void saveInput() {
        ((QuickCommitOrderActivity) mActivity).mSubmitData.conditionDesc = edtConditionDesc.getText().toString().trim();
        List<BaseEntity> listData = photoSelectorFragment.getCheckedPhotos();
        // Photos replace the previous contents of imageList, so passing through this step again
        // does not add the checked photos twice.
        ((QuickCommitOrderActivity) mActivity).mSubmitData.imageList.clear();
        if (listData != null && !listData.isEmpty()) {
            ((QuickCommitOrderActivity) mActivity).mSubmitData.imageList.addAll(listData);
        }
    }

    /**
     * Checks the length after trimming. For example, 19 letters with spaces around them give 19,
     * which is below 20, so a toast is shown and false is returned; 20 letters pass.
     */
    private boolean isInputOk() {
        boolean result = true;

        Editable st = edtConditionDesc.getText();
        if (st.toString().trim().length() < MIN_EDIT_LENGTH) {
            ToastUtil.shortShow("少于20字医生不容易注意到呢~");
            result = false;
        }

        return result;
    }

    /**
     * Opens the existing-disease screen with the host activity's productId and patientId.
     */
    private void gotoDiseaseDescHistory() {
        PatientExistDiseaseActivity.startActivity(mActivity,
                ((QuickCommitOrderActivity) mActivity).productId,
                ((QuickCommitOrderActivity) mActivity).patientId);
    }
}

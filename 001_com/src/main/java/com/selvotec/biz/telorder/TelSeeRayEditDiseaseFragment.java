/*
 * Lets the user edit a disease and medical-history text and submit it. init reads a parcelable
 * "param" from the hosting activity's intent, fills the edit box with its disease text, shows the
 * keyboard, and shows the voice-input bar only while the keyboard is up. Voice input goes through
 * an IFlyTekDialog bound to the same edit box. submitDisease checks the trimmed text, shows a
 * loading dialog and queues an API call. onSubmitDiseaseSuccess posts the new text on the
 * EventBus, dismisses the dialog and finishes the activity.
 */
package com.selvotec.biz.telorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.SeeRayEditDiseaseDescApi;
import com.selvotec.biz.telorder.entity.TelSeeRayEditDiseaseEvent;
import com.selvotec.biz.telorder.entity.TelSeeRayEditDiseaseParam;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TelSeeRayEditDiseaseFragment extends AbsBaseFragment implements View.OnClickListener {
    @InjectView(R.id.et_major_disease)
    EditText                       etMajorDisease;
    @InjectView(R.id.rl_voice_input)
    RelativeLayout                 rlVoiceInput;
    /**
     * Read from the intent in init; submitDisease writes the trimmed text back into it before
     * validating, so a rejected entry still replaces the disease it holds.
     */
    private TelSeeRayEditDiseaseParam mParam;
    private IFlyTekDialog          mIFlyTekDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tel_see_ray_edit_disease;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Must run before anything touches etMajorDisease or rlVoiceInput, which stay null until
        // injection.
        ButterKnife.inject(this, view);
        Intent intent = getActivity().getIntent();
        // The intent must carry this extra, because init() reads mParam.disease right away.
        mParam = intent.getParcelableExtra("param");
        mIFlyTekDialog = new IFlyTekDialog(getActivity(), etMajorDisease);
        KeyboardUtils.showSoftInputDelay(getActivity(), etMajorDisease);
        // The voice bar follows the keyboard: VISIBLE while it is shown, GONE (taking no space)
        // while it is hidden.
        KeyboardUtils.addOnKeyBoardStateChangeListener(getActivity(), new KeyboardUtils.OnKeyBoardStateChangeListener() {
            @Override
            public void onKeyBoardStateChange(boolean isShow) {
                rlVoiceInput.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        init();
    }

    private void init() {
        etMajorDisease.requestFocus();
        etMajorDisease.setText(mParam.disease);
        // Puts the cursor at the end of the prefilled text, so typing appends to it rather than
        // inserting at the start.
        Selection.setSelection(etMajorDisease.getText(), etMajorDisease.getText().length());
    }

    @OnClick({R.id.ll_voice_input, R.id.tv_close_keyboard})
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Hands the clicked view, plus this class, method name and JVM signature, to the
        // dispatcher before the click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayEditDiseaseFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ll_voice_input://语音输入
                showVoiceDialog();
                break;
            case R.id.tv_close_keyboard://关闭键盘
                KeyboardUtils.hideSoftInput(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 显示语音输入对话框
     */
    private void showVoiceDialog() {
        // init already creates the dialog; this guard rebuilds it if the field is null when the
        // voice row is tapped.
        if (mIFlyTekDialog == null) {
            mIFlyTekDialog = new IFlyTekDialog(getActivity(), etMajorDisease);
        }
        mIFlyTekDialog.beginListen();
    }

    /**
     * 病情和就医经历是否修改（为空时也视为已修改）
     */
    public boolean isEditDiseaseChange(String oldDisease) {
        // Compares trimmed text, so a trailing space alone is no change. For example, old "cough"
        // and new "cough " give false, and a null oldDisease with new "cough" gives true.
        String newEditDisease = etMajorDisease.getText().toString().trim();
        if (TextUtils.isEmpty(newEditDisease)) {
            return true;
        } else {
            return !TextUtils.equals(oldDisease, newEditDisease);
        }
    }

    /**
     * 提交病情和就医经历
     */
    public void submitDisease() {
        mParam.disease = etMajorDisease.getText().toString().trim();
        if (TextUtils.isEmpty(mParam.disease)) {
            ToastUtil.customRectangleShow(R.string.please_fill_major_illness_and_medical_experience);
        } else if (mParam.disease.length() < 20) {
            ToastUtil.customRectangleShow(R.string.illness_and_medical_experience_at_least_20_words);
        } else {
            LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(),
                    getString(R.string.please_waiting));
            // The request is queued on the shared API helper with this fragment and mParam; the
            // loading dialog shown above is dismissed in onSubmitDiseaseSuccess.
            SeeRayEditDiseaseDescApi api = new SeeRayEditDiseaseDescApi(this, mParam);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    public void onSubmitDiseaseSuccess() {
        // Posted before the activity finishes, carrying the text submitted, so subscribers can
        // show the new disease.
        EventBus.getDefault().post(new TelSeeRayEditDiseaseEvent(mParam.disease));
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // The callback can arrive after the fragment has lost its activity, so finish is skipped
        // in that case.
        if (hasActivity()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

/*
 * Runs the step that asks what help the patient hopes for. It saves the trimmed text into the host
 * activity's mSubmitData.hopeHelp, then either moves to the next step or submits through
 * quickCommitRequest, depending on isHaveNextStep. The view is inflated and injected once and
 * cached, while init runs on every onCreateView: it restores earlier text from mSubmitData and
 * sets the button label for the path that a click will take.
 */
package com.selvotec.ptt.me.netcase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

import java.util.ArrayList;
import java.util.List;

public class QuickCommitHopeInputFragment extends BaseStepFragment implements View.OnClickListener {

    private View contentView;

    @InjectView(R.id.edt_what_hope)
    EditTextPlus edtWhatHope;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is cached, so a repeat onCreateView reuses the inflated tree and its injected
        // fields.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_quick_commit_hope, null);
            ButterKnife.inject(this, contentView);
        }
        init(savedInstanceState, contentView);
        return contentView;
    }

    private void init(Bundle savedInstanceState, View contentView) {
        //字数上限提示、语音输入
        edtWhatHope.setMaxAlertLength(50);
        edtWhatHope.setMinLines(2);
        edtWhatHope.initVoiceInput(mActivity);
        btnSubmit.setOnClickListener(this);
        // The label is chosen by the same isHaveNextStep test that onClick uses, so the label and
        // the action agree.
        if(isHaveNextStep()){
            btnSubmit.setText("下一步");
        }else{
            btnSubmit.setText("提交，去支付");
        }

        String hopeHelpContent = ((QuickCommitOrderActivity)mActivity).mSubmitData.hopeHelp;
        // Text already saved in mSubmitData is put back only when it is non-empty, so coming back
        // to this step keeps the earlier entry.
        if(!TextUtils.isEmpty(hopeHelpContent)){
            edtWhatHope.setText(hopeHelpContent);
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitHopeInputFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isInputOk()) {
                    saveInput();
                    // Input is saved before either branch, so quickCommitRequest and the next step
                    // both see the new hopeHelp.
                    if (isHaveNextStep()) {
                        nextStep();
                    } else {
                        ((QuickCommitOrderActivity) mActivity).quickCommitRequest();
                    }
                    UmengUtil.umengClick(mActivity, "briefprocess_payment_next");
                }
                break;
        }
    }

    private void saveInput() {
        ((QuickCommitOrderActivity) mActivity).mSubmitData.hopeHelp = edtWhatHope.getText().toString().trim();
    }

    /**
     * Only text that is empty after trimming is rejected. The limit of 50 set in init is just an
     * alert on the widget and is not checked here.
     */
    private boolean isInputOk() {
        boolean result = true;

        int whatHelpLength = edtWhatHope.getText().toString().trim().length();
        if (whatHelpLength == 0) {
            ToastUtil.shortShow("您还没有填写要获得的帮助哦~");
            result = false;
        }
        return result;
    }

}

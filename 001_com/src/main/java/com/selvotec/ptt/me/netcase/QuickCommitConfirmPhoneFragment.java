/*
 * Runs the phone-confirmation step of the quick-commit flow. onViewCreated injects the views,
 * pre-fills the number from the host's patientEntity, and installs a paste callback plus a
 * TextWatcher that rewrites the text to at most 11 characters. The paste callback sets
 * isClickPaste, and the next afterTextChanged reads and clears that flag to choose between paste
 * handling and typed-input handling. On a valid click, onNextClick stores the number in the host's
 * mSubmitData and calls quickCommitRequest.
 */
package com.selvotec.ptt.me.netcase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.BaseStepFragment;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.telorder.widget.PasteEditText;
import com.selvotec.ptt.me.netcase.entity.PatientInfoEntity;

public class QuickCommitConfirmPhoneFragment extends BaseStepFragment {

    @InjectView(R.id.btn_next)
    TextView btnNext;
    @InjectView(R.id.et_mobile)
    PasteEditText mMobile;

    private TelCaseSubmitSuccessEntity successEntity;
    private String mPatientId;

    /**
     * Set by the paste callback and cleared by the next afterTextChanged, so only the edit caused
     * by the paste takes the paste branch.
     */
    private boolean isClickPaste;
    private LoadingDialog mLoadingDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_net_consult_submit_confirm_phone, container, false);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.inject(this, view);
        btnNext.setText("确认，立即提交");
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses the dialog on the back key. Returning false still lets the dialog's
                // default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) { //监听back键
                    dialog.dismiss();
                }
                return false;
            }
        });

        // The pre-fill happens before the TextWatcher is added, so a pre-filled number is shown
        // unchanged.
        PatientInfoEntity.ContentEntity patientEntity = ((QuickCommitOrderActivity) mActivity).patientEntity;
        if (patientEntity != null) {
            initMobile(patientEntity.mobile);
        }

        mMobile.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                isClickPaste = true;
            }
        });
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before its own setText calls and re-adds itself at
                // the end. Otherwise each setText would call afterTextChanged again and recurse.
                mMobile.removeTextChangedListener(this);
                if (isClickPaste) {//如果是粘贴进来的
                    isClickPaste = false;
                    // Pasted text loses every dash and space first.
                    String phoneNumber = mMobile.getEditableText().toString().replaceAll("[- ]", "");
                    if (phoneNumber != null) {
                        if (phoneNumber.length() > 11) {
                            // Worked example: "86 138 0000 0000" becomes "8613800000000", which
                            // has 13 characters and starts with 86, so substring(2, 13) keeps
                            // "13800000000". Twelve digits that do not start with 86 keep their
                            // first 11.
                            if (phoneNumber.startsWith("86") && phoneNumber.length() >= 13) {//如果是以86开头的
                                mMobile.setText(phoneNumber.substring(2, 13));
                            } else {//正常截取前11位数字
                                mMobile.setText(phoneNumber.substring(0, 11));
                            }
                        } else {//不足11位数字直接显示
                            mMobile.setText(phoneNumber);
                        }
                    }
                } else {//普通输入
                    // Typed input loses its dashes and spaces and is cut to 11 characters; shorter
                    // text is set back, which still moves the cursor via the setSelection below.
                    String phoneNumber = s.toString().replaceAll("[- ]", "");
                    if (phoneNumber.length() > 11) {
                        //进行截取
                        mMobile.setText(phoneNumber.substring(0, 11));
                    } else {
                        mMobile.setText(phoneNumber);
                    }
                }
                // setText moves the cursor, so it is put back at the end to let typing continue
                // after the last character.
                mMobile.setSelection(mMobile.getText().length());
                mMobile.addTextChangedListener(this);
            }
        });
    }

    /**
     * The null guard allows a call before injection, in which case nothing is shown.
     */
    public void initMobile(String mobile) {
        if (mMobile != null) {
            mMobile.setText(mobile);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn_next)
    public void onNextClick(View view) {
        // Dashes are removed here as well, but only the length is checked. Exactly 11 characters
        // are required, so 10 digits show the toast and nothing is stored or sent.
        String mobile = mMobile.getText().toString().trim().replace("-", "");
        if (mobile.length() != 11) {//校验是否是11位
            ToastUtil.shortShow("请输入11位数字");
        } else {
            ((QuickCommitOrderActivity) mActivity).mSubmitData.patientMobile = mobile;
            ((QuickCommitOrderActivity) mActivity).quickCommitRequest();
        }
    }

}

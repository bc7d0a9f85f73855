/*
 * Shows the step of the net-consult submit flow where the user confirms the phone number to be
 * called on. When the view is created, it fills the input from the activity's shared submit data,
 * sets the title and marks the source form. It also installs a watcher that keeps the input to at
 * most 11 characters and strips a leading "86" from pasted text. The next button stores a valid
 * number back into the shared data and hands off to NetConsultSubmitManager, which also receives
 * this page's activity results. Detaching restores the activity title.
 */
package com.selvotec.biz.netconsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.TelCaseSubmitSuccessEntity;
import com.selvotec.biz.telorder.widget.PasteEditText;

public class ConfirmPhoneFragment extends NNCBaseFragment {
    @InjectView(R.id.et_mobile)
    PasteEditText mMobile;
    boolean isSpeedTel = false;
    private TelCaseSubmitSuccessEntity     successEntity;
    /**
     * The paste callback sets this flag and the next afterTextChanged clears it, so only the edit
     * caused by a paste takes the country-code branch.
     */
    private boolean isClickPaste;
    
    @Override
    public void reload() {
    
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable
        final Bundle savedInstanceState) {
        return inflater.inflate(R.layout
                .fragment_new_net_consult_submit_confirm_phone, container,
            false);
    }
    
    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        mActivity.hideProgressBar();
        ButterKnife.inject(this, view);
        // A null stored number becomes an empty string before it is put into the input.
        String patientMobile=mActivity.mSubmitData.patientMobile==null
                ?"":mActivity.mSubmitData.patientMobile;
        mMobile.setText(patientMobile);
        mActivity.mTitleBar.setTitle("确认接听号码");
        // Marks the shared submit data with this form's source before any submit from this page.
        mActivity.mSubmitData.sourceForm="TelCase";
        mMobile.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                isClickPaste=true;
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
                // setText would call this watcher again from inside itself, so it detaches first
                // and reattaches at the end.
                mMobile.removeTextChangedListener(this);
                if (isClickPaste) {
                    isClickPaste=false;
                    String content=mMobile.getEditableText().toString();
                    if (content!=null) {
                        if (content.length()>11) {
                            // For example, pasting "8612345678901" (13 characters) gives
                            // substring(2, 13) = "12345678901". A 12-character paste without the
                            // prefix keeps its first 11 characters.
                            if (content.startsWith("86")
                                    && content.length()>=13) {
                                mMobile.setText(content.substring(2,
                                    13));
                            }
                            else {
                                mMobile.setText(content.substring(0, 11));
                            }
                        }
                        else {
                            mMobile.setText(content);
                        }
                    }
                    
                }
                else {
                    // Typed text longer than 11 characters is cut to its first 11.
                    if (s.length()>11) {
                        mMobile.setText(s.toString()
                                .substring(0, 11));
                    }
                    else {
                        mMobile.setText(s.toString());
                    }
                }
                // setText moves the caret to the start, so it is put back at the end of the text.
                mMobile.setSelection(mMobile.getText()
                        .length());
                mMobile.addTextChangedListener(this);
            }
        });
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the title that onViewCreated replaced.
        mActivity.mTitleBar.setTitle(mActivity.title);
    }
    
    @OnClick(R.id.btn_next)
    public void onNextClick(View v) {
        // Spaces at the ends and all dashes are removed, so "123-4567-8901" becomes 11 characters
        // and passes the length check.
        String mobile= mMobile.getText().
                toString().trim()
                .replace("-","");
        if(mobile.length()!=11){
            ToastUtil.shortShow("请输入11位数字");
            return;
        }
        UmengUtil.umengClick(mActivity, "confirmnumber_next");
        // The number is written to the shared submit data before submit, so the manager reads the
        // confirmed value.
        mActivity.mSubmitData.patientMobile = mobile;
        submit();
    }
    
    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMobileEdit(Editable editable) {
    }
    
    private void submit() {
        NetConsultSubmitManager.getInstance()
                .handleSubmit(mActivity, this, NetConsultSubmitManager.PageType.Confirm_Phone);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each result is forwarded with this page's type, and the manager decides what to do with
        // it.
        NetConsultSubmitManager.getInstance()
                .handleActivityResult(NetConsultSubmitManager.PageType
                                .Confirm_Phone, requestCode, resultCode,
                        intent);
    }
}

/*
 * Edits one patient's mobile number and saves it through the "user_modifyPatientMobile" request.
 * Input is limited to digits, and the delete icon follows whether the field has text and focus.
 * commit checks for a nonblank 11-character number, marks the host activity busy, shows a progress
 * dialog and queues ModifyPatientMobileAPI. That request reads the patient id from the activity
 * and the number from the telephone field. A successful save sets isSuccess and the activity
 * result, then finishes after a delay; a failure or error dismisses the dialog and clears the busy
 * flag so the user can retry.
 */
package com.selvotec.ptt.patientmanagement;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.patientmanagement.entity.ModifyTelephoneEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.selvotec.common.utils.KeyboardUtils;

import org.apache.commons.lang.StringUtils;

public class UpdateTelephoneFragment extends AbsBaseFragment {

    private UpdateTelephoneActivity activity;

    @InjectView(R.id.et_input_tel)
    EditText mEtInputTel;
    @InjectView(R.id.iv_delete_tele)
    ImageView mIvDeleteTel;
    @InjectView(R.id.btn_forcus)
    Button mBtnForcus;

    private UploadProgressDialog uploadDialog;
    /**
     * The number captured by commit; the request constructor and the success path both read it.
     */
    private String telephone;
    /**
     * Set once a save succeeds, so cancel then finishes without a prompt.
     */
    private boolean isSuccess = false;

    @OnClick(R.id.iv_delete_tele)
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.iv_delete_tele:
                // Clearing the text also hides this icon through afterTextChanged.
                mEtInputTel.setText("");
                break;
        }
    }

    public Button getmBtnForcus() {
        return mBtnForcus;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_update_telephone;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        KeyboardUtils.showSoftInputDelay(getActivity(), mEtInputTel);
        // activity is assigned before the listeners are set up; cancel, commit and the request all
        // use it.
        activity = (UpdateTelephoneActivity) getActivity();
        initListener();
        initFilter();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    // Only digits are accepted as input
    private void initFilter() {
        mEtInputTel.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Every character of the inserted text is checked, and the whole chunk is accepted
                // or rejected on that basis. '/' and ':' bracket the characters '0' to '9'.
                for (int i = start; i < end; i++) {
                    char temp = source.charAt(i);
                    if (!('/' < temp && temp < ':')) {
                        return "";
                    }
                }
                // A deletion passes an empty source, so the loop is skipped and the deletion is
                // allowed, while pasting "12a4" drops the whole paste because "" replaces it.
                return source;
            }
        }});
    }

    private void initListener() {
        mEtInputTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The icon appears on focus only when there is text; losing focus hides it even
                // when the field has text.
                if (b && StringUtils.isNotBlank(mEtInputTel.getText().toString())) {
                    mIvDeleteTel.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteTel.setVisibility(View.GONE);
                }
            }
        });

        mEtInputTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the focus listener, this shows the icon for any non-empty text, whether
                // or not the field has focus.
                if (editable.length() == 0) {
                    mIvDeleteTel.setVisibility(View.GONE);
                } else {
                    mIvDeleteTel.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public void cancel() {
        // A saved number or a blank field finishes at once; otherwise a dialog asks first, and
        // only its positive button finishes the activity.
        if (isSuccess) {
            activity.finish();
        } else if (StringUtils.isBlank(mEtInputTel.getText().toString())) {
            activity.finish();
        } else {
            GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setCancelable(false).setCancelableOnTouchOutside(false).setTitle("温馨提示").setMsg("您要取消本次录入的内容？").setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                }
            }).setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    activity.finish();
                }
            });
            dialog.show();
        }
    }


    public void commit() {
        // Stored in the field before the request is built, because the request constructor reads
        // it.
        telephone = mEtInputTel.getText().toString();
        if (StringUtils.isBlank(telephone)) {
            ToastUtil.shortShow("请填写手机号");
            return;
        }
        // Only the length is checked here; with the digit filter, a 10-digit entry such as
        // "1381234567" is rejected.
        if (telephone.length() != 11) {
            ToastUtil.customSquareShow(R.drawable.ptt_failure, "手机号码有误", "请您重新输入", 0);
            return;
        }
        // Set before the request so the activity ignores further save taps until onSuccess or
        // onError clears the flag.
        activity.setIsClicked(true);
        uploadDialog = new UploadProgressDialog();
        uploadDialog.showDialog(getActivity());
        ModifyPatientMobileAPI api = new ModifyPatientMobileAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }


    public class ModifyPatientMobileAPI extends AbsAPIRequestNew<UpdateTelephoneFragment, ModifyTelephoneEntity> {
        public ModifyPatientMobileAPI(UpdateTelephoneFragment updateTelephoneFragment) {
            super(updateTelephoneFragment);
            putParams("patientId", activity.getPatientId());
            putParams("mobile", telephone);
        }

        @Override
        public Class<ModifyTelephoneEntity> getClazz() {
            return ModifyTelephoneEntity.class;
        }

        @Override
        public String getApi() {
            return "user_modifyPatientMobile";
        }

        @Override
        public void onSuccess(UpdateTelephoneFragment updateTelephoneFragment, ModifyTelephoneEntity modifyTelephoneEntity) {
            String isSuccessStr;
            // A null content counts as failure.
            if (modifyTelephoneEntity.getContent() != null) {
                isSuccessStr = modifyTelephoneEntity.getContent().getIsSuccess();
                // Only the string "0" counts as failure; any other value, null included, takes the
                // success path.
                if ("0".equals(isSuccessStr)) {
                    uploadDialog.dismiss();
                    ToastUtil.shortShow("修改失败");
                    activity.setIsClicked(false);

                } else {
                    // isSuccess and the still-set busy flag keep cancel from prompting and commit
                    // from re-sending during the delay.
                    isSuccess = true;
                    activity.setResult(telephone);
                    uploadDialog.dismiss();
                    ToastUtil.customSquareShow(R.drawable.ptt_notation, "修改成功", 0);
                    // finish runs 2500 ms later, leaving the success toast over this screen until
                    // then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 2500);
                }
            } else {
                uploadDialog.dismiss();
                ToastUtil.shortShow("修改失败");
                activity.setIsClicked(false);
            }

        }

        @Override
        public void onError(UpdateTelephoneFragment updateTelephoneFragment, int errorCode, String msg) {
            // Matches the failure branch: the dialog is dismissed, the message is shown and the
            // busy flag is cleared for a retry.
            uploadDialog.dismiss();
            ToastUtil.shortShow(msg);
            activity.setIsClicked(false);
        }
    }

}

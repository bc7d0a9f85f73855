/*
 * Checks the user's identity, either by an SMS code sent to the phone on file or by the login
 * password, and opens AddBankActivity when the server accepts it. init and onRefresh both request
 * the verify type; callbackBindData receives it, sets the tip, hint and send button, and stores it
 * so handleConfirm can pick the matching check. A send-code click requests a code and starts a
 * 60-second CountDownTimer that relabels the button every second. countDownIndex also serves as
 * the flag that no timer is running. Destroying the view or the fragment cancels the timer.
 */
package com.selvotec.biz.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.api.AccountVertifyTypeApi;
import com.selvotec.biz.account.api.CheckUserPwdNewApi;
import com.selvotec.biz.account.api.CheckVertifyCodeNewApi;
import com.selvotec.biz.account.api.GetVertifyCodeApi;
import com.selvotec.biz.account.entity.CheckUserPwdEntity;
import com.selvotec.biz.account.entity.CheckVertifyCodeEntity;
import com.selvotec.biz.account.entity.GetVertifyCodeCallBackEntity;
import com.selvotec.biz.account.entity.VertifyTypeEntity;

public class VertifyCodeFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.line_top)
    View lineTop;
    @InjectView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.btn_send_code)
    Button btnSendCode;
    @InjectView(R.id.rl_content_top)
    RelativeLayout rlContentTop;
    @InjectView(R.id.line_content)
    View lineContent;
    @InjectView(R.id.rl_content_bottom)
    RelativeLayout rlContentBottom;
    @InjectView(R.id.line_bottom)
    View lineBottom;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.ed_input)
    EditText edInput;

    /**
     * Last verify-type result; it stays null until callbackBindData gets a non-null entity, and
     * handleConfirm does nothing while it is null.
     */
    private VertifyTypeEntity mVertifyTypeEntity;
    /**
     * Holds the full, unmasked number from verifyInfo; it is set only for the phone type and is
     * sent with both the code request and the code check, while tvPhoneNum shows the masked form.
     */
    private String phoneNum;//手机号
    private CountDownTimer countDoneTimer;// 倒计时
    public final int COUNT_DOWN_TIME = 60;// 60秒的倒计时
    /**
     * Seconds left on the button; it equals COUNT_DOWN_TIME whenever no countdown is running,
     * which countDown uses as its guard.
     */
    public int countDownIndex = COUNT_DOWN_TIME;// 倒计时时间

    /**
     * fragment已经显示
     */
    @Override
    protected void onRefresh() {
        // Shows the loading state until callbackBindData switches it to success; if the result is
        // null it stays loading.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);

        getVertifyType();

        // Confirm starts disabled, and the watcher enables it only while the input holds at least
        // one character.
        btnConfirm.setEnabled(false);
        edInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认相当于换成了密码输入
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before getVertifyType and the listener setup below touch them.
        ButterKnife.inject(this, contentView);
        getVertifyType();

        btnConfirm.setEnabled(false);
        edInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认相当于换成了密码输入
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取要验证的类型
     */
    private void getVertifyType() {
        AccountVertifyTypeApi.AccountVertifyTypeeRequestAPI vertifyTypeApi = new AccountVertifyTypeApi.AccountVertifyTypeeRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(vertifyTypeApi);
    }

    /**
     * Receives the verify-type result; nothing changes when the fragment is detached or the entity
     * is null. For the password type verifyInfo is shown unmasked and is later read back from
     * tvPhoneNum by checkUserNameAndPwd.
     */
    public void callbackBindData(VertifyTypeEntity vertifyTypeEntity) {
        if (getActivity() != null) {
            if (vertifyTypeEntity != null) {
                if (vertifyTypeEntity.content.isPhoneType()) {
                    btnSendCode.setVisibility(View.VISIBLE);
                    tvTip.setText(getString(R.string.account_vertify_phone_tip));
                    edInput.setHint(getString(R.string.account_vertify_phone_ed_hint));
                    // Numeric keypad for the code; the password branch keeps the field's default
                    // input type.
                    edInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvPhoneNum.setText(getMarkPhoneNum(vertifyTypeEntity.content.verifyInfo));
                    phoneNum = vertifyTypeEntity.content.verifyInfo;
                }
                if (vertifyTypeEntity.content.isPwdType()) {
                    btnSendCode.setVisibility(View.GONE);
                    tvTip.setText(getString(R.string.account_vertify_pwd_tip));
                    edInput.setHint(getString(R.string.account_vertify_pwd_ed_hint));
                    tvPhoneNum.setText(vertifyTypeEntity.content.verifyInfo);
                }
                // Set after both branches, so the code and the password are both entered masked.
                edInput.setTransformationMethod(PasswordTransformationMethod.getInstance());


                mVertifyTypeEntity = vertifyTypeEntity;
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_account_fragment_vertifycode;
    }

    /**
     * The confirm path checks connectivity here; the send path leaves that check to getSendCode.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_send_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    handleConfirm();
                }
                break;
            case R.id.btn_send_code:
                getSendCode();
                btnSendCode.setEnabled(false);
                countDown();
                break;
        }
    }

    /**
     * 提交
     */
    private void handleConfirm() {
        // Password type is checked first when the content reports both; if it reports neither, or
        // no type has arrived yet, the click does nothing.
        if (mVertifyTypeEntity != null) {
            if (mVertifyTypeEntity.content.isPwdType()) {
                checkUserNameAndPwd();
            } else if (mVertifyTypeEntity.content.isPhoneType()) {
                checkVertifyCode();
            }
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCounDown() {
        // Resetting the index first re-arms countDown's guard even when no timer exists.
        countDownIndex = COUNT_DOWN_TIME;
        if (countDoneTimer != null)
            countDoneTimer.cancel();
    }

    /**
     * 验证登录密码
     */
    private void checkUserNameAndPwd() {
        // Sends the text shown in tvPhoneNum, which for the password type is the unmasked
        // verifyInfo, together with the typed password.
        CheckUserPwdNewApi checkUserPwdNewApi = new CheckUserPwdNewApi(this, tvPhoneNum.getText().toString(), edInput.getText().toString()) {
            @Override
            public void onSuccess(VertifyCodeFragment vertifyCodeFragment, CheckUserPwdEntity entitys) {
                super.onSuccess(vertifyCodeFragment, entitys);
                if (getActivity() != null) {
                    if (entitys != null && entitys.content != null) {
                        // Only an explicit success moves on; a failed check shows the server's
                        // errMsg and the user stays on this screen.
                        if (entitys.content.getIsSuccess()) {
                            // 开始下一步
                            AddBankActivity.startActivity(getActivity());
                        } else {
                            ToastUtil.longShow(entitys.content.errMsg);
                        }
                    }
                }
            }

            // Adds nothing to the superclass handling, so no toast is shown here, unlike
            // checkVertifyCode.
            @Override
            public void onError(VertifyCodeFragment vertifyCodeFragment, int errCode, String msg) {
                super.onError(vertifyCodeFragment, errCode, msg);
            }
        };

        HelperFactory.getInstance().getAPIHelper().putNewAPI(checkUserPwdNewApi);
    }

    /**
     * 验证码
     */
    private void checkVertifyCode() {
        // Uses phoneNum rather than tvPhoneNum's text, because the label holds the masked form,
        // e.g. 123****8901.
        CheckVertifyCodeNewApi checkVertifyCodeNewApi = new CheckVertifyCodeNewApi(this, phoneNum, edInput.getText().toString()) {
            @Override
            public void onSuccess(VertifyCodeFragment vertifyCodeFragment, CheckVertifyCodeEntity entitys) {
                super.onSuccess(vertifyCodeFragment, entitys);
                if (getActivity() != null) {
                    if (entitys != null && entitys.content != null) {
                        if (entitys.content.getIsSuccess()) {
                            AddBankActivity.startActivity(getActivity());
                        } else {
                            ToastUtil.longShow(entitys.content.errMsg);
                        }
                    }
                }
            }

            @Override
            public void onError(VertifyCodeFragment vertifyCodeFragment, int errCode, String msg) {
                super.onError(vertifyCodeFragment, errCode, msg);
                ToastUtil.longShow(msg);
            }
        };

        HelperFactory.getInstance().getAPIHelper().putNewAPI(checkVertifyCodeNewApi);
    }


    /**
     * 发送验证码
     */
    private void getSendCode() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        GetVertifyCodeApi getValidateCodeAPI = new GetVertifyCodeApi(new GetVertifyCodeApi.GetVertifyRequest() {
            @Override
            public String getUserMobile() {
                // Checks only that the label text is non-null; the value sent is phoneNum, which
                // is null unless the phone type was bound.
                if (tvPhoneNum.getText() != null) {
                    return phoneNum;
                }
                return null;
            }
        }, new GetVertifyCodeApi.GetVertifyResponse() {
            @Override
            public void onSuccess(GetVertifyCodeCallBackEntity mainResp) {
                super.onSuccess(mainResp);
                if (getActivity() != null) {
                    if (mainResp != null && mainResp.content != null) {
                        // Success needs no action here, since the countdown started on the click;
                        // only a reported failure is shown.
                        if (!mainResp.content.getIsSuccess()) {
                            ToastUtil.longShow(mainResp.content.errMsg);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ToastUtil.longShow(errorMessage);
                // For error code 219 the countdown is stopped and the button returns to its idle
                // look, as in onFinish, so the user can request again at once.
                if (errorCode == 219) {
                    cancelCounDown();
                    btnSendCode.setTextColor(getResources().getColor(R.color.stop_button));
                    btnSendCode.setText("发送验证码");
                    btnSendCode.setSelected(true);
                    btnSendCode.setEnabled(true);
                }
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(getValidateCodeAPI);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before ButterKnife.reset nulls the button, so no later tick or finish
        // writes to a null field.
        super.onDestroyView();
        cancelCounDown();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the index and stops any timer still set; with no timer only the index changes.
        cancelCounDown();
    }

    /**
     * 发送验证码后，需要显示倒计时
     */
    private void countDown() {
        // Starts a timer only when none is running: after the first tick the index stays below 60
        // until cancelCounDown or onFinish resets it.
        if (countDownIndex >= 60) {
            countDownIndex = COUNT_DOWN_TIME;
            // Total 60 × 1000 = 60000 ms, ticking every 1000 ms.
            countDoneTimer = new CountDownTimer(countDownIndex * 1000, 1000l) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity() != null) {
                        // Each tick lowers the index before showing it, so the label reads 59s,
                        // then 58s and so on; the attached check skips ticks once the fragment is
                        // detached.
                        countDownIndex--;
                        btnSendCode.setTextColor(getResources().getColor(R.color.ptt_color_969696));
                        btnSendCode.setText(countDownIndex + "s后重新发送");
                        btnSendCode.invalidate();
                    }

                }

                @Override
                public void onFinish() {
                    // onFinish has no attached check, unlike onTick; cancelCounDown in onDestroyView
                    // stops the timer before it can fire there.
                    countDownIndex = COUNT_DOWN_TIME;
                    btnSendCode.setTextColor(getResources().getColor(R.color.stop_button));
                    btnSendCode.setText("发送验证码");
                    btnSendCode.setSelected(true);
                    btnSendCode.setEnabled(true);
                }
            };
            countDoneTimer.start();
        }
    }

    /**
     * Masks the middle four digits of an 11-character number: 12345678901 becomes 123****8901.
     * Null or any other length shows a toast and returns null, which leaves tvPhoneNum empty.
     */
    private String getMarkPhoneNum(String num) {
        String markPhoneNum = null;
        if (num == null || num.length() != 11) {
            ToastUtil.longShow("手机号码格式不正确");
            return markPhoneNum;
        } else {
            markPhoneNum = num.substring(0, 3) + "****" + num.substring(7, num.length());
            return markPhoneNum;
        }

    }
}

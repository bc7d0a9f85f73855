/*
 * Collects a phone number, looks up the user names tied to it with "findUserNamesByMobileOrEmail",
 * and moves on to choose or reset a password. The watcher enables the next button at 11
 * characters, and checkPhoneNum validates the number before the request is sent. A response with
 * exactly one name opens PwdNewActivity directly; any other count opens PwdUsersActivity with the
 * array. Both routes carry the phone number and the response's "type". Validation failures and
 * request errors share one dialog id, and the screen finishes on LoginEvent or CloseEvent.
 */
package com.selvotec.android.activity.pwd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class PwdPhoneActivity extends ProfileLogicActivity {

    private EditText phoneNum;
    private TextView tvNext;
    private HttpEntityClient httpEntityClient;
    /**
     * Used both as the dialog id and as the cancel button's tag, which onCancel parses back.
     */
    private static final int DIALOG_CONFIRM = 3841;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard opens on entry, and the window pans rather than resizes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setChildContentView(R.layout.new_activity_pwdphone);
        EventBus.getDefault().register(this);
    }

    public void onEvent(LoginEvent event) {
        finish();
    }


    @Override
    protected String onInitTitle() {
        return "找回密码";
    }

    @Override
    protected void onInitialize() {
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }

    @Override
    protected void onFindViews() {
        phoneNum = (EditText) findViewById(R.id.et_tell_num);
        phoneNum.addTextChangedListener(watcher);
        // The field is prefilled from the "phone" extra. The button's starting state depends only
        // on whether that extra exists, not on its length.
        String phone = getIntent().getStringExtra("phone");
        phoneNum.setText(phone);
        tvNext = (TextView) findViewById(R.id.tv_next);
        setTextClickAble(tvNext, phone != null);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Enabled only at exactly 11 trimmed characters; a 10- or 12-character entry leaves
            // the button disabled.
            setTextClickAble(tvNext, s.toString().trim().length() == 11);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void onClick(View view) {
        hideInputMethod(view);
        // Nothing is sent unless validation passes; a failure shows the dialog instead.
        if (checkPhoneNum()) {
            requestUserName();
        }
    }

    private void requestUserName() {
        httpEntityClient.setCacheCycle(0L);
        httpEntityClient.putServiceName("findUserNamesByMobileOrEmail");
        httpEntityClient.putGetParams("mobileOrEmail", phoneNum.getText()
                .toString().trim());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String serviceName, int errNum,
                                    String errMsg) {
            removeProgress();
            Bundle bundle = new Bundle();
            bundle.putString("content", errMsg);
            bundle.putString("confirm",
                    getResources().getString(R.string.confirm));
            showDialog(DIALOG_CONFIRM, bundle);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onHttpEntityCallback(String serviceName, int errNum,
                                         String errMsg, Map<String, Object> map) {
            removeProgress();
            // Moves on only when errNum is 0 and "userNames" is a List; any other response just
            // removes the progress.
            if (null != map && errNum == 0 && null != map.get("userNames")
                    && map.get("userNames") instanceof List<?>) {
                Object[] user = ((List<?>) map.get("userNames")).toArray();
                Intent intent = new Intent();
                // The response's "type" is forwarded and later sent back by PwdNewActivity in its
                // "sendPassword" request.
                intent.putExtra("type", map.get("type") != null ? map.get("type").toString() : null);
                intent.putExtra("phone", phoneNum.getText().toString().trim());
                // One name skips the selection screen. Zero or several names, including an empty
                // list, go to PwdUsersActivity as an array under "users".
                if (user.length == 1) {
                    intent.putExtra("user", user[0].toString());
                    intent.setClass(PwdPhoneActivity.this, PwdNewActivity.class);
                } else {
                    intent.putExtra("users", user);
                    intent.setClass(PwdPhoneActivity.this, PwdUsersActivity.class);
                }
                startActivity(intent);
            }
        }
    };

    private boolean checkPhoneNum() {
        boolean isTrue = true;
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("confirm", getResources().getString(R.string.confirm));
        // The empty check uses the untrimmed text, while Eutils.isMobile gets the trimmed text.
        if (TextUtils.isEmpty(phoneNum.getText().toString())) {
            isTrue = false;
            bundle.putString("content",
                    getResources().getString(R.string.phone_num_null));
        } else if (!Eutils.isMobile(phoneNum.getText().toString().trim())) {
            isTrue = false;
            bundle.putString("content",
                    getResources().getString(R.string.phone_num_error));
        }
        if (!isTrue) {
            showDialog(DIALOG_CONFIRM, bundle);
        }
        return isTrue;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
        switch (id) {
            case DIALOG_CONFIRM:
                View view = getLayoutInflater().inflate(
                        R.layout.new_dialog_confirm, null);
                // Only the cancel button is tagged, so onCancel is the only way this dialog is
                // closed from its buttons.
                view.findViewById(R.id.tv_cancel).setTag(
                        Integer.valueOf(DIALOG_CONFIRM));
                ((TextView) view.findViewById(R.id.tv_title)).setText("操作提示");
                if (args.getString("content") != null) {
                    view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_content)).setText(args
                            .getString("content"));
                } else {
                    view.findViewById(R.id.tv_content).setVisibility(View.GONE);
                }
                dialog.setContentView(view);
                break;
            default:
                dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        // onCreateDialog runs once per id, so the message and its visibility are refreshed here
        // each time the dialog is shown.
        if (id == DIALOG_CONFIRM && args != null) {
            TextView content = (TextView) dialog.findViewById(R.id.tv_content);
            String text = args.getString("content");
            content.setVisibility(text != null ? View.VISIBLE : View.GONE);
            content.setText(text);
        }
    }

    public void onCancel(View v) {
        int id = Integer.parseInt(v.getTag().toString());
        dismissDialog(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops LoginEvent and CloseEvent from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }
}

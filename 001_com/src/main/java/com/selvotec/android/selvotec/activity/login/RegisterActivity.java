/*
 * Registration screen: checkRegisteUserinfo validates the name, password and confirmation fields
 * and shows a toast for each problem. Only then does registeUser send name and password through a
 * new UserResponse as an asynchronous request. The callback posts 0 or -1 to a Handler, which
 * hides the progress layout and either shows the error or checks that a user came back. Message 24
 * sends the registration again, and Cancel returns RESULT_CANCELED.
 */
package com.selvotec.android.selvotec.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.datasource.UserResponse;

public class RegisterActivity extends Activity implements View.OnClickListener {
    private Button btn_registe;
    private Button btn_cancel;
    private EditText et_name;
    private EditText et_password;
    private EditText et_password_confir;
    private UserResponse userResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_registe);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        btn_registe = (Button) findViewById(R.id.btn_registe);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_registe.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.user_name);
        et_password = (EditText) findViewById(R.id.user_password);
        et_password_confir = (EditText) findViewById(R.id.user_password_confir);
    }

    /**
     * The name check stands alone, while the password checks form a chain, so at most one password
     * problem is reported. With both name and password empty, two toasts appear and false is
     * returned.
     */
    private boolean checkRegisteUserinfo() {
        boolean flag = true;
        if (et_name.getText().toString() == null
                || et_name.getText().toString().length() == 0) {
            showRequestDialog("用户名空");
            flag = false;
        }
        if (et_password.getText().toString() == null
                || et_password.getText().toString().length() == 0) {
            showRequestDialog("用户密码不能空");
            flag = false;
        } else if (et_password_confir.getText().toString() == null
                || et_password_confir.getText().toString().length() == 0) {
            showRequestDialog("确认密码空");
            flag = false;
        } else if (!et_password_confir.getText().toString()
                .equals(et_password.getText().toString())) {
            showRequestDialog("两次密码不一致");
            flag = false;
        }
        return flag;
    }

    private void showRequestDialog(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_registe:
            if (checkRegisteUserinfo()) {
                registeUser(et_name.getText().toString(), et_password
                        .getText().toString());
            }
            break;
        case R.id.btn_cancel:
            // Returns an empty Intent with RESULT_CANCELED, so the caller gets no isLogined extra.
            Intent intent = new Intent();
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
            break;
        default:
            break;
        }
    }

    private void registeUser(String name, String password) {
        if (null == name || name.length() <= 0) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG);
            return;
        }
        if (null == password || name.length() <= 0) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG);
            return;
        }

        // A new UserResponse is made for every attempt, so errorObject read in the Handler always
        // belongs to the latest request.
        userResponse = new UserResponse();
        userResponse.setOnRequestCallBack(new ActivityRequestCallBack() {
            @Override
            public void requestFetched(int reqSN, Boolean success) {
                if (success) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        // The progress layout is shown before the parameters are set and the request is sent;
        // handleMessage hides it again for any message.
        findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
        userResponse.putSecureParams("userName", name);
        userResponse.putSecureParams("password", password);
        // 注册请求
        userResponse.asyncRequest(22);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            findViewById(R.id.layout_progress).setVisibility(View.GONE);
            switch (msg.what) {
            case -1:
                EUtil.showRequestDialog(RegisterActivity.this,
                        userResponse.errorObject.getErrorMsg());
                break;
            case 0:
                registSuccess();
                break;
            // Code 24 leads to checkUserNameSuccess, which sends the registration again.
            case 24:
                checkUserNameSuccess();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 注册成功
     */
    private void registSuccess() {
        // A successful callback is not enough on its own: if getUser returns null, it is treated
        // as a failure and the screen stays open for another try.
        if (userResponse.getUser() != null) {
            showRequestDialog("注册成功");
            Intent intent = new Intent();
            // Uses the same isLogined extra and RESULT_OK as LoginActivity, so a caller handles
            // both screens the same way.
            intent.putExtra("isLogined", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showRequestDialog("注册失败,请重新注册");
        }
    }

    /**
     * 检查用户名重复成功后注册
     */
    protected void checkUserNameSuccess() {
        // Reads the fields again, so any edits made since the first attempt are sent. It calls
        // registeUser directly and skips checkRegisteUserinfo.
        registeUser(et_name.getText().toString(), et_password.getText()
                .toString());
    }
}

/*
 * Login screen: it checks that name and password are non-empty, then sends them through a
 * UserResponse as an asynchronous request. The request callback only posts 0 or -1 to a Handler.
 * The Handler hides the progress layout and either shows the server error or stores the user id
 * and name in the "config" preferences, then finishes with RESULT_OK and an isLogined extra. The
 * register button opens RegisterActivity and closes this screen.
 */
package com.selvotec.android.selvotec.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ActivityRequestCallBack;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.datasource.UserResponse;
import com.selvotec.android.platform.data.entity.UserEntity;

/**
 * 登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private Button btn_Login;
    private Button btn_LoginRegiste;

    private EditText et_Name;
    private EditText et_Password;
    /**
     * Created lazily on the first login attempt and reused for later ones; the callback is set
     * again on each attempt.
     */
    private UserResponse userResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 在屏幕上不自动弹出输入法
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_login);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        btn_Login = (Button) findViewById(R.id.btn_login);
        btn_Login.setOnClickListener(this);

        btn_LoginRegiste = (Button) findViewById(R.id.btn_login_registe);
        btn_LoginRegiste.setOnClickListener(this);
        et_Name = (EditText) findViewById(R.id.user_name);
        et_Password = (EditText) findViewById(R.id.user_password);
    }

    private void login(String name, String password) {
        // Either empty field shows a long toast and returns before any request is made or the
        // progress layout is shown.
        if (null == name || name.length() <= 0) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (null == password || password.length() <= 0) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (userResponse == null) {
            userResponse = new UserResponse();
        }
        userResponse.putSecureParams("userName", name);
        userResponse.putSecureParams("password", password);
        userResponse.setOnRequestCallBack(new ActivityRequestCallBack() {

            @Override
            public void requestFetched(int reqSN, Boolean success) {
                // The callback does no view work itself and hands the result to the Handler. That
                // Handler is a field built with the activity, so its messages run on the main
                // thread.
                callHandler(success);
            }
        });
        findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
        // 登录请求
        userResponse.asyncRequest(23);

    }

    /**
     * 请求的回调处理方法
     * 
     * @param success
     */
    private void callHandler(boolean success) {
        if (success) {
            // 0 means success and -1 means failure; these are the only codes handleMessage acts
            // on.
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(-1);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress layout is hidden for every message, including codes the switch ignores.
            findViewById(R.id.layout_progress).setVisibility(View.GONE);
            switch (msg.what) {
            case -1:
                // Shows the error text that the failed request left in userResponse.errorObject.
                EUtil.showRequestDialog(LoginActivity.this, userResponse.errorObject.getErrorMsg());
                break;
            case 0:
                loginSuccess();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 登陆成功
     */
    private void loginSuccess() {
        // 保存登录信息，在设置页面中用到
        UserEntity userEntity = userResponse.getUser();
        if (userEntity != null) {
            // Two separate edits are each committed synchronously. userId is turned into a string
            // by concatenation, so an id of 42 is stored as "42". Nothing is stored when getUser
            // returns null, but the screen still finishes with RESULT_OK.
            SharedPreferences prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
            prefs.edit().putString("userId", userEntity.getUserId() + "").commit();
            prefs.edit().putString("userName", userEntity.getUsername()).commit();

        }
        Intent intent=new Intent();
        intent.putExtra("isLogined", true);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back closes the screen directly. False is returned for every key, including Back, so the
       // key is reported as not handled.
       if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login:
             login(et_Name.getText().toString(), et_Password.getText().toString());
            break;
        case R.id.btn_login_registe:
            // Opens registration for a result and then closes the login screen straight away.
            startActivityForResult(new Intent(this, RegisterActivity.class),
                    0);
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from an activity started by this screen closes the login screen as well.
        if(resultCode==Activity.RESULT_OK){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Login form that, on each button click, reads and trims the two fields into mUserName and mPwd.
 * It then hands a LoginTestAPI to the helper from HelperFactory, built from anonymous request and
 * response classes. The request getters return those fields when the parameters are built, not
 * copies taken at click time. The result is only logged on success and on error.
 */
package com.selvotec.android.test.liujiajie;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class LoginTestActivity extends AbsBaseActivity implements View.OnClickListener {
    private EditText mEtUserName;
    private EditText mEtPwd;
    private Button mBtlogin;
    private String mUserName;
    private String mPwd;
    @Override
    protected int getLayoutID() {
        return R.layout.a_test_login_activity;
    }

    @Override
    protected void init() {
        mEtUserName = (EditText) findViewById(R.id.et_userName);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mBtlogin = (Button) findViewById(R.id.bt_login);

        mBtlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Kept in fields because the anonymous request reads them later through its getters.
        mUserName = mEtUserName.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();

        HelperFactory.getInstance().getAPIHelper().putAPI(new LoginTestAPI(new LoginTestAPI.LoginTestAPIRequest() {
            @Override
            public String getUserName() {
                Log.i("LoginTest","username="+mUserName);
                return mUserName;
            }

            @Override
            public String getPwd() {
                // Logs a mask rather than the password.
                Log.i("LoginTest","pwd=***");
                return mPwd;
            }

        }, new LoginTestAPI.LoginTestAPIResponse() {
            @Override
            public void onSuccess(LoginTestEntity loginTestEntity) {
                // Success only writes a log line; the returned entity is not used here.
                Log.i("LoginTest","login success");

            }

            @Override
            public void onError(int errCode, String msg) {
                Log.i("LoginTest","login error");

            }
        }));

    }
}

/*
 * Lists the accounts passed in by the caller and logs in as the account the user taps. The "users"
 * extra fills the base list, the "size" extra fills the heading, and the "password" extra is
 * reused for every authUser request. A tap sends that account's name and password through the
 * shared httpEntityClient. On success, processAzDGCryptUser fills the User singleton, saveUser
 * stores the name, and the activity returns RESULT_OK and finishes.
 */
package com.selvotec.android.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.login.LoginUserListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.AzDGCrypt;

import java.util.List;
import java.util.Map;

public class LoginUserListActivity extends ListActivity {
    private LoginUserListAdapter loginUserListAdapter;
    private TextView tv_userlist_title;
    private int usersNum;
    private HttpEntityClient httpEntityClient;


    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected void onInitialize() {
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);


        // Only a List value is added, so a missing or differently typed "users" extra leaves the
        // list empty.
        Object obj = this.getIntent().getExtras().get("users");
        if (obj != null && obj instanceof List) {
            this.addAll((List) obj);
        }
    }

    @Override
    protected String getActivityTitle() {
        return getResources().getString(R.string.login);
    }

    @Override
    protected int onListViewMatch() {
        return 1;
    }

    @Override
    protected void onInitAdapter() {
        // The adapter is built on the same list that onInitialize filled, so the items shown are
        // the accounts passed in.
        loginUserListAdapter = new LoginUserListAdapter(this, getmList(), R.layout.item_user, new PageEntity(), false);
        tv_userlist_title = (TextView) findViewById(R.id.tv_userlist_title);
        // Bundle.getInt returns 0 when "size" is absent; with a size of 3 the heading reads
        // "您手机号已有3个账户，请选择一个账户登录".
        usersNum = this.getIntent().getExtras().getInt("size");
        tv_userlist_title.setText("您手机号已有" + usersNum + "个账户，请选择一个账户登录");
    }

    @Override
    protected View getTopView() {
        return getLayoutInflater().inflate(R.layout.layout_users_top, null);
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected AbstractActivity.Margin getListViewMargin() {
        return new AbstractActivity.Margin(15, 15, 0, 15);
    }

    @Override
    protected int getDividerHeight() {
        return 1;
    }

    @Override
    protected Drawable getListViewDivider() {
        return getResources().getDrawable(R.color.gray);
    }

    @Override
    protected int getListViewBackgroundResource() {
        return R.drawable.shape_white_corners;
    }

    @Override
    protected Drawable getListSelector() {
        return null;
    }

    @Override
    protected int getListSelectorDrawableRes() {
        return 0;
    }

    @Override
    protected ListAdapter getListAdapter() {
        return loginUserListAdapter;
    }

    /**
     * No paging is done, so the list holds only the accounts passed in.
     */
    @Override
    protected void requestListViewNextPage() {

    }

    @Override
    protected int getListViewPadding() {
        return 1;
    }

    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is one account map from the "users" extra, and its "userName" entry
        // drives the login.
        Map<String, Object> map = (Map<String, Object>) this.getObjectByPosition(position);
        requestLogin(map);
    }

    //选中账户进行登录
    private void requestLogin(Map<String, Object> users) {
        // The client is reused across taps, so it is reset to clear the parameters of an earlier
        // request before new ones are added.
        httpEntityClient.reset();
        httpEntityClient.putServiceName("authUser");
        httpEntityClient.setCacheCycle(0);
        httpEntityClient.putSecureParams("userName", users.get("userName").toString());
        // The same password, taken from the launch extras, is used for whichever account is
        // chosen.
        httpEntityClient.putSecureParams("password", this.getIntent().getExtras().get("password").toString());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }

    HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

        @Override
        public void onErrorCallBack(String actionName, int errorCode, String msg) {
            // On error the progress indicator is removed and a message is shown.
            LoginUserListActivity.this.removeProgress();
            // The activity stays open on error, so the user can pick another account.
            LoginUserListActivity.this.setResult(Activity.RESULT_CANCELED);
            showMsg(msg);
        }

        @Override
        public void onHttpEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
            // The progress indicator is removed on every reply, but only errorCode 0 with a
            // non-null entity logs in and finishes; any other reply leaves the list open with no
            // message.
            LoginUserListActivity.this.removeProgress();
            if (errorCode == 0 && entity != null) {
                LoginUserListActivity.this.processAzDGCryptUser(entity.get("_s") != null ? entity.get("_s").toString() : "");
                LoginUserListActivity.this.saveUser();
                LoginUserListActivity.this.setResult(Activity.RESULT_OK);
                showMsg("登录成功");
                LoginUserListActivity.this.finish();
            }
        }
    };
    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Follows the same rule as LoginActivity: a string that contains "userId" is parsed as JSON,
     * and anything else is decrypted first. No status request follows here.
     */
    private void processAzDGCryptUser(String cryt) {
        if (cryt == null || cryt.length() == 0)
            return;
        SharedPreferences prf = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        prf.edit().putString("_s", cryt).commit();
        if (cryt.contains("userId")) {
            User.newInstance().setUser(new Gson().fromJson(cryt, User.class));
        } else {
            User.newInstance().setUser(new Gson().fromJson(AzDGCrypt.decrypt(cryt), User.class));
        }
    }
    protected void saveUser() {
        // Uses the same file and key as LoginActivity.LOGIN_USERNAME, so the name pre-fills
        // LoginActivity's name field next time.
        SharedPreferences prf = this.getSharedPreferences("username", Context.MODE_PRIVATE);
        Editor edt = prf.edit();
        edt.putString("username", User.newInstance().getUserName());
        edt.commit();
    }
}

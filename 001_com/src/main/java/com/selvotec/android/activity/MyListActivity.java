/*
 * Base for the "my" list screens that shows a tip header above the list. It shows a login prompt
 * when no user is logged in, an empty-data message, or only a filter bar. Subclasses supply the
 * theme title, the filter title, the background image and a request reset. topView is inflated in
 * onInitialize, and the tip methods dereference it directly, so onInitialize must run before
 * onFindViews or any setTipView call. After a successful login or refresh result, the list state
 * is reset and fetched again.
 */
package com.selvotec.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.entity.User;

/**
 * 我的界面中定义的ListActivity
 */
public abstract class MyListActivity extends ListActivity {
    /**
     * Inflated with a null parent, so the subclass or superclass must attach it to the layout,
     * usually through getTopView.
     */
    private View topView;// 顶部提示布局

    public static final int REQEUST_REFRESH = 4081;

    protected abstract String getThemeTitle();

    protected abstract String getFilterTitle();

    protected abstract void resetRequest();

    protected abstract int getBackgroundRes();

    protected void onInitialize() {
        super.onInitialize();
        topView = getLayoutInflater().inflate(R.layout.layout_my_tip, null);
    }

    protected void onFindViews() {
        super.onFindViews();
        // Chooses the header state once the views exist: the login prompt for a guest, otherwise
        // the filter-only or hidden state.
        dispatchTipView();
    }

    // 判断用户是否登录
    private void dispatchTipView() {
        if (!User.newInstance().isLogined()) {
            setTipViewLogin();
        } else {
            setTipViewGone();
        }
    }

    protected View getTopView() {
        // Inflates the header on demand if it is still null, so a caller asking for it before
        // onInitialize still gets a view.
        if (topView == null) {
            topView = getLayoutInflater().inflate(R.layout.layout_my_tip, null);
        }
        return topView;
    }

    /************************************************************************
     * 把顶部设置提示文字
     ************************************************************************/
    public void setTipViewNull() {
        String title = getFilterTitle();
        // A null filter title hides the filter bar. The login button is always hidden in this
        // empty-data state.
        topView.findViewById(R.id.layout_filter).setVisibility(title == null ? View.GONE : View.VISIBLE);
        topView.findViewById(R.id.btn_login).setVisibility(View.GONE);
        topView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.iv_background).setVisibility(View.VISIBLE);
        title = getThemeTitle();
        ((TextView) (topView.findViewById(R.id.tv_tip))).setText("您暂时没有" + (title == null ? "" : title) + "信息");

        int res = getBackgroundRes();
        // A value of 0 or less keeps the background already defined by the layout.
        if (res > 0) {
            topView.findViewById(R.id.iv_background).setBackgroundResource(res);
        }
        topView.setVisibility(View.VISIBLE);
    }

    public void setTipViewLogin() {
        topView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
        topView.findViewById(R.id.layout_filter).setVisibility(View.GONE);
        topView.findViewById(R.id.btn_login).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.iv_background).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.iv_background).setBackgroundResource(
                R.drawable.background_tip_login);
        topView.setVisibility(View.VISIBLE);
    }

    public void setTipViewGone() {
        String title = getFilterTitle();
        // With no filter title the whole header is hidden. Otherwise only the filter bar stays
        // visible, and the tip, the login button and the background are hidden.
        if (title == null) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
            topView.findViewById(R.id.layout_filter).setVisibility(View.VISIBLE);
            topView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            topView.findViewById(R.id.btn_login).setVisibility(View.GONE);
            topView.findViewById(R.id.iv_background).setVisibility(View.GONE);
        }
    }

    public void click(View v) { // onClick
        // Request code 1 is the code that onActivityResult treats as a returning login.
        startActivityForResult(new Intent(this, LoginActivity.class), 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after a successful login (code 1) or a REQEUST_REFRESH (4081) result.
        // resetRequest runs before onRequest so the new fetch starts from the reset request state,
        // and the list is cleared with invalidateListViewByFetched(false) first.
        if (((requestCode == 1) || (requestCode == REQEUST_REFRESH))
                && (resultCode == RESULT_OK)) {
            setTipViewGone();
            resetRequest();
            invalidateListViewByFetched(false);
            onRequest();
        }
    }
}

/*
 * Base activity group that gates startup on required permissions, then sets up a portrait,
 * title-less window whose soft keyboard pans and starts hidden, and logs most lifecycle callbacks
 * under the subclass's class name. A breadcrumb of simple class names travels between screens in
 * the intent extra "directComponent". recordComponent extends the incoming chain in onCreate, and
 * startActivity and startActivityForResult hand the current chain to the next screen. Subclasses
 * get state through two hooks: onResumeSavedInstanceState for a restored bundle and
 * onUpperActivityargs for a fresh start. Touches outside a focused EditText hide the soft
 * keyboard.
 */
package com.selvotec.android.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.UtilLog;

public abstract class AbstractActivityGroup extends ActivityGroup implements Relase, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final int REQEUST_APP = 10;//请求启动应用的requestCode

    public static final int RESULT_EXIT = -11;

    /**
     * Set to true when onCreate finishes the group because required permissions are missing, so
     * subclasses can tell that setup was skipped.
     */
    protected boolean mIsFinishing = false;
    public String TAG = null;

    private static final String DIRECTIONCOMPONENT = "directComponent";
    /**
     * Breadcrumb of simple class names for this screen; empty until recordComponent runs in
     * onCreate and emptied again in onDestroy.
     */
    private StringBuilder compnent = new StringBuilder();

    public AbstractActivityGroup() {
        TAG = this.getClass().getName();
    }

    /**
     * Appends this class's simple name to the chain received from the previous screen, joined by
     * "--->". Example: an incoming extra "Home--->Detail" in a class named Pay gives
     * "Home--->Detail--->Pay"; with no extra the separator is skipped and the result is just
     * "Pay".
     */
    private void recordComponent() {
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra(DIRECTIONCOMPONENT) != null) {
            compnent.append(intent.getStringExtra(DIRECTIONCOMPONENT));
        }
        compnent.append(compnent.length() == 0 ? "" : "--->");
        compnent.append(this.getClass().getSimpleName());
        UtilLog.i(DIRECTIONCOMPONENT, compnent.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When required permissions are missing the group finishes at once; neither restore hook
        // nor recordComponent runs, so the breadcrumb stays empty.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            mIsFinishing = true;
        } else {
            // The window feature request below must come before any content view is set, which is
            // why the window is configured right after super.onCreate.
            UtilLog.i(TAG, "onCreate------------------------------->");
            // 去掉标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置成竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Pan mode shifts the window instead of resizing it when the keyboard opens, and the
            // hidden state keeps the keyboard closed when the screen first appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // 恢复页面
            if (exsitSavedInstance(savedInstanceState)) {
                onResumeSavedInstanceState(savedInstanceState);
            } else {
                onUpperActivityargs();
            }
            recordComponent();
        }

    }

    /**
     * A null or empty bundle counts as a fresh start, so an empty saved state leads to
     * onUpperActivityargs rather than onResumeSavedInstanceState.
     */
    private boolean exsitSavedInstance(Bundle savedInstanceState) {
        return (savedInstanceState != null && savedInstanceState.size() > 0);
    }

    protected abstract String getActivityTitle();

    protected abstract boolean isMobileConnected();

    protected abstract boolean isNetworkConnected();

    protected abstract boolean isWifiConnected();

    /**
     * 上一个页面传递的参数
     */
    protected abstract void onUpperActivityargs();

    protected abstract void onResumeSavedInstanceState(Bundle savedInstanceState);

    @Override
    protected void onRestart() {
        UtilLog.i(TAG, "onRestart------------------------------->");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        UtilLog.i(TAG, "onStart------------------------------->");

        super.onStart();
    }

    @Override
    protected void onResume() {
        UtilLog.i(TAG, "onResume------------------------------->");

        super.onResume();
    }

    @Override
    protected void onPause() {

        UtilLog.i(TAG, "onPause------------------------------->");
        super.onPause();
    }

    @Override
    protected void onStop() {
        UtilLog.i(TAG, "onStop------------------------------->");
        super.onStop();
    }

    protected String getCurrentComponent() {
        return compnent.toString();
    }

    /**
     * Stores the current breadcrumb in the outgoing intent so the started screen's recordComponent
     * can extend it; a null intent gets no extra but is still passed to super.
     */
    private void appentComponent(Intent intent) {
        if (intent != null) {
            intent.putExtra(DIRECTIONCOMPONENT,
                    compnent.toString());
        }

    }

    @Override
    public void startActivity(Intent intent) {

        appentComponent(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        appentComponent(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no intent or no extras is logged as " null or size zero" by
        // getStringFromBundle.
        UtilLog.i(TAG, "onActivityResult:["
                + " requestCode:"
                + requestCode
                + " resultCode: "
                + resultCode
                + " data: "
                + getStringFromBundle(data != null && data.getExtras() != null ? data.getExtras() : null)
                + "]------------------------------->");
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected void onUserLeaveHint() {
        UtilLog.i(TAG, "onUserLeaveHint------------------------------->");
        super.onUserLeaveHint();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        UtilLog.i(TAG, "onNewIntent intent:" + intent + " intent bundle: " + getStringFromBundle(intent.getExtras()) + " ------------------------------->");
        super.onNewIntent(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        UtilLog.i(TAG, "onSaveInstanceState " + getStringFromBundle(outState) + " ------------------------------->");

        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        UtilLog.i(TAG, "onRestoreInstanceState  " + getStringFromBundle(savedInstanceState) + " ------------------------------->");
        // The restore hook runs before super restores view state; onCreate already passed the same
        // non-empty bundle to it, so a subclass can see the hook twice in one recreation.
        onResumeSavedInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        UtilLog.i(TAG, "onCreateDialog : [ id : " + id + " ]" + "------------------------------->");
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog + " ]" + "------------------------------->");
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        UtilLog.i(TAG, "onCreateDialog: [ id : " + id + "  args : " + getStringFromBundle(args) + " ]" + "---------------------------->");
        return super.onCreateDialog(id, args);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog + "  args : " + getStringFromBundle(args) + " ]" + "------------------------------->");
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UtilLog.i(TAG, "onConfigurationChanged: " + newConfig + " ------------------------------->");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostResume() {
        UtilLog.i(TAG, "onPostResume------------------------------->");
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        UtilLog.i(TAG, "onBackPressed------------------------------->");
        super.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        UtilLog.i(TAG, "onLowMemory------------------------------->");

        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {

        UtilLog.i(TAG, "onDestroy------------------------------->");

        if (compnent != null) {
            compnent.setLength(0);
        }
        super.onDestroy();
    }

    @Override
    public void onRelease() {
        UtilLog.i(TAG, "onRelease------------------------------->");
    }

    /**
     * Renders a bundle for logging as key:value pairs, each ended by a semicolon; a bundle holding
     * id=5 gives "bundle:[id:5;]". Null and empty bundles both give " null or size zero".
     */
    protected String getStringFromBundle(Bundle b) {
        String ret = "";
        if (b == null || b.size() == 0) {
            ret += " null or size zero";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("bundle:[");
            for (String key : b.keySet()) {
                builder.append(key + ":" + b.get(key) + ";");
            }
            builder.append("]");

            ret = builder.toString();
        }
        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UtilLog.i("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result goes to the superclass first, then to PermissionUtil with this
        // activity.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 多个EditText时，EditText外点击时隐藏软件盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event always goes on to super afterwards, so
        // hiding the keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds in
     * window coordinates. The comparisons are strict, so an edge counts as outside: a field at
     * left 100 with width 200 has right 300, and x = 300 hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
    //**************************继承之后请修改的方法**************************
    //**************************继承之后请修改的方法**************************

    protected abstract int applyPattern();

    protected abstract void onFindViews();

    protected abstract void onInitialize();

    protected abstract void onRequest();

    protected abstract void showProgress();

    protected abstract void removeProgress();

    protected abstract  void showTip(String msg);

    protected abstract void showTip(String msg, long time);

}

/*
 * Base class for ActivityGroup containers, the hosts that AbstractActivity passes its launches to.
 * It sets up a portrait, untitled window with a translucent, tinted status bar, and logs each
 * lifecycle and dialog callback through UtilLog. It forwards permission results to PermissionUtil
 * and closes the keyboard when a touch lands outside the focused EditText. Subclasses supply the
 * view, title, progress, request and right-button hooks. Unlike AbstractActivity, it makes no
 * MobileDispatcher calls and has no keyboard-height listener, and its launches go straight to the
 * superclass.
 */
package com.android.comm.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * 应用程序所有Activity的父类
 */
public abstract class AbstractActivityGroup extends ActivityGroup  implements ActivityCompat.OnRequestPermissionsResultCallback  {
    /**
     * Holds the runtime class name from the constructor so each log line names the concrete group.
     */
    public String     TAG                  = null;
    public static final int REQEUST_APP       = 10;
    public static final int RESULT_EXIT       = -11;
    public static final int RESULT_LOGOUT     = -12;
    public AbstractActivityGroup() {
        TAG = getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before requestWindowFeature here, and both must precede any content,
        // so subclasses set their layout only after calling this.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//方向纵向
        // Besides starting with the keyboard hidden, ADJUST_PAN pans the window to keep the
        // focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // FLAG_TRANSLUCENT_STATUS is only available from API 19, hence the version check before
        // setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // The tint manager is a local here, so no method of this class can switch the tint off
        // later; it paints blue_title behind the translucent status bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue_title);//通知栏所需颜色
    }
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        // Toggles only the translucent-status bit in the window flags with OR or AND-NOT, then
        // reapplies the attributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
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

    /**
     * Plain launches stay plain here, with no result requested, unlike AbstractActivity, which
     * turns them into REQEUST_APP launches.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Embedded AbstractActivity children call this on their parent, so their results come back to
     * this group's onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only extras are printed; an Intent with no extras, or no Intent at all, is logged as
        // null.
        UtilLog.i(
            TAG,
            "onActivityResult:[ requestCode:" + requestCode + " resultCode: " + resultCode
                + " data: " + ((data != null && data.getExtras() != null)
                        ? getStringFromBundle(data.getExtras()) : "null")
                + "]------------------------------->");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        UtilLog.i(TAG, "onUserLeaveHint------------------------------->");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        UtilLog.i(TAG, "onNewIntent intent:" + intent + " intent bundle: "
            + getStringFromBundle(intent.getExtras()) + " ------------------------------->");
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        UtilLog.i(TAG, "onSaveInstanceState " + getStringFromBundle(outState)
            + " ------------------------------->");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        UtilLog.i(TAG, "onRestoreInstanceState  " + getStringFromBundle(savedInstanceState)
            + " ------------------------------->");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        UtilLog.i(TAG, "onCreateDialog : [ id : " + id + " ]------------------------------->");
        return super.onCreateDialog(id);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog
            + " ]------------------------------->");
        super.onPrepareDialog(id, dialog);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        UtilLog.i(TAG, "onCreateDialog: [ id : " + id + "  args : "
            + getStringFromBundle(args) + " ]---------------------------->");
        return super.onCreateDialog(id, args);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog + "  args : "
            + getStringFromBundle(args) + " ]------------------------------->");
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UtilLog.i(TAG, "onConfigurationChanged: " + newConfig
            + " ------------------------------->");
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostResume() {
        UtilLog.i(TAG, "onPostResume------------------------------->");
        super.onPostResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        UtilLog.i(TAG, "onBackPressed------------------------------->");
        super.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        // Low memory is the one callback logged at error level.
        UtilLog.e(TAG, "onLowMemory------------------------------->");
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
       UtilLog.i(TAG, "onDestroy------------------------------->");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UtilLog.i("onRequestPermissionsResult");
        // Calls the superclass before handing the codes, permission names and grant results to the
        // PermissionUtil singleton together with this group.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 主要用于打印intent和bundle.
     * 
     * @param bundle
     * @return
     */
    public String getStringFromBundle(Bundle bundle) {
        // Null or empty input yields " null or size zero"; otherwise keys are appended in keySet
        // order as key:value;, so a bundle with name=a and n=2 may read bundle:[name:a;n:2;].
        String result = "";
        if (bundle == null || bundle.size() == 0) {
            result = " null or size zero";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("bundle:[");
            Set<String> set = bundle.keySet();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String key = it.next();
                sb.append(key + ":" + bundle.get(key) + ";");
            }
            sb.append("]");
            result = sb.toString();
        }
        return result;
    }

    /**
     * Abstract hooks left to subclasses; nothing in this class calls them.
     */
    protected abstract void onInitialize();
    /**
     * 初始化组件
     */
    protected abstract void onFindViews();

    protected  abstract void onUpperActivityargs();
    /**
     * 网络请求
     */
    protected abstract void onRequest();
    /**
     * 右边按钮
     * @param v
     */
    protected abstract void onRightBtn(TextView v);

    protected abstract void setChildContentView(int layoutResID);

    protected abstract void setChildContentView(View view);
    protected abstract void showProgress();

    protected abstract void removeProgress();
    /**
     * 标题栏
     */

    protected abstract String onTitle();
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // The check runs only on ACTION_DOWN, and the event is dispatched to super in every case,
        // so closing the keyboard never swallows the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)){
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * True only for a focused EditText touched outside its window-space rectangle; a null focus or
     * any other view type returns false, so dispatchTouchEvent leaves the keyboard alone.
     */
    private boolean isShouldHideInput(View view, MotionEvent event){
        if (view != null && (view instanceof EditText)){
            int[] leftTop = {0,0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int buttom = top+view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons put edge touches outside. For a field at left 20, top 200 with
            // size 500 x 60, the box is x 20..520 and y 200..260, so a tap at (300, 230) returns
            // false and a tap at (300, 400) returns true.
            if (event.getX()>left && event.getX()<right && event.getY()>top && event.getY()<buttom){
                return false;
            }
            else {
                return true;
            }
        }
        return false;
    }

}

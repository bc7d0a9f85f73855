/*
 * Base screen for subclasses: onCreate fixes the window to portrait with no title, panning and
 * initially hidden soft input, and a tinted translucent status bar. It then either restores saved
 * state or reads the caller's extras through abstract hooks. Each instance builds a breadcrumb of
 * activity names that its startActivity overrides pass forward in the intent for the next instance
 * to extend. A decor-view layout listener and a touch hook track and dismiss the soft keyboard.
 * Most other lifecycle callbacks only log through UtilLog, some bracketed by MobileDispatcher
 * calls, before deferring to the framework.
 */
package com.selvotec.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.protocol.Relase;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.logs.LogActivity;
import com.selvotec.libs.track.TechTrack;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractActivity extends Activity implements Relase, OnSoftKeyBoardStateListener, ActivityCompat.OnRequestPermissionsResultCallback {

    // 记录上一级的Activity名字
    private StringBuilder compnent = new StringBuilder();
    /**
     * Intent extra key under which the breadcrumb travels from one screen to the next.
     */
    private static final String DIRECTIONCOMPONENT = "directComponent";
    public static final int REQEUST_APP = 10;

    public static final int RESULT_EXIT = -11;
    /**
     * Field initializers, including TAG = null below, run before this body wherever they appear in
     * the source, so TAG ends up as the concrete subclass's full class name.
     */
    public AbstractActivity() {
        TAG = getClass().getName();
    }

    /**
     * 打印输出界面对象名
     */
    public String TAG = null;
    /**
     * Created in onCreate; closeSystemBarTint dereferences it, so it must not be called before
     * onCreate has run.
     */
    SystemBarTintManager tintManager;

    /**
     * Treats the part of the root view below the visible frame as keyboard height. For example, a
     * 1920 px root with frame top 72 and bottom 1100 gives 1920 - 1028 = 892 > 100, so show; a
     * frame of 72..1920 gives 72, so hide. It runs on each global layout, so the callbacks are
     * called again even when the state has not changed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View contentView = getWindow().getDecorView();
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - (r.bottom - r.top);
            if (keyboardHeight > 100) { // 超过100像素时认为软键盘可见
                onSoftKeyBoardShow();
            } else {
                onSoftKeyBoardHide();
            }
        }
    };

    /**
     * 记录该实例对应的上一个Activity
     */
    private void recordComponent() {
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra(DIRECTIONCOMPONENT) != null) {
            compnent.append(intent.getStringExtra(DIRECTIONCOMPONENT));
        }
        // With an incoming chain such as "Home--->List", a Detail subclass becomes
        // "Home--->List--->Detail"; without one the arrow is skipped and the chain is just
        // "Detail".
        compnent.append((compnent.length() == 0 ? "" : "--->") + getClass().getSimpleName());

        UtilLog.i(DIRECTIONCOMPONENT, compnent.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// The MobileDispatcher enter and insert calls bracket the whole method body, here and in onStart
// and onStop.
MobileDispatcher.enterActivityLifeCycleMethod(this,"onCreate");
        super.onCreate(savedInstanceState);
LogActivity.page(this);
TechTrack.trackActivityName(this);
        // Window features must be requested before any content is added, so subclasses have to set
        // their layout only after this super call returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // A non-null but empty bundle counts as a fresh start, so onUpperActivityargs reads the
        // intent extras instead of restoring.
        if (exsitSavedInstance(savedInstanceState)) {
            onResumeSavedInstanceState(savedInstanceState);
        } else {
            onUpperActivityargs();// 只在首次创建时前一个Activity的数据
        }

        // Runs after the state hooks on both paths, so the breadcrumb is rebuilt from the intent
        // even when the activity is re-created.
        recordComponent();

        // setTranslucentStatus targets API 19, hence the KITKAT guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        // Colours the area behind the translucent status bar with the blue title colour.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue_title);//通知栏所需颜色
MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onCreate");
    }
    public void closeSystemBarTint() {
        tintManager.setStatusBarTintEnabled(false);
    }

    /**
     * 设置或取消半透明状态栏
     *
     * @param on
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit, leaving other window flags as they are,
        // then reapplies the attributes so the change takes effect.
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

    /**
     * Returns the breadcrumb, which is empty after onDestroy.
     */
    protected String getCurrentComponent() {
        return compnent.toString();
    }

    /**
     * 是否存在存储实例(savedInstanceState不为空并且size非0)
     *
     * @param savedInstanceState
     * @return
     */
    private boolean exsitSavedInstance(Bundle savedInstanceState) {
        return savedInstanceState != null && savedInstanceState.size() > 0;
    }

    /**
     * 获取上一个Activity传递过来的数据
     */
    protected abstract void onUpperActivityargs();

    /**
     * 界面标题
     */
    protected abstract String getActivityTitle();

    /**
     * 从存储实例恢复数据
     */
    protected abstract void onResumeSavedInstanceState(Bundle savedInstanceState);

    /**
     * 请求数据（在初始化数据之前调用）
     */
    protected abstract void onRequest();

    /**
     * 初始化Activity（在显示对应view之前调用）
     */
    protected abstract void onInitialize();

    /**
     * 设置视图绑定的布局文件 (做到整个程序UI风格统一，添加公用布局)
     *
     * @param layoutResID
     */
    protected abstract void setContainerView(int layoutResID);

    protected abstract void setContainerView(View view);

    /**
     * 初始化视图IDs(在设置完containerView以后调)
     */
    protected abstract void onFindViews();

    @Override
    protected void onRestart() {
        UtilLog.i(TAG, "onRestart------------------------------->");
        super.onRestart();
    }

    @Override
    protected void onStart() {
MobileDispatcher.enterActivityLifeCycleMethod(this,"onStart");
        UtilLog.i(TAG, "onStart------------------------------->");
        super.onStart();
MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStart");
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

    /**
     * Not called from this class's onResume; a subclass that wants page statistics calls this from
     * onResume and umengActivityPause from onPause, both keyed by the full class name so start and
     * end match.
     */
    protected void umengActivityResume() {
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    protected void umengActivityPause() {
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    protected abstract void showProgress();

    protected abstract void removeProgress();

    protected abstract void showTip(String msg);

    protected abstract void showTip(String msg, long length);

    protected abstract boolean isNetworkConnected();

    protected abstract boolean isWifiConnected();

    protected abstract boolean isMobileConnected();

    /**
     * 请求登出
     */
    public abstract void logout();

    /**
     * 界面跳转统一出口
     */
    protected abstract int applyPattern();

    @Override
    protected void onStop() {
MobileDispatcher.enterActivityLifeCycleMethod(this,"onStop");
        UtilLog.i(TAG, "onStop------------------------------->");
        super.onStop();
MobileDispatcher.insertActivityLifeCycleMethod(this,false,"onStop");
    }

    @Override
    public void startActivity(Intent intent) {
        // Both launch paths stamp the current breadcrumb into the intent before handing it to the
        // framework.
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
        UtilLog.i(TAG, "onActivityResult:[ requestCode:" + requestCode + " resultCode: " + resultCode + " data: "
                + (data != null && data.getExtras() != null ? getStringFromBundle(data.getExtras()) : "null")
                + "]------------------------------->");// 要打印extras数据，注意有的序列化对象未实现toString()方法。
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 把当前的调用目录信息传给下一个界面
     *
     * @param intent
     */
    private void appentComponent(Intent intent) {
        if (intent != null) {
            // Overwrites any value the caller already put under this key.
            intent.putExtra(DIRECTIONCOMPONENT, compnent.toString());
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        UtilLog.i(TAG, "onUserLeaveHint------------------------------->");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // intent.getExtras() may be null; getStringFromBundle turns that into a fixed text instead
        // of failing.
        UtilLog.i(TAG, "onNewIntent intent:" + intent + " intent bundle: " + getStringFromBundle(intent.getExtras())
                + " ------------------------------->");// 要打印extras数据，注意有的序列化对象未实现toString()方法。
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        UtilLog.i(TAG, "onSaveInstanceState " + getStringFromBundle(outState)
                + " ------------------------------->");// 要打印extras数据，注意有的序列化对象未实现toString()方法。
        super.onSaveInstanceState(outState);
// Tracked after super, so outState already holds the framework's saved view state.
TechTrack.trackBundle(outState,this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        UtilLog.i(TAG, "onRestoreInstanceState " + " " + getStringFromBundle(savedInstanceState)
                + " ------------------------------->");// 要打印extras数据，注意有的序列化对象未实现toString()方法。
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        UtilLog.i(TAG, "onCreateDialog : [ id : " + id + " ]------------------------------->");
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog + " ]------------------------------->");
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        UtilLog.i(TAG, "onCreateDialog: [ id : " + id + "  args : " + getStringFromBundle(args)
                + " ]---------------------------->");
        return super.onCreateDialog(id, args);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        UtilLog.i(TAG, "onPrepareDialog: [ + id :" + id + " dialog : " + dialog + "  args : "
                + getStringFromBundle(args) + " ]------------------------------->");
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
        UtilLog.e(TAG, "onLowMemory------------------------------->");
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        UtilLog.i(TAG, "onDestroy------------------------------->");
        // After this, getCurrentComponent returns an empty string.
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
     * Returns the fixed text " null or size zero" for a null or empty bundle; otherwise it returns
     * "bundle:[k1:v1;k2:v2;]" in keySet order, built from each value's toString.
     */
    public String getStringFromBundle(Bundle bundle) {
        String sb = null;
        if (bundle == null || bundle.size() == 0) {
            sb = " null or size zero";
            return sb;
        }

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("bundle:[");
        for (String key : bundle.keySet()) {
            strBuilder.append(key + ":" + bundle.get(key) + ";");
        }
        strBuilder.append("]");
        sb = strBuilder.toString();
        return sb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UtilLog.i("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result, together with this activity, to the shared PermissionUtil instance
        // after the framework has handled it.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Holder of four package-visible offsets; the constructor takes left, right, top, bottom in
     * that order, and the no-argument form leaves all four at zero.
     */
    public class Margin {
        int left;
        int right;
        int bottom;
        int top;

        public Margin(int left, int right, int top, int bottom) {
            this.top = top;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }

        public Margin() {
            super();
        }
    }

    @Override
    public void onSoftKeyBoardHide() {
        UtilLog.i(TAG, "SoftKeyBoard state : hide------------------------------>");
    }

    @Override
    public void onSoftKeyBoardShow() {
        UtilLog.i(TAG, "SoftKeyBoard state : show------------------------------>");
    }

    /**
     * 点击空白区域键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and releases pass straight through; the
        // event always goes on to super, so hiding the keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the focused EditText's bounds in window coordinates. The
        // comparisons are strict, so a touch exactly on an edge counts as outside and hides the
        // keyboard; a null or non-EditText focus never hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

	/**
	 * 隐藏 InputDevice 输入设备
	 * 
	 * @param v
	 */
	protected void hideInputMethod(View v) {
		// Does nothing for a null view; the view only supplies the window token.
		if (v != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}

/*
 * Base class that concrete activities extend. It fixes the window to portrait with no title and a
 * translucent status bar tinted by SystemBarTintManager, and logs each lifecycle callback through
 * UtilLog. It routes every launch through startActivityForResult, going through a hosting
 * AbstractActivityGroup when there is one. Touch dispatch hides the keyboard when a tap lands
 * outside the focused EditText. A global-layout listener on the decor view reports keyboard show
 * and hide to the OnSoftKeyBoardStateListener methods that subclasses must implement, along with
 * the abstract view, title, progress, tip and network hooks.
 */
package com.android.comm.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.protool.OnSoftKeyBoardStateListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.logs.LogActivity;
import com.selvotec.libs.track.TechTrack;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Iterator;
import java.util.Set;

/**
 * <p/>
 * 应用程序所有Activity的父类
 */
public abstract class AbstractActivity extends FragmentActivity  implements OnSoftKeyBoardStateListener,ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set to the runtime class name in the constructor, so log lines name the concrete subclass
     * rather than this base class.
     */
    public String     TAG                  = null;
    public static final int REQEUST_APP       = 10;
    public static final int RESULT_EXIT       = -11;
    public static final int RESULT_LOGOUT     = -12;
    SystemBarTintManager tintManager;
    public AbstractActivity() {
        TAG = getClass().getName();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dispatcher enter call comes before any other work and the matching insert call after
        // it, so the whole body of onCreate lies between them; onStart and onStop follow the same
        // pattern.
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        LogActivity.page(this);
        TechTrack.trackActivityName(this);
        // requestWindowFeature must run before any content is added, so subclasses have to call
        // super.onCreate before setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard from opening on its own when the activity
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registered once per activity and never removed by this class; it fires on every layout
        // pass of the decor view.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // The translucent status flag exists only from API 19 (KITKAT), which matches the
        // @TargetApi(19) on setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
       
        // Kept in a field, unlike the group class, so closeSystemBarTint can later turn the tint
        // off; it draws the blue_title color behind the now translucent status bar.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(R.color.blue_title);//通知栏所需颜色
         MobileDispatcher.insertActivityLifeCycleMethod(this, false,
         "onCreate");

    }
    /**
     * tintManager is only assigned in onCreate, so this must not be called earlier.
     */
    public void closeSystemBarTint() {
        tintManager.setStatusBarTintEnabled(false);
    }
    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and writes the attributes back; other
     * window flags stay as they were.
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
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
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        UtilLog.i(TAG, "onStart------------------------------->");
        super.onStart();
         MobileDispatcher.insertActivityLifeCycleMethod(this, false,
         "onStart");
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
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        UtilLog.i(TAG, "onStop------------------------------->");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain launch becomes a launch for result with REQEUST_APP (10), so
        // onActivityResult runs, and logs, even for activities started without expecting a result.
        startActivityForResult(intent, REQEUST_APP);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When this activity is embedded in an AbstractActivityGroup, the launch goes through the
        // group, so the group rather than this activity receives the result.
        Activity parent = getParent();
        if (parent != null && parent instanceof AbstractActivityGroup) {
            parent.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data that is null or has no extras is logged as null instead of being passed to
        // getStringFromBundle.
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
        // The superclass handles the result first; then the PermissionUtil singleton gets the same
        // arrays together with this activity.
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
        // Null and empty bundles both give " null or size zero"; otherwise each key is written as
        // key:value; so a bundle holding id=5 becomes bundle:[id:5;].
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
     * Hooks each concrete subclass must implement; this class never calls them itself.
     */
    protected abstract void onInitialize();
    /**
     * 初始化组件
     */
    protected abstract void onFindViews();

    protected  abstract void onUpperActivityargs();


    protected abstract void setChildContentView(int layoutResID);

    protected abstract void setChildContentView(View view);
    protected abstract void showProgress();

    protected abstract void removeProgress();

    protected abstract String onInitTitle();
    protected abstract void onLeftBtn(TextView view);
    protected abstract void onRightBtn(TextView view);
    protected abstract boolean isNetworkConnected();
    protected abstract boolean isMobileConnected();
    protected abstract boolean isWifiConnected();

    protected abstract void showTip(String tip);
    protected abstract void showTip(String tip, long duration);
    public abstract void onParentActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Only the initial press is checked, and the event is always passed on to super, so hiding
        // the keyboard never consumes the touch.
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
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen box; a null or non-EditText focus gives false, so nothing is hidden.
     */
    private boolean isShouldHideInput(View view, MotionEvent event){
        if (view != null && (view instanceof EditText)){
            int[] leftTop = {0,0};
            // getLocationInWindow fills leftTop with window coordinates, the same frame as the
            // touch event the activity receives.
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int buttom = top+view.getHeight();
            int right = left + view.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. Example: an
            // EditText at left 40, top 300, 600 wide and 80 high spans x 40..640 and y 300..380; a
            // tap at (100, 500) is outside and returns true.
            if (event.getX()>left && event.getX()<right && event.getY()>top && event.getY()<buttom){
                return false;
            }
            else {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures how much of the root view the visible display frame leaves uncovered and treats a
     * gap above 100 px as an open keyboard; since it runs on every layout pass, show or hide may
     * be reported many times in a row.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View decorView = getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int displayHight = rect.bottom - rect.top;
            int hight = decorView.getRootView().getHeight();
            // Example: root height 1920 and a visible frame from top 0 to bottom 1100 give 1920 -
            // 1100 = 820, which is above 100, so onSoftKeyBoardShow runs; a frame reaching 1920
            // gives 0 and onSoftKeyBoardHide.
            int keyboardHeight = hight - displayHight;
            if (keyboardHeight>100){//说明可能有软件盘弹出
                onSoftKeyBoardShow();
            } else {
                onSoftKeyBoardHide();
            }
        }
    };
}

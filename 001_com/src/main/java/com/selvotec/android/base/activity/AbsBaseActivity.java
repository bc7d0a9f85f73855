package com.selvotec.android.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.selvotec.android.R;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's activities: shows getLayoutID() (under a title bar when isOpenActionBar()),
 * then calls init(); keeps the activity on the application's stack and tells the OnDesListeners
 * when its state is saved and when it is destroyed.
 */
public abstract class AbsBaseActivity extends FragmentActivity {

    public String TAG = getClass().getSimpleName();

    /**
     * True when onCreate finished the activity because a necessary permission is missing;
     * subclasses then skip their own setup.
     */
    protected boolean mIsFinishing = false;

    private final List<OnDesListener> mOnDesListeners = new ArrayList<>();

    /**
     * The application, which keeps the stack of open activities.
     */
    protected BaseApplication mApplication;

    /**
     * False leaves out the coloured status bar (full-screen pages set it before onCreate).
     */
    private boolean mIsUseTitleHit = true;

    /**
     * Told when the activity saves its state (onSave) and when it is destroyed (onDes).
     */
    public abstract static class OnDesListener {
        protected abstract void onSave();

        protected abstract void onDes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = BaseApplication.getInstance();
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            mIsFinishing = true;
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().addActivity(this);
        }
        int layoutId = getLayoutID();
        if (layoutId != 0) {
            if (isOpenActionBar() && !isHideActionBar()) {
                LayoutInflater inflater = getLayoutInflater();
                LinearLayout root = (LinearLayout) inflater.inflate(R.layout.abs_base_activity_action_bar, null);
                ((TextView) root.findViewById(R.id.action_bar_title)).setText(getActionBarTitle());
                root.findViewById(R.id.action_bar_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                Object rightValue = getActionBarRightValue();
                TextView right = (TextView) root.findViewById(R.id.action_bar_right);
                if (rightValue instanceof Integer) {
                    right.setCompoundDrawablesWithIntrinsicBounds((Integer) rightValue, 0, 0, 0);
                } else if (rightValue != null) {
                    right.setText(rightValue.toString());
                }
                right.setVisibility(rightValue == null ? View.GONE : View.VISIBLE);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionBarRight(v);
                    }
                });
                inflater.inflate(layoutId, root, true);
                setContentView(root);
            } else {
                setContentView(layoutId);
            }
        }
        if (mIsUseTitleHit) {
            setTranslucentStatus(true);
            // The page keeps clear of the status bar, which shows the tint colour.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getStatusBarTintResource());
        }
        init();
    }

    protected abstract int getLayoutID();

    /**
     * The colour under the status bar.
     */
    public int getStatusBarTintResource() {
        return R.color.blue_title;
    }

    protected abstract void init();

    /**
     * True puts a title bar with a back button and getActionBarTitle() above the layout.
     */
    protected boolean isOpenActionBar() {
        return false;
    }

    protected String getActionBarTitle() {
        return "";
    }

    /**
     * True keeps the action bar away even when isOpenActionBar() asks for it.
     */
    protected boolean isHideActionBar() {
        return false;
    }

    /**
     * The action bar's right item: a text, or an Integer drawable resource; null shows none.
     */
    protected Object getActionBarRightValue() {
        return null;
    }

    protected void onActionBarRight(View view) {
    }

    public void eventPost(IBaseEvent event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public void setIsUseTitleHit(boolean isUseTitleHit) {
        mIsUseTitleHit = isUseTitleHit;
    }

    public void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    public Context getContext() {
        return this;
    }

    protected <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T getViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    protected Fragment getFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    protected boolean checkNetWork(boolean showToast) {
        if (!NetWorkUtils.isNetworkConnected()) {
            if (showToast) {
                ToastUtil.customRectangleShow(R.string.no_internet);
            }
            return false;
        }
        return true;
    }

    public void addOnDesListener(OnDesListener listener) {
        if (listener != null && !mOnDesListeners.contains(listener)) {
            mOnDesListeners.add(listener);
        }
    }

    /**
     * True when the touch falls outside the focused EditText v, so the soft keyboard may be hidden.
     */
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (OnDesListener listener : new ArrayList<>(mOnDesListeners)) {
            listener.onSave();
        }
    }

    @Override
    protected void onDestroy() {
        for (OnDesListener listener : new ArrayList<>(mOnDesListeners)) {
            listener.onDes();
        }
        mOnDesListeners.clear();
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }
}

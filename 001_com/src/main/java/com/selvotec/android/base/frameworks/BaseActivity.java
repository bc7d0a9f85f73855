package com.selvotec.android.base.frameworks;

import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;
import com.selvotec.android.base.frameworks.statuspage.StatusPageManager;
import com.selvotec.android.base.frameworks.titlebar.TitleBarImageItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.statuspages.EmptyPage;
import com.selvotec.android.base.statuspages.LoadingPage;
import com.selvotec.android.base.statuspages.NotNetworksPage;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import butterknife.ButterKnife;

/**
 * Base of the pages with a title bar: shows getLayoutId() under a TitleBar (with a back button),
 * calls onViewCreated, then lets onTitleBarCreated set the title bar up. setStatus shows the empty, loading or
 * no-network page over the content; requests made with newRequestBuilder() come back to
 * onRequestSuccess or onRequestFailed.
 */
public abstract class BaseActivity extends FragmentActivity implements RequestCallback, NotNetworksPage.Callback {

    private static final int STATUS_EMPTY = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_ERROR = 4;

    private TitleBarLayout mTitleBarLayout;
    private TitleBarImageItem mLeftBackItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().addActivity(this);
        }
        mTitleBarLayout = new TitleBarLayout(this);
        // The page keeps clear of the status bar, which shows the tint colour, unless it draws
        // under the status bar itself.
        mTitleBarLayout.setFitsSystemWindows(!isOpenImmersiveStatusBar());
        setContentView(mTitleBarLayout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        getWindow().setAttributes(params);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue_title);

        TitleBarLayout.TitleBar titleBar = mTitleBarLayout.getTitleBar();
        TitleBarImageItem back = new TitleBarImageItem();
        titleBar.addLeftItem(back);
        mLeftBackItem = back;
        back.setImageResource(R.drawable.icon_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyPressed();
            }
        });
        View rootView = getLayoutInflater().inflate(getLayoutId(), mTitleBarLayout.getContentLayout(), false);
        mTitleBarLayout.getContentLayout().addView(rootView, 0);
        // Pages read their extras in onViewCreated, and their titles (and the title bar's items)
        // use them. Some pages add part of their content there, so the views are injected after it.
        onViewCreated(rootView);
        // Pages set up their injected content views in onSystemBarTintManagerInited (clearing the
        // status bar) and onTitleBarCreated (share button, title).
        injectViews();
        onSystemBarTintManagerInited(tintManager);
        onTitleBarCreated(titleBar);
    }

    protected abstract int getLayoutId();

    /**
     * Binds the page's injected views against its layout, after onViewCreated.
     */
    protected void injectViews() {
        ButterKnife.inject(this);
    }

    /**
     * The title bar's back button.
     */
    public TitleBarImageItem getLeftBackItem() {
        return mLeftBackItem;
    }

    /**
     * True when the page draws under the status bar and keeps its own views clear of it.
     */
    protected boolean isOpenImmersiveStatusBar() {
        return false;
    }

    /**
     * Lets the page change the status bar's tint, blue by default.
     */
    protected void onSystemBarTintManagerInited(SystemBarTintManager manager) {
    }

    /**
     * The empty page's layout; 0 uses the common one.
     */
    protected int getEmptyLayoutId() {
        return 0;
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
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    protected abstract void onTitleBarCreated(TitleBarLayout.TitleBar titleBar);

    protected abstract void onViewCreated(View rootView);

    /**
     * The frame under the title bar that holds the page's layout and its status pages.
     */
    public ViewGroup getContentView() {
        return mTitleBarLayout.getContentLayout();
    }

    /**
     * 1 empty, 2 loading, 3 the content alone, 4 the no-network page (whose button calls onReload).
     */
    public void setStatus(int status) {
        switch (status) {
            case STATUS_EMPTY:
                ViewGroup emptyLayout = getEmptyLayoutLocateAt();
                if (getEmptyLayoutId() != 0) {
                    StatusPage.display(emptyLayout, new LayoutPage(getEmptyLayoutId()));
                } else {
                    EmptyPage.show(emptyLayout);
                }
                onEmptyLayoutCreated(emptyLayout, status, null, null);
                break;
            case STATUS_LOADING:
                StatusPage.display(getContentView(), new LoadingPage());
                break;
            case STATUS_ERROR:
                NotNetworksPage.show(getContentView(), this);
                break;
            default:
                StatusPage.dismiss(getContentView());
                break;
        }
    }

    /** Where the empty page is shown: the content view unless a screen names another. */
    protected ViewGroup getEmptyLayoutLocateAt() {
        return getContentView();
    }

    /** Called when the empty page has been shown in emptyLayout, so a screen can set its texts. */
    protected void onEmptyLayoutCreated(View emptyLayout, int state, String btnLabel, Object emptyLabel) {
    }

    @Override
    public void onReload() {
    }

    /**
     * The title bar's back and the device's back key; pages override it to step back or ask first.
     * onBackPressed() stays Activity's, so a page closes itself from here by calling it.
     */
    protected void onBackKeyPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A request whose reply comes back to this page.
     */
    protected BaseRequest.Builder newRequestBuilder() {
        return new BaseRequest.Builder().callback(this);
    }

    @Override
    public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
        if (entity != null && entity.errorCode == 0) {
            onRequestSuccess(requestId, request, entity);
        } else if (!onRequestFailed(requestId, request, entity)) {
            StatusPageManager.getInstance().onError(this, requestId, request, entity);
        }
    }

    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
    }

    /**
     * @return true when the failure is handled here; otherwise StatusPageManager shows it
     */
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * A status page that only shows a layout.
     */
    private static class LayoutPage extends StatusPage {
        private final int mLayoutId;

        LayoutPage(int layoutId) {
            mLayoutId = layoutId;
        }

        @Override
        protected int getLayoutId() {
            return mLayoutId;
        }

        @Override
        protected void onCreateView(View root) {
        }

        @Override
        protected void onDestroyView() {
        }
    }
}

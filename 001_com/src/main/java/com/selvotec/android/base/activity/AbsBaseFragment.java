/*
 * Wraps every screen fragment in a four-page switcher whose children are loading, content, empty
 * and error, and shows one of them according to a status code. onCreateView inflates the pages in
 * that fixed order, so setFragmentStatus can map each status to a child index. After the host
 * activity is created, subclasses receive the content page through init. Errors can be routed
 * through defaultErrorHandle, and a click on the error page calls onRefresh. Event-bus
 * registration is opt-in through openEventBus and is undone in onDestroy.
 */
package com.selvotec.android.base.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragment;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 基类
 *
 */
public abstract class AbsBaseFragment extends BaseFragment {
    public static final int NO_LAYOUT = 0;
    private static final String TAG = AbsBaseFragment.class.getSimpleName();

    public static final int FRAGMENT_STATUS_LOADING = 0xff01;
    public static final int FRAGMENT_STATUS_EMPTY = 0xff02;
    public static final int FRAGMENT_STATUS_SUCCESS = 0xff03;
    public static final int FRAGMENT_STATUS_ERROR = 0xff04;
    private boolean mEventBusOpened;
    /**
     * Starts as loading, which matches child 0, the page a ViewAnimator shows first.
     */
    private int mFragmentStatus = FRAGMENT_STATUS_LOADING;
    private ViewAnimator mViewAnimator;
    private View mContentView;
    private View mErrorPageLayout = null;
    private View mRootView;

    public boolean getIsOpenEventBus() {
        return mEventBusOpened;
    }

    protected int getFragmentStatus() {
        return mFragmentStatus;
    }

    /**
     * Calls before onCreateView has set mViewAnimator are ignored and leave the stored status
     * unchanged. Child indices follow the addView order in onCreateView: 0 loading, 1 content, 2
     * empty, 3 error.
     */
    public void setFragmentStatus(int status) {
        if (mViewAnimator != null) {
            int childCount = mViewAnimator.getChildCount();
            mFragmentStatus = status;
            switch (status) {
                case FRAGMENT_STATUS_LOADING:
                    if (childCount != 0) {
                        mViewAnimator.setDisplayedChild(0);
                    }
                    break;
                case FRAGMENT_STATUS_SUCCESS:
                    if (childCount >= 1) {
                        mViewAnimator.setDisplayedChild(1);
                    }
                    break;
                case FRAGMENT_STATUS_EMPTY:
                    if (childCount >= 2) {
                        mViewAnimator.setDisplayedChild(2);
                    }
                    break;
                case FRAGMENT_STATUS_ERROR:
                    if (childCount >= 3) {
                        mViewAnimator.setDisplayedChild(3);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * @param error
     * @param msg
     * @return true if can handle this error code
     */
    public final boolean defaultErrorHandle(int error, String msg) {
        // Worked cases: error 0 shows content and returns true even when msg is null. Error 5 with
        // msg "x" shows the error page with "x" in its text view and returns true. Error 5 with a
        // null msg returns false and changes nothing.
        boolean result = true;
        if (error == 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else if (msg != null) {
            switch (error) {
                // This one code only shows msg as a long toast and leaves the displayed page as it
                // is.
                case Integer.MAX_VALUE - 1:
                    ToastUtil.longShow(msg);
                    break;
                default:
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    if (mViewAnimator != null) {
                        // The text view is searched for across all pages, and the lookup is
                        // skipped when the error layout has no view with that id.
                        TextView tvError = ((TextView) mViewAnimator.findViewById(R.id.tv_net_not_work));
                        if (tvError != null) {
                            tvError.setText(msg);
                        }
                    }
                    break;
            }
        } else {
            result = false;
        }

        return result;
    }

    protected int getLoadingLayout() {
        return R.layout.a_loading;
    }

    protected void onLoadingLayoutInit(View view) {

    }

    protected int getContentLayout() {
        return R.layout.a_content;
    }

    protected void onContentLayoutInit(View view) {

    }

    protected int getEmptyLayout() {
        return R.layout.a_empty;
    }

    protected void onEmptyLayoutInit(View view) {

    }

    protected int getErrorLayout() {
        return R.layout.a_error;
    }

    /**
     * Only a child with id error_layout is made clickable, so an overriding error layout needs
     * that id or must call super for a click to reach onRefresh.
     */
    protected void onErrorLayoutInit(View v) {
        View errorView = v.findViewById(R.id.error_layout);
        if (errorView != null) {
            errorView.setOnClickListener(new ErrorClickListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, this.getClass().getSimpleName());
    }

    /**
     * By default this only goes back to the loading page; an override that reloads data should
     * call super so the spinner shows.
     */
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    @Override
    public Context getContext() {
        // Returns the application context instead of the host activity, so callers get a context
        // without activity theme or window.
        return SelvotecApplication.getInstance().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Declared final so that every subclass gets the same four-page order; subclasses change
        // pages through the layout getters and init hooks instead.
        mRootView = inflater.inflate(R.layout.a_view_animator, container, false);
        mViewAnimator = (ViewAnimator) mRootView.findViewById(R.id.va_view_animator);
        // Pages are inflated with no parent and then added, so each becomes a direct child of the
        // animator.
        View loadingLayout = inflater.inflate(getLoadingLayout(), null, false);
        GifImageView fImageView=(GifImageView)loadingLayout.findViewById(R.id.cp_loading);
        String gifLoading="niudefu_loading.gif";
        try {
            Drawable gifDrawable = new GifDrawable( getResources().getAssets(),gifLoading);
            if (fImageView!=null)
            {
                fImageView.setBackground(gifDrawable);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        onLoadingLayoutInit(loadingLayout);
        mViewAnimator.addView(loadingLayout);
        mContentView = inflater.inflate(getContentLayout(), null, false);
        onContentLayoutInit(mContentView);
        mViewAnimator.addView(mContentView);
        View emptyLayout = inflater.inflate(getEmptyLayout(), null, false);
        onEmptyLayoutInit(emptyLayout);
        mViewAnimator.addView(emptyLayout);
        mErrorPageLayout = inflater.inflate(getErrorLayout(), null, false);
        onErrorLayoutInit(mErrorPageLayout);
        mErrorPageLayout.setBackgroundResource(R.color.white);
        mViewAnimator.addView(mErrorPageLayout);
        return mRootView;
    }

    protected final View getErrorPageLayout() {
        return mErrorPageLayout;
    }

    protected <T extends View> T getViewById(View parent, int id) {
        return (T) (parent.findViewById(id));
    }

    /**
     * Searches the activity's whole view tree, not this fragment's, and needs the fragment to be
     * attached. The cast is unchecked, so a type mismatch fails where the result is assigned.
     */
    protected <T extends View> T getViewById(int id) {
        return (T) (getActivity().findViewById(id));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UtilLog.i("PermissionUtil onActivityCreated " + this);
        // init runs only after onCreateView, so contentView is the inflated content page and is
        // never null here.
        init(savedInstanceState, mContentView);
    }

    protected abstract void init(Bundle savedInstanceState, View contentView);

    @Override
    public void onDestroy() {
        // Checks the bus itself rather than mEventBusOpened, so a subclass that registered
        // directly is also unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected boolean hasActivity() {
        // True only when the fragment is attached to an activity that is not finishing, which
        // makes it a guard for UI work in async callbacks.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when there is no connection, showing the no-internet toast only if asked, and
     * true otherwise.
     */
    protected boolean checkNetWork(boolean showToast) {
        boolean result = true;
        if (!NetWorkUtils.isNetworkConnected()) {
            if (showToast) {
                ToastUtil.customRectangleShow(R.string.no_internet);
            }
            result = false;
        }
        return result;
    }

    private class ErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view is passed in a list to MobileDispatcher before the refresh.
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/base/activity/AbsBaseFragment$ErrorClickListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            onRefresh();
        }
    }

    protected void openEventBus() {
        // The flag is set before registering so that eventPost works once this returns.
        mEventBusOpened = true;
        EventBus.getDefault().register(this);
    }

    protected void eventPost(IBaseEvent event) {
        // Posting is a no-op for fragments that never called openEventBus, and null events are
        // dropped.
        if (mEventBusOpened && event != null) {
            EventBus.getDefault().post(event);
        }
    }

    protected void onHidden() {

    }

    protected void onVis() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHidden and onVis fire only on show/hide changes and not on resume or pause, which
        // onResume handles separately.
        if (hidden) {
            onHidden();
        } else {
            onVis();
        }
    }


}

/*
 * Wraps a subclass's content layout in a root container and lays status pages (empty, loading,
 * error) over it. onCreateView inflates the root, inflates the content from getLayoutId into it,
 * calls onViewCreateInit, then puts back the status the fragment had before. setFragmentStatus
 * swaps pages: the previous page is removed from its container and the new one is added, inflated
 * on first use and cached in mStatusPage until the next onCreateView. Subclasses choose page
 * layouts, containers and page setup through the protected hooks, while the content layout stays
 * in the root throughout.
 */
package com.selvotec.libs.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment基类
 * 基础的Fragment基类，提供Loading，Empty，Error等基本状态的定制
 */
public abstract class BaseFragmentV2 extends Fragment {

    /**
     * Set by each onCreateView and null before the first one, so getContentView and the default
     * container hooks return null until then.
     */
    private ViewGroup mRootView = null;
    /**
     * Status values double as keys of mStatusPage; INT_STATUS_NORMAL has no page of its own and
     * means only the content is shown.
     */
    public final static int INT_STATUS_EMPTY = 1;
    public final static int INT_STATUS_LOADING = 2;
    public final static int INT_STATUS_NORMAL = 3;
    public final static int INT_STATUS_ERROR = 4;
    /**
     * 当前Fragment的状态
     */
    private int mCurrentStatus = INT_STATUS_NORMAL;
    /**
     * 各状态对应的页面
     */
    private SparseArray<View> mStatusPage = new SparseArray<>();

    /**
     * A getLayoutId result equal to this makes onCreateView throw, so every subclass must return a
     * real layout.
     */
    protected static final int NO_LAYOUT_ID = 0;

    /**
     * 设置内容层的Layout
     *
     * @return 设置资源 layout
     */
    protected abstract int getLayoutId();

    /**
     * Called from {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * after the content layout has been inflated into the container.
     *
     * @param view               The inflated content layout.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    protected abstract void onViewCreateInit(View view, @Nullable Bundle savedInstanceState);

    /**
     * Final, so every subclass gets the same root, content and status restore, and hooks in only
     * through getLayoutId and onViewCreateInit.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //Base 页面的Layout,是一个Container，可以动态加载各种资源页面
        mRootView = (ViewGroup) inflater.inflate(R.layout.base_libs_default_fragment, container, false);
        //之前缓存的状态页面属于旧的根容器，重新创建时丢弃，稍后恢复当前状态
        mStatusPage.clear();
        // The status is kept but reset to NORMAL, so setStatusChanged sees a change and finds no
        // page from the old root to remove. Example: the view was destroyed while LOADING;
        // restoreStatus is LOADING, mCurrentStatus becomes NORMAL, and the call below inflates a
        // fresh loading page into the new root.
        final int restoreStatus = mCurrentStatus;
        mCurrentStatus = INT_STATUS_NORMAL;

        int layoutResourceId = getLayoutId();
        if (NO_LAYOUT_ID != layoutResourceId) {
            //获取当前的视图
            View view = inflater.inflate(getLayoutId(), mRootView, true);
            //添加回调方法
            onViewCreateInit(view, savedInstanceState);
            // A status set by the subclass inside onViewCreateInit wins over the restored one.
            if (mCurrentStatus == INT_STATUS_NORMAL) {
                setStatusChanged(restoreStatus);
            }
            return mRootView;
        }
        //子类必须通过getLayoutId()提供有效的Layout
        throw new RuntimeException("No Layout ID : " + this.getClass().getCanonicalName());
    }

    /**
     * 刷新
     */
    protected void onRefresh() {
        // By default a refresh only shows the loading page; the error page's click calls this, so
        // a subclass overrides it to reload and calls super to keep the loading page.
        this.setFragmentStatus(INT_STATUS_LOADING);
    }

    /**
     * 设置当前的Fragment的加载状态
     *
     * @param status 设置加载的状态，取值为INT_STATUS_EMPTY，INT_STATUS_LOADING，INT_STATUS_NORMAL，INT_STATUS_ERROR
     */
    public void setFragmentStatus(int status) {
        setStatusChanged(status);
    }

    /**
     * 切换状态页面
     *
     * @param status 新的状态
     */
    private void setStatusChanged(final int status) {
        // Asking for the current status again does nothing, which also keeps a cached page from
        // being added to a parent it already has.
        if (mCurrentStatus != status) {
            ViewGroup preLayout;
            View pre;

            //标示前一个状态
            //隐藏当前的状态,摧毁
            preLayout = getLayoutLocateAt(mCurrentStatus);
            //获取之前的View
            pre = mStatusPage.get(mCurrentStatus);
            // pre is null when leaving NORMAL or when no page was inflated for this status on the
            // current root.
            if (null != pre) {
                pre.setVisibility(View.GONE);
                if (null != preLayout) {
                    // The page is detached so it can be added again later, because a View that
                    // still has a parent cannot be added to another.
                    preLayout.removeView(pre);
                }
            }

            mCurrentStatus = status;
            // Stopping after the removal shows the content again, since the content never left the
            // root.
            if (mCurrentStatus == INT_STATUS_NORMAL) {
                //如果是展示正常内容，丢失这个Container即可
                return;
            }

            //初始化新的使用
            preLayout = getLayoutLocateAt(mCurrentStatus);
            // A cached page is reused as it is, so its init hook does not run again.
            View view = mStatusPage.get(mCurrentStatus);
            //如果控件是空的，证明是第一次
            if (null != view) {
                preLayout.addView(view);
                view.setVisibility(View.VISIBLE);
            } else {
                //加载对应的Layout
                view = loadStatusPage(mCurrentStatus);
                //缓存页面
                mStatusPage.put(mCurrentStatus, view);
                //addView
                preLayout.addView(view);
            }
        }
    }

    /**
     * Picks the layout for the status and inflates it against the root, for layout params only,
     * without attaching it; the matching init hook then runs once for that new page.
     */
    private View loadStatusPage(final int status) {
        int layoutID = 0;
        switch (status) {
            case INT_STATUS_EMPTY:
                //获取对应的页面,执行UI加载方法
                layoutID = getEmptyLayoutId();
                break;
            case INT_STATUS_LOADING:
                layoutID = getLoadingLayoutId();
                break;
            case INT_STATUS_ERROR:
                layoutID = getErrorLayoutId();
                break;
        }
        // The page layout must have a ViewGroup at its root, since inflate casts the result to
        // one.
        View view = inflate(layoutID, getContentView(), false);
        //回调加载
        switch (status) {
            case INT_STATUS_EMPTY:
                onEmptyLayoutInit(view);
                break;
            case INT_STATUS_LOADING:
                onLoadingLayoutInit(view);
                break;
            case INT_STATUS_ERROR:
                onErrorLayoutInit(view);
                break;
        }
        return view;
    }

    /**
     * 获取局部内容Layout
     *
     * @return 根容器
     */
    public ViewGroup getContentView() {
        return mRootView;
    }

    /**
     * Uses the activity's inflater, so the fragment must be attached. The view is added to parent
     * by hand only when attachToRoot is true.
     */
    protected final ViewGroup inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        ViewGroup fake = (ViewGroup) getActivity().getLayoutInflater().inflate(layoutId, parent, false);
        if (attachToRoot) {
            parent.addView(fake);
        }
        return fake;
    }

    //get one layout at one position
    private ViewGroup getLayoutLocateAt(final int status) {
        // NORMAL and unknown values map to the root. A hook must return the same container each
        // time for its status, because the page is later removed from whatever it returns.
        ViewGroup layout;
        switch (status) {
            case INT_STATUS_EMPTY:
                layout = getEmptyLayoutLocateAt();
                break;
            case INT_STATUS_ERROR:
                layout = getErrorLayoutLocateAt();
                break;
            case INT_STATUS_LOADING:
                layout = getLoadingLayoutLocateAt();
                break;
            default:
                layout = mRootView;
                break;
        }
        return layout;
    }

    /**
     * 获取缺省的ID
     *
     * @return 空资源的ID
     */
    protected int getEmptyLayoutId() {
        //缺省获取一个空的Id
        return R.layout.a_empty;
    }

    /**
     * 获取正在加载的的ID
     *
     * @return 正在加载的ID
     */
    protected  int getLoadingLayoutId() {
        return R.layout.a_loading;
    }

    /**
     * 获取错误页面的ID
     *
     * @return 错误页面的ID
     */
    protected int getErrorLayoutId() {
        return R.layout.a_error;
    }

    protected int getFragmentStatus() {
        return mCurrentStatus;
    }

    /**
     * 空页面所在的容器，子类可复写
     *
     * @return 容器
     */
    protected ViewGroup getEmptyLayoutLocateAt() {
        // All status pages sit directly in the root by default; overriding these moves a page into
        // a sub-container.
        return mRootView;
    }

    protected ViewGroup getErrorLayoutLocateAt() {
        return mRootView;
    }

    protected ViewGroup getLoadingLayoutLocateAt() {
        return mRootView;
    }


    /**
     * 其他控价的定制
     *
     * @param loadingViewRoot 正在加载View的Root，可以通过这个View，获取正在加载的各个控件，真实的View的查找
     *                        请于getView中查找
     */
    protected void onLoadingLayoutInit(View loadingViewRoot) {
        // Runs only while attached; loads the animated GIF from the app's assets and sets it as
        // the background of gifImageView when the page has that view. On IOException the trace is
        // printed and the page shows without animation; an override that skips super loses the
        // animation.
        if (null != getActivity()) {
            GifImageView gifImageView = (GifImageView) loadingViewRoot.findViewById(com.selvotec.android.R.id.gifImageView);
            Drawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(getActivity().getResources().getAssets(), "niudefu_loading.gif");
                if (null != gifImageView) {
                    gifImageView.setBackground(gifDrawable);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 其他控价的定制
     *
     * @param contentViewRoot 内容的View，可以通过这个View，获取内容布局的各个控件
     */
    protected void onContentLayoutInit(View contentViewRoot) {
        //do nothing ,just for sub class;
    }

    /**
     * 空页面的定制
     *
     * @param emptyViewRoot 正在空页面的根View，通过这个View，可以对空页面进行各种的设置，真实的View的查找
     *                      请于getView中查找
     */
    protected void onEmptyLayoutInit(View emptyViewRoot) {
        //do nothing
    }

    /**
     * 错误页面的定制
     *
     * @param errorViewRoot 错误页面的根View ， 可以通过这个View ，获取到相应的View,设置错误处理的显示和点击，
     *                      真实的View的查找请于getView中查找
     */
    protected void onErrorLayoutInit(View errorViewRoot) {
        // Runs once per inflated error page, so the listener is set once per page; a page without
        // error_layout gets no click handling.
        final View errorLayout = errorViewRoot.findViewById(R.id.error_layout);
        if (null != errorLayout) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view goes to MobileDispatcher.monitorListener in a list,
                    // together with class and method identifiers, before the refresh runs.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/libs/fragment/BaseFragmentV2$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    onRefresh();
                }
            });
        }
    }

}

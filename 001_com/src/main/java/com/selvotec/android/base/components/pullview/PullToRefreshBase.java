package com.selvotec.android.base.components.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.pullview.LoadingLayout;

/**
 * Holds a refreshable view (made by createRefreshableView) between a header that is pulled down
 * and a footer that is pulled up; releasing past the header's height starts a refresh, which
 * onRefreshComplete ends. Modes: 1 pull down only, 2 pull up only, 3 both, 4 none.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;

    private static final float FRICTION = 2.0f;
    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    public interface OnRefreshListener {
        void onPullDownRefresh();

        void onPullUpRefresh();
    }

    /**
     * Told which way the user drags the content.
     */
    public interface OnUpDownListener {
        void onPullDown();

        void onPullUp();
    }

    public interface OnLoadMoreFinishListener {
        void onFinish();
    }

    protected int mode = MODE_PULL_DOWN_TO_REFRESH;
    protected T refreshableView;

    private int currentMode;
    private int state = PULL_TO_REFRESH;
    private int touchSlop;
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;
    private boolean isBeingDragged;
    private boolean upDownTold;
    private boolean disableScrollingWhileRefreshing = true;

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int headerHeight;

    private OnRefreshListener onRefreshListener;
    private OnUpDownListener onUpDownListener;
    private OnLoadMoreFinishListener onLoadMoreFinishListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        headerLayout = new LoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH,
                context.getString(R.string.pad_list_release_to_refresh),
                context.getString(R.string.pad_list_pull_to_refresh),
                context.getString(R.string.pad_list_refreshing));
        footerLayout = new LoadingLayout(context, MODE_PULL_UP_TO_REFRESH,
                context.getString(R.string.pad_list_release_to_load),
                context.getString(R.string.pad_list_pull_to_load),
                context.getString(R.string.pad_list_loading));
        addView(headerLayout, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        updateUIForMode();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateUIForMode();
    }

    public void setHeaderBackgroundColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnUpDownListener(OnUpDownListener listener) {
        onUpDownListener = listener;
    }

    /**
     * Told when the next refresh ends, null for none.
     */
    public final void setOnLoadMoreFinishListener(OnLoadMoreFinishListener listener) {
        onLoadMoreFinishListener = listener;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * Ends the running refresh and hides the header or footer again.
     */
    public void onRefreshComplete() {
        if (state != PULL_TO_REFRESH) {
            resetHeader();
            if (onLoadMoreFinishListener != null) {
                onLoadMoreFinishListener.onFinish();
            }
        }
    }

    private void resetHeader() {
        state = PULL_TO_REFRESH;
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        scrollTo(0, 0);
    }

    private void updateUIForMode() {
        headerLayout.setVisibility((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 ? VISIBLE : GONE);
        footerLayout.setVisibility((mode & MODE_PULL_UP_TO_REFRESH) != 0 ? VISIBLE : GONE);
        // The header and footer stay out of sight until the content is pulled.
        setPadding(0, (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 ? -headerHeight : 0, 0,
                (mode & MODE_PULL_UP_TO_REFRESH) != 0 ? -headerHeight : 0);
    }

    private static void measureView(View child) {
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    private boolean canPullDown() {
        return (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return (mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == REFRESHING && disableScrollingWhileRefreshing) {
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = initialMotionY = event.getY();
                lastMotionX = event.getX();
                isBeingDragged = false;
                upDownTold = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastMotionY;
                float dx = event.getX() - lastMotionX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (onUpDownListener != null && !upDownTold) {
                        upDownTold = true;
                        if (dy > 0) {
                            onUpDownListener.onPullDown();
                        } else {
                            onUpDownListener.onPullUp();
                        }
                    }
                    if (state != REFRESHING && dy > 0 && canPullDown()) {
                        currentMode = MODE_PULL_DOWN_TO_REFRESH;
                        isBeingDragged = true;
                        lastMotionY = event.getY();
                    } else if (state != REFRESHING && dy < 0 && canPullUp()) {
                        currentMode = MODE_PULL_UP_TO_REFRESH;
                        isBeingDragged = true;
                        lastMotionY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (canPullDown() || canPullUp()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshingInternal();
                        if (onRefreshListener != null) {
                            if (currentMode == MODE_PULL_DOWN_TO_REFRESH) {
                                onRefreshListener.onPullDownRefresh();
                            } else {
                                onRefreshListener.onPullUpRefresh();
                            }
                        }
                    } else {
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newHeight;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
        } else {
            newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        }
        scrollTo(0, newHeight);
        LoadingLayout layout = currentMode == MODE_PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
        if (newHeight != 0) {
            if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
                state = RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
                state = PULL_TO_REFRESH;
                layout.pullToRefresh();
            }
        }
    }

    private void setRefreshingInternal() {
        state = REFRESHING;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            footerLayout.refreshing();
            scrollTo(0, headerHeight);
        } else {
            headerLayout.refreshing();
            scrollTo(0, -headerHeight);
        }
    }
}

/*
 * A RelativeLayout that holds a full-size ViewPager and a row of dot ImageViews pinned to the
 * bottom. setContentViews hands the pages to the inner adapter. The page-change listener keeps
 * curPageIndex and the highlighted dot in step and passes events on to an optional callback. Auto
 * scroll uses a background thread that counts time in 100 ms steps and posts messages to a
 * Handler, which moves back and forth between the first and last page. Dragging pauses that count,
 * detaching stops the thread and attaching again restarts it, and a long leftward move on the last
 * page goes to a separate listener.
 */
package com.selvotec.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p/>
 * PointViewPager
 * <p/>
 * </br><b>Description：</b></br>通过扩展RelativeLayout实现的ViewPager带下面小圆点+自动循环滚动
 * </p>
 */
public class PointViewPager extends RelativeLayout {

    /**
     * Used to create the dot ImageViews.
     */
    private Context mContext;

    private ViewPager mViewPager;

    private LinearLayout mPointsGroup;

    private PagerAdapter mContentAdapter;

    private OnClickListener onContentClickListener;

    /**
     * 保存指示点控件的数组
     */
    private ImageView[] pointsImgs;

    /**
     * -1 means no custom resource has been set, so the built-in focus drawable is used.
     */
    private int pagePointFocused = -1;

    /**
     * -1 means the built-in white dot drawable is used.
     */
    private int pagePointUnfocused = -1;

    /**
     * 页面数量
     */
    private int pageCount;

    /**
     * 是否需要显示小圆点
     */
    private boolean isShowPoints = true;

    /**
     * 是否需要自动滚动
     */
    private volatile boolean isAutoScroll = false;

    /**
     * 是否暂停自动滚动
     */
    private volatile boolean AutoScrollPause = false;

    /**
     * The loop runs only while this field still points at its own thread. stopAutoScroll sets it
     * to null, and a later start puts in a new thread, so an old loop always ends.
     */
    private volatile Thread autoScrollThread;

    /**
     * Set by onDetachedFromWindow when auto scroll was running, and used up by onAttachedToWindow.
     */
    private boolean resumeAutoScrollOnAttach = false;

    /**
     * 自动滚动延迟计时器
     */
    private int scrollDelayTimer = 0;

    /**
     * 自动滚动延迟(大于0)
     */
    private long autoScrollDelay = 0;

    /**
     * 自动滚动等待处理消息
     */
    private static final int WHAT_SCROLL_PAGE = 1;

    /**
     * Shared by the Handler, the page listener and the touch check. onPageSelected keeps it equal
     * to the shown page.
     */
    private int curPageIndex = 0;

    private boolean isScrollAsc = true;
    private OnPageChangedCallback onPageChangedCallback;

    /**
     * Created with no Looper argument, so messages run on the looper of the thread that builds the
     * view. That lets the background loop ask for page changes without touching the pager itself.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case WHAT_SCROLL_PAGE:
                if (isScrollAsc) {
                    curPageIndex++;
                }else{
                    curPageIndex--;
                }
                // Bounces at both ends. With pageCount 3, starting at 0: 1, 2, then 3 equals
                // pageCount, so the direction flips and the index becomes 1, then 0, then -1 flips
                // it back to 1. The pages seen are 0,1,2,1,0,1,2.
                if (curPageIndex == pageCount) {
                    /*
                     * 当滚到最后一屏
                     */
                    isScrollAsc = !isScrollAsc;
                    curPageIndex = pageCount - 2;
                }else if (curPageIndex == -1){
                    isScrollAsc = !isScrollAsc;
                    curPageIndex = 1;
                }
                setCurrentPage(curPageIndex);
            }
        }

    };

    Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            // Stops when auto scroll is turned off or when this thread is no longer the current
            // autoScrollThread.
            while (isAutoScroll && autoScrollThread == Thread.currentThread()) {
                if (!AutoScrollPause) {
                    // A page step is due once at least autoScrollDelay ms have built up. With a
                    // 3000 ms delay, that is about 30 sleeps after the last step or the last
                    // reset.
                    if (scrollDelayTimer >= autoScrollDelay) {
                        scrollDelayTimer = 0;
                        handler.sendEmptyMessage(WHAT_SCROLL_PAGE);
                    }
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                scrollDelayTimer += 100;

                // While paused, this loop spins without sleeping. It leaves when the pager goes
                // idle after a drag, when auto scroll stops or when the thread is replaced.
                while (isAutoScroll && AutoScrollPause && autoScrollThread == Thread.currentThread())
                    ;
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }

    };

    /**
     * Each constructor builds the pager and the dot row at once, so both exist before any setter
     * runs.
     */
    public PointViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public PointViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }

    public PointViewPager(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        Resources resources = context.getResources();

        mViewPager = new ViewPager(context);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(pagerParams);
        // Fixed ids give the two children stable identities inside this RelativeLayout.
        mViewPager.setId(R.id.view_scroller_pager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeping curPageIndex equal to the page the user reached makes auto scroll carry
                // on from there, not from a stale index.
                curPageIndex = position;
                setCurDot(position);
                if (null != onPageChangedCallback) {
                    onPageChangedCallback.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (null != onPageChangedCallback) {
                    onPageChangedCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // The pause is lifted only when it came from a drag and auto scroll is on. The
                    // timer is reset so a full delay passes after the user lets go.
                    if (AutoScrollPause && isAutoScroll) {
                        scrollDelayTimer = 0;
                        AutoScrollPause = false;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    AutoScrollPause = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                }
                if (null != onPageChangedCallback) {
                    onPageChangedCallback.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager is added first, so the dot row added next is drawn over it.
        super.addView(mViewPager);

        mPointsGroup = new LinearLayout(context);
        LayoutParams pointsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointsParams.addRule(ALIGN_PARENT_BOTTOM);
        pointsParams.addRule(CENTER_HORIZONTAL);
        // The same dimension is used for the bottom, left and right margins of the dot row.
        pointsParams
                .bottomMargin = resources.getDimensionPixelSize(R.dimen.view_scroller_points_bottom);
        pointsParams.rightMargin = resources.getDimensionPixelSize(R.dimen.view_scroller_points_bottom);
        pointsParams.leftMargin = resources.getDimensionPixelSize(R.dimen.view_scroller_points_bottom);
        mPointsGroup.setLayoutParams(pointsParams);
        mPointsGroup.setId(R.id.view_scroller_points);
        mPointsGroup.setGravity(Gravity.CENTER);
        mPointsGroup.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mPointsGroup);

    }

    public void setContentViews(Collection<View> contents) {
        // A null collection changes nothing: the adapter, pageCount and the dots stay as they
        // were.
        if (contents == null) {
            return;
        }
        if (mContentAdapter == null) {
            // The adapter is made once and reused after that. setViews swaps its list and clears
            // the pager's children.
            mContentAdapter = new PointViewPagerAdapter(contents);
        } else {
            ((PointViewPagerAdapter) mContentAdapter).setViews(contents);
        }
        int pointsCount = contents.size();
        pageCount = pointsCount;
        // Setting the adapter again makes the pager reload its pages from the new list.
        mViewPager.setAdapter(mContentAdapter);
        // Dots are built only when they are shown and there are at least two pages. While hidden,
        // showPoints builds them later.
        if (isShowPoints && pointsCount > 1) {
            initPoints(pointsCount);
        }
    }

    /**
     * Dots are rebuilt only when the count changes. The old ImageViews are removed from
     * mPointsGroup before the new dots are added.
     */
    private void initPoints(int pointsCount) {
        // 将圆点图片添加入数组
        if (pointsImgs == null || pointsImgs.length != pointsCount) {
            pointsImgs = new ImageView[pointsCount];
            mPointsGroup.removeAllViews();
        }else{
            return;
        }
        for (int i = 0; i < pointsCount; i++) {
            // The dot is added with these parameters, which are wrap-content with a 10 px left
            // margin.
            LinearLayout.LayoutParams pointsParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pointsParams.setMargins(10, 0, 0, 0);
            ImageView imgView = new ImageView(this.mContext);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(15, 15);
            imgView.setLayoutParams(imgParams);
            pointsImgs[i] = imgView;
            // Dot 0 starts focused and every other dot starts unfocused. A custom resource is used
            // instead whenever it is not -1.
            if (i == 0) {
                if (pagePointFocused == -1) {
                    pointsImgs[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
                } else {
                    pointsImgs[i].setBackgroundResource(pagePointFocused);
                }
            } else {
                if (pagePointUnfocused == -1) {
                    pointsImgs[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
                } else {
                    pointsImgs[i].setBackgroundResource(pagePointUnfocused);
                }
            }
            mPointsGroup.addView(pointsImgs[i], pointsParams);

        }
    }

    public void setCurrentPage(int page) {
        mViewPager.setCurrentItem(page);
    }

    /**
     * Sets the focused look on the dot at curDot and the unfocused look on every other dot. An
     * index outside the array leaves all dots unfocused. Nothing happens before any dots exist.
     */
    private void setCurDot(int curDot) {
        if (null == pointsImgs) {
            return;
        }

        for (int i = 0; i < pointsImgs.length; i++) {
            if (curDot != i) {
                if (pagePointUnfocused == -1) {
                    pointsImgs[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
                } else {
                    pointsImgs[i].setBackgroundResource(pagePointUnfocused);
                }
            } else {
                if (pagePointFocused == -1) {
                    pointsImgs[curDot].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
                } else {
                    pointsImgs[curDot].setBackgroundResource(pagePointFocused);
                }
            }
        }
    }

    public OnClickListener getOnContentClickListener() {
        return onContentClickListener;
    }

    /**
     * 设置显示小圆点
     */
    public void showPoints() {
        // Builds the dots from the adapter count, because setContentViews skips them while they
        // are hidden. initPoints returns at once if the count has not changed.
        isShowPoints = true;
        mPointsGroup.setVisibility(View.VISIBLE);
        if (mContentAdapter != null) {
            int pointsCount = mContentAdapter.getCount();
            if (pointsCount > 1) {
                initPoints(pointsCount);
            }
        }
    }

    /**
     * 隐藏显示小圆点
     */
    public void hiddenPoints() {
        // Only hides the row. The dot views and their states are kept.
        isShowPoints = false;
        mPointsGroup.setVisibility(View.GONE);
    }

    public boolean isShowPoints() {
        return isShowPoints;
    }

    public OnPageChangedCallback getOnPageChangedCallback() {
        return onPageChangedCallback;
    }

    public void setOnPageChangedCallback(OnPageChangedCallback onPageChangedCallback) {
        this.onPageChangedCallback = onPageChangedCallback;
    }

    public void removePagerAllViews() {
        // Removes the pager's child views but keeps the adapter's list. instantiateItem adds a
        // view again when it has no parent.
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
    }

    public void setPointsGravity(int gravity) {
        if (mPointsGroup != null) {
            mPointsGroup.setGravity(gravity);
        }
    }

    public void startAutoScroll(long delayMillis) {
        // The delay is updated even when auto scroll is already running. A second start while
        // running starts no new thread.
        autoScrollDelay = delayMillis;
        if (!isAutoScroll) {
            isAutoScroll = true;
            autoScrollThread = new Thread(autoScrollRunnable);
            autoScrollThread.start();
        }
    }
    
    public void stopAutoScroll(){
        // The thread sees the cleared flag after its current sleep, or at once if it is in the
        // pause spin. Clearing the resume flag stops a later attach from restarting it.
        isAutoScroll = false;
        autoScrollThread = null;
        resumeAutoScrollOnAttach = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with the last delay used, then clears the flag so it happens only once per
        // detach.
        if (resumeAutoScrollOnAttach) {
            resumeAutoScrollOnAttach = false;
            startAutoScroll(autoScrollDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state is read before stopAutoScroll, because that call clears
        // resumeAutoScrollOnAttach. Reversing the order would lose the restart.
        boolean running = isAutoScroll;
        stopAutoScroll();
        resumeAutoScrollOnAttach = running;
        super.onDetachedFromWindow();
    }

    public void setPointImgResource(int focusedId, int unfocusedId) {
        // Only dots built or refreshed after this call use the new resources. Passing -1 brings
        // back the built-in drawables.
        pagePointFocused = focusedId;
        pagePointUnfocused = unfocusedId;
    }

    class PointViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> mViews;

        public PointViewPagerAdapter(Collection<View> views) {
            super();
            setViews(views);
        }

        public void setViews(Collection<View> views) {
            // A null collection leaves the current list as it is.
            if (views == null) {
                return;
            }
            if (mViews == null) {
                mViews = new ArrayList<View>();
            }else{
                mViews.clear();
            }
            // Clearing the pager's children here means the new list's views have no parent when
            // instantiateItem checks them.
            mViewPager.removeAllViews();
            mViews.addAll(views);
        }

        public void addView(View view) {
            // The list is created if setViews has not run yet, and the view is added to the end.
            if (mViews == null) {
                mViews = new ArrayList<View>();
            }
            mViews.add(view);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View view = (View) object;
            ViewPager pViewPager = (ViewPager) container;
            // Removes the page view from the pager. The view stays in mViews, so the same instance
            // comes back when the page is needed again.
            pViewPager.removeView(view);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = mViews.get(position);
            // A view that still has a parent is not added again, since adding a view that already
            // has a parent throws. The view itself serves as the page key.
            if (view.getParent() == null) {
                ViewPager pViewPager = (ViewPager) container;
                pViewPager.addView(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            return (mViews != null ? mViews.size() : 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity, because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }

        public void setOnContentClickListener(OnClickListener contentClickListener) {
            // Sets the listener only on the views in the list now. Views added later do not get
            // it.
            for (View view : mViews) {
                view.setOnClickListener(contentClickListener);
            }
        }
    }

    /**
     * Gets each pager event after this view has handled it. onPageChanged comes after curPageIndex
     * and the dots are updated.
     */
    public interface OnPageChangedCallback {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageScrollStateChanged(int state);

        public void onPageChanged(int position);

    }
    
    /**
     * -1 means no ACTION_DOWN has been seen since the last ACTION_UP.
     */
    private float downX = -1;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float curX = ev.getX();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = curX;
            break;
        case MotionEvent.ACTION_MOVE:
            // dx is positive when the finger moves left. If downX is still -1, dx is negative and
            // the last-page check cannot fire.
            float dx = downX - curX;
            if (pageCount <= 1) {
                return super.onInterceptTouchEvent(ev);
            }
            // 滑动到了最后一页并继续向左滑动
            if (curPageIndex == pageCount - 1 
                    && dx > SCROLL_LAST_PAGE_FLAG 
                    && onScrollLastPageListener != null) {
                onScrollLastPageListener.onScrollLastPage();
                return true;
            }
            
            break;
        case MotionEvent.ACTION_UP:
            downX = -1;
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(ev);
    };
    
    private OnScrollLastPageListener onScrollLastPageListener;
    
    /**
     * The threshold is in raw pixels, not density-independent units.
     */
    private static final float SCROLL_LAST_PAGE_FLAG = 50;

    public OnScrollLastPageListener getOnScrollLastPageListener() {
        return onScrollLastPageListener;
    }

    public void setOnScrollLastPageListener(OnScrollLastPageListener onScrollLastPageListener) {
        this.onScrollLastPageListener = onScrollLastPageListener;
    }
    
    public interface OnScrollLastPageListener {

        void onScrollLastPage();
        
    }
    
    public interface OnItemChangedListener{
        void onItemChanged();
    }

}

/*
 * Banner header for the doctor list: a ViewPager of banners with indicator dots, a title line, and
 * a container that showHead and hideHead toggle. initBannerData sets the adapter and, when the
 * banner count changes, rebuilds the dots and starts at page num * 100. onPageSelected maps any
 * page i to banner i % num for the dot and the title. A MyTimerTask thread counts idle seconds and
 * posts a step to the next page; touches on the pager reset the count. isPauser, notOnDown,
 * arithmometer and mBannerCurrentItem are shared between the timer thread and the UI thread.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.biz.yizhen.adapter.SystemDetailBannerAdapter;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Memo: 精选列表头部View
 */
public class ChoiceListHeadView extends AbsListHeader implements View.OnClickListener {
    /**
     * Bound by ChoiceListHeadView$$ViewInjector in onInitHeader and null until init runs, so
     * hideHead, showHead and initBannerData need init first.
     */
    @InjectView(R.id.banner_pager)  ViewPager bannerPager;
    @InjectView(R.id.banner_title) TextView bannerTitle;
    @InjectView(R.id.indicatorGroup) LinearLayout indicatorGroup;
    @InjectView(R.id.item_container) LinearLayout itemContainer;

    /**
     * One dot per banner, rebuilt only when the banner count changes; setImageBackground
     * highlights one of them.
     */
    private ImageView[] mTips;
    private static final int BANNER_MSG = 1;
    /**
     * Banner count, used as the modulus that maps a pager page to a banner; it stays 8 until the
     * first non-empty list arrives.
     */
    private int num = 8;
    /**
     * Banner count at the last rebuild. It starts at 0, so an empty first list skips the rebuild.
     */
    private int preNum = 0;
    /**
     * Pager page index that keeps growing past the banner count; i % num turns it into a banner
     * index.
     */
    private int mBannerCurrentItem = 0;
    private List<SerachResultEntity.bannerContent> mList = new ArrayList<>();

    @Override
    public int getHeaderLayout() {
        return R.layout.bas_fragment_banner;
    }

    @Override
    public void init(View contentView) {
        onInitHeader(contentView);
    }

    protected void onInitHeader(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChoiceListHeadView", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = view.getId();
    }

    public void hideHead() {
        itemContainer.setVisibility(View.GONE);
    }

    public void showHead() {
        itemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each resume starts a new timer thread; onPause ends it through isPauser, and a newer timer
     * replaces it, both of which the thread checks once per second.
     */
    @Override
    public void onResume() {
        isPauser = false;
        mTimerTask = new MyTimerTask();
        mTimerTask.start();
        super.onResume();
    }

    private boolean isPauser;
    /**
     * Each timer thread compares itself with this field, so when onResume stores a newer task, the
     * older loop ends.
     */
    private volatile MyTimerTask mTimerTask;
    /**
     * Idle seconds since the last touch or automatic step; touch down or move and each step reset
     * it to 0.
     */
    private int arithmometer = 0;

    class MyTimerTask extends Thread {
        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            while (!isPauser && mTimerTask == this) {
                SystemClock.sleep(1000);
                if (notOnDown) {
                    arithmometer++;
                    // The counter must exceed 5, so with no touch the banner steps forward after
                    // about six seconds.
                    if (arithmometer > 5) {

                        // 下面是更新UI的代码，需要通过handle来实现
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                // Posted through handler so setCurrentItem runs on the handler's
                                // thread and not on the timer thread; the index wraps to 0 at
                                // Integer.MAX_VALUE before it is incremented.
                                if (mBannerCurrentItem == Integer.MAX_VALUE) {
                                    mBannerCurrentItem = 0;
                                }
                                mBannerCurrentItem = mBannerCurrentItem + 1;
                                bannerPager.setCurrentItem(mBannerCurrentItem);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                        // Reset right after posting, so the next step needs six more idle seconds.
                        arithmometer = 0;
                    }
                }
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }

    @Override
    public void onPause() {
        isPauser = true;   // finish当前线程
        super.onPause();
    }

    /**
     * Indicators and touch handling are rebuilt only when the banner count changes. An empty list
     * makes num 0, so the title is only set when there are banners.
     */
    public void initBannerData(List<SerachResultEntity.bannerContent> lists) {
        mList = lists;
        // A list with the same size as the last one skips the rebuild and only replaces the
        // adapter and the title.
        if (preNum != lists.size()) {
            indicatorGroup.removeAllViews();
            mList = lists;
            num = lists.size();
            preNum = lists.size();
            mTips = new ImageView[num];
            for (int i = 0; i < mTips.length; i++) {

                // Dots are 12 x 12 with 6 on each side, in raw pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
                layoutParams.setMargins(6, 0, 6, 0);
                ImageView view = new ImageView(mContext);
                mTips[i] = view;

                if (i == 0) {
                    mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_focus);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_white);
                }
                indicatorGroup.addView(view, layoutParams);
            }
            // Starts at a multiple of num so the first banner shows. For example, 3 banners start
            // at page 300, and 300 % 3 = 0.
            mBannerCurrentItem = num * 100;
            bannerPager.setCurrentItem(mBannerCurrentItem);

            // Down and move stop the idle count and reset it, and up lets it run again. Returning
            // false lets the pager still handle the swipe.
            bannerPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    list.add(motionEvent);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChoiceListHeadView$1", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            notOnDown = false;
                            arithmometer = 0;
                            break;
                        case MotionEvent.ACTION_UP:
                            notOnDown = true;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        // The adapter and page listener are replaced on every call, even when the count is
        // unchanged.
        bannerPager.setAdapter(new SystemDetailBannerAdapter(mContext, lists.size(), lists, SendDetailInfoListener));
        bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
        if (!lists.isEmpty()) {
            bannerTitle.setText(mList.get(0 % num).title);
        }
    }

    /**
     * False while a finger is on the pager; the timer counts idle seconds only while this is true.
     */
    private boolean notOnDown = true;

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            mBannerCurrentItem = i;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            // For example, page 301 with 3 banners selects banner and dot 1.
            setImageBackground(i % num);
            bannerTitle.setText(mList.get(i % num).title);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * 设置选中的tip的背景
     */
    private void setImageBackground(int selectItems) {
        // Exactly the dot at selectItems is focused and every other dot is white.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_white);
            }
        }
    }

    private SystemDetailBannerAdapter.SendDetailInfoListener SendDetailInfoListener = new SystemDetailBannerAdapter.SendDetailInfoListener() {
        @Override
        public void SendDetailInfo(int position) {
            // position indexes mList directly. mContext is cast to Activity, so the header must
            // live in an Activity context.
            SerachResultEntity.bannerContent bean = mList.get(position);
            BannerDetailActivity.startActivity((Activity) mContext,bean.title,bean.groupId);

        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On BANNER_MSG it shows mBannerCurrentItem; any other message is ignored.
            switch (msg.what) {
                case BANNER_MSG:
                    bannerPager.setCurrentItem(mBannerCurrentItem);
                    break;
                default:
                    break;
            }
        }
    };
}

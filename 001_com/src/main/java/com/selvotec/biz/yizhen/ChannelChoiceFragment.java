/*
 * Shows a list of recent orders that loads more on pull-up, under a header with an auto-scrolling
 * banner, a paged hotline grid and a help count. init starts a single GetBannerAPI request. Its
 * success callback builds the banner, splits the orders into pages of PAGESIZE, fills the hotline
 * pages and may show an evaluation dialog; its error callback hides the header. On each pull-up,
 * onNextPage advances mPageId and appends the next pre-split page, up to MAX_PAGE and
 * TOTOL_MAX_PAGE. A thread started in onResume counts idle seconds while the banner is untouched
 * and posts a page advance to the main thread; the touch listener resets that count, and onPause
 * or a newer thread stops the loop.
 */
package com.selvotec.biz.yizhen;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.PointViewPager;
import com.selvotec.biz.telorder.ChooseDocByAssistActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.adapter.BannerViewPagerAdapter;
import com.selvotec.biz.yizhen.adapter.TelOrderIndexAdapterItem;
import com.selvotec.biz.yizhen.api.GetBannerAPI;
import com.selvotec.biz.yizhen.bean.BannerEntity;
import com.selvotec.biz.yizhen.utils.BaseTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 首页服务诊疗
 */
public class ChannelChoiceFragment extends AbsBaseDragListFragment {

    @InjectView(R.id.banner_pager)
    ViewPager bannerPager;
    private Dialog mDialog;

    @InjectView(R.id.banner_title)
    TextView bannerTitle;
    @InjectView(R.id.indicatorGroup)
    LinearLayout indicatorGroup;
    @InjectView(R.id.item_container)
    LinearLayout itemContainer;//整个头部
    /**
     * Replaced by the server's banner list in initBannerView. SendDetailInfoListener and the page
     * listener read titles and group ids from it.
     */
    private List<BannerEntity.BannerEntityInfo> mLists = new ArrayList<BannerEntity.BannerEntityInfo>();
    /**
     * One indicator dot per banner entry, built in initBannerView and recoloured by
     * setImageBackground.
     */
    private ImageView[] mTips;

    /**
     * initBannerView overwrites this with the banner count, which then serves as the modulus that
     * maps pager positions to list entries.
     */
    private int num = 8; //图片数
    private static final int BANNER_MSG = 1;
    /**
     * The timer thread increments this once per second; touches and each auto-advance reset it to
     * 0.
     */
    private int arithmometer;//Banner自动滚动的计秒数
    @InjectView(R.id.hotline_pager)
    PointViewPager hotlinePager;
    private BannerEntity mBannerEntity;//常见问题的数据
    @InjectView(R.id.tv_hotline_content)
    TextView tvHotlineContent;
    @InjectView(R.id.tv_help_cnt)
    TextView tvHelpCnt;
    @InjectView(R.id.ll_hot_line)
    LinearLayout llHotLine;
    /**
     * Three parallel arrays indexed by slot 0..3 within one hotline page: the slot layout, its
     * icon and its label. They are cast back to int for findViewById.
     */
    private long[] hotlineItemLayoutIds = new long[]{R.id.ll_item_hotline_1, R.id.ll_item_hotline_2,
            R.id.ll_item_hotline_3, R.id.ll_item_hotline_4};
    private long[] hotlineImageIds = new long[]{R.id.iv_item_hotline_1_icon, R.id.iv_item_hotline_2_icon,
            R.id.iv_item_hotline_3_icon, R.id.iv_item_hotline_4_icon};
    private long[] hotlineTextIds = new long[]{R.id.iv_item_hotline_1_text, R.id.iv_item_hotline_2_text,
            R.id.iv_item_hotline_3_text, R.id.iv_item_hotline_4_text};

    /**
     * Adapter position of the banner. It starts at num*100 and is advanced by the timer or set by
     * page changes.
     */
    private int mBannerCurrentItem = 0;

    /**
     * False while a finger is down or moving on the banner; the timer only counts idle seconds
     * while this is true.
     */
    private boolean notOnDown = true;//banner未被按下
    private volatile boolean isPauser;
    /**
     * The timer thread started by the latest onResume; any older thread exits once it is replaced.
     */
    private volatile MyTimerTask mTimerTask;

    //最近问诊最多加载的页数
    private int TOTOL_MAX_PAGE = 5;
    //最近问诊每页的条数
    private int PAGESIZE = 10;
    //page的分页处理
    private int PAGEID = 0;
    /**
     * Number of order pages, set by caclatePageSize to the ceiling of orders / PAGESIZE.
     */
    private int MAX_PAGE;//根据item数在发布数据时更新

    //最近问诊的数据分页
    private List<List<BannerEntity.OrderInfo>> mTotalRecentLists = new ArrayList<List<BannerEntity.OrderInfo>>();
    /**
     * Index of the latest order page requested. It starts at 0, which equals PAGEID, so the first
     * load replaces the list instead of appending.
     */
    private int mPageId;

    @OnClick({R.id.ll_choose_doc_by_assist, R.id.ll_find_doc_quick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_find_doc_quick:
                // Quick find opens the channel list with three empty arguments and records a
                // statistics event.
                ChannelChoiceListActivity.startActivity(getActivity(), "", "", "");
                UmengUtil.umengClick(getActivity(), "UMengEventTelFastFind ");

                break;
            case R.id.ll_choose_doc_by_assist:
                // Assisted choice opens ChooseDocByAssistActivity and records its own statistics
                // event.
                ChooseDocByAssistActivity.startActivity(getActivity());
                UmengUtil.umengClick(getActivity(), "UMengEventTelAsisstantHelp ");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be cleared before the new thread starts; otherwise its loop condition fails at once
        // and the banner never auto-scrolls.
        isPauser = false;
        // A new timer thread starts on every resume; a previous one still sleeping exits because it
        // is no longer mTimerTask.
        mTimerTask = new MyTimerTask();
        mTimerTask.start();
        UmengUtil.umengOnFragmentResume(this, "UMengEventHotlinePhonelistpage");
    }
    @Override
    public void onPause() {
        super.onPause();
        // The timer thread sees this at its next loop check, about a second later at most, and
        // ends.
        isPauser = true;
        UmengUtil.umengOnFragmentPause(this, "UMengEventHotlinePhonelistpage");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        initTitle();
        // initBannerData sends the request asynchronously, so the header and list stay empty until
        // a callback runs.
        initHotLineData();
        initBannerData();
        initUmengKeshi();
        // Status code passed to the base class before loading; the callbacks later switch it to
        // FRAGMENT_STATUS_SUCCESS.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }

    private void initTitle() {
        if (getActivity() == null)
            return;
    }

    @Override
    protected int getMode() {
        // Only pull-up is enabled; it drives onNextPage to append further order pages.
        return MODE_PULL_UP_TO_REFRESH;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.bas_fragment_yizhen_channel_choice_hotline_head;
    }

    @Override
    protected void onInitHeader(View headerView) {
        ButterKnife.inject(this, headerView);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TelOrderIndexAdapterItem(getActivity());
    }


    @Override
    protected void onFresh() {

    }

    public Boolean isNetConnectTip() {
        // Returns true when the network is connected; otherwise it shows the no-internet toast and
        // returns false.
        Boolean isNetConnect = true;
        if (NetWorkUtils.isNetworkConnected()) {
            isNetConnect = true;
        } else {
            isNetConnect = false;
            ToastUtil.longShow(R.string.no_internet);
        }
        return isNetConnect;
    }

    @Override
    protected void onNextPage() {
        if (!isNetConnectTip()
                || mBannerEntity == null || mBannerEntity.content == null || mBannerEntity.content.orderInfo.size() == 0) {
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        //只要list里面有数据时
        mPageId++;
        // Example: after page 0 is shown, the first pull asks for page 1, which is appended only
        // if MAX_PAGE is greater than 1.
        addMoreDataForRecentConsult(mPageId);
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Position 0 is the list header, so data index is position - 1; a tap on the header does
        // nothing.
        if (position > 0) {
            BannerEntity.OrderInfo orderInfo = (BannerEntity.OrderInfo) getData().get(
                    position - 1);
            TelOrderBookActivity.startActivity(
                    getActivity(), orderInfo.spaceId, null, "");
            UmengUtil.umengClick(getActivity(), "UMengPageTelRecentOrder ");
        }
    }

    private void initHotLineData() {
        hotlinePager.showPoints();
    }
    /**
     * 得到UMeng常见问题中科室的键值对
     */
    private Map<String, String> mUmengKeshi;

    private void initUmengKeshi() {
        // Pairs each department name with a statistics event name by index. The loop runs over the
        // key array, so both arrays must keep the same length and order.
        mUmengKeshi = new HashMap<String, String>();
        String[] mKeshiKey = {"外科", "内科", "妇产科", "儿科", "骨科", "消化", "呼吸", "泌尿", "生殖",
                "内分泌", "风湿免疫", "神经 ", "心血管", "精神心理", "五官", "口腔", "皮肤性病", "肿瘤",
                "中医", "整形", "传染病", "其他"};
        String[] mKeshiUmeng = {"UMengEventTelHomeWaike", "UMengEventTelHomeNeike", "UMengEventTelHomeFuchanke",
                "UMengEventTelHomeErke", "UMengEventTelHomeGuke", "UMengEventTelHomeXiaohua", "UMengEventTelHomeHuxi",
                "UMengEventTelHomeMiniao", "UMengEventTelHomeShengzhi", "UMengEventTelHomeNeifenmi", "UMengEventTelHomeFengshimianyi"
                , "UMengEventTelHomeShenjing", "UMengEventTelHomeXinxueguan", "UMengEventTelHomeJingshenxinli", "UMengEventTelHomeWuguan",
                "UMengEventTelHomeKouqiang", "UMengEventTelHomePifuxingbing", "UMengEventTelHomeZhongliu", "UMengEventTelHomeZhongyi",
                "UMengEventTelHomeZhengxing", "UMengEventTelHomeChuanranbing", "UMengEventTelHomeQita"};
        for (int i = 0; i < mKeshiKey.length; i++) {
            mUmengKeshi.put(mKeshiKey[i], mKeshiUmeng[i]);
        }
    }

    /**
     * 获得Banner数据
     */
    private void initBannerData() {
        // The request is queued with the shared API helper, and its outcome comes back through one
        // of the two callbacks below.
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new GetBannerAPI(new GetBannerAPI.GetBannerAPIRequest() {

                }, new GetBannerAPI.GetBannerAPIRespone() {
                    @Override
                    public void onSuccess(BannerEntity bannerEntity) {
                        // If the fragment has been detached by the time the response arrives, no
                        // views are touched.
                        if (getActivity() != null) {
                            if (bannerEntity != null
                                    && bannerEntity.content != null
                                    && bannerEntity.content.bannerInfo != null
                                    && bannerEntity.content.bannerInfo.size() > 0) {
                                showHead();
                                initBannerView(bannerEntity.content.bannerInfo);
                            } else {
                                hideHead();
                            }
                            // Runs whether or not banners exist, so the order list and hotline
                            // still fill when the banner is hidden.
                            setDataForRecentConsult(bannerEntity);
                            initHotLineViews(bannerEntity);
                            // initHelpCnt and hasNeedEvaluateOrder read bannerEntity directly, so
                            // they run only for a non-null entity with content.
                            if (bannerEntity != null && bannerEntity.content != null) {
                                initHelpCnt(bannerEntity);
                                // 有待评价的订单时弹出评价对话框
                                if (bannerEntity.hasNeedEvaluateOrder()) {
                                    showEvaluateDialog(bannerEntity);
                                }
                            }
                            // Both callbacks end in FRAGMENT_STATUS_SUCCESS, so this request never
                            // leaves the loading state showing.
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getActivity() != null) {
                            // On error the hotline and the whole header are hidden, and the order
                            // list stays empty.
                            hideHotLineView();
                            hideHead();
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        }
                    }
                }));
    }

    private void initHotLineViews(BannerEntity hotLineDetailEntity) {
        // Stored for every response; onNextPage relies on this field to allow paging of recent
        // orders.
        mBannerEntity = hotLineDetailEntity;
        // A null entity, null content or an empty hotline list hides the hotline block.
        if (hotLineDetailEntity == null
                || hotLineDetailEntity.content == null
                || hotLineDetailEntity.content.hotlineList == null
                || hotLineDetailEntity.content.hotlineList.size() <= 0) {
            hideHotLineView();
        } else {
            llHotLine.setVisibility(View.VISIBLE);
            tvHotlineContent.setText(Html.fromHtml(BaseTools.isBlank(hotLineDetailEntity.content.intro)));
            setDataForHotLine(hotLineDetailEntity.content.hotlineList);
        }
    }


    private void hideHotLineView() {
        llHotLine.setVisibility(View.GONE);
    }

    /**
     * 处理热线ViewPager
     */
    private void setDataForHotLine(List<BannerEntity.HotLineInfo> list) {
        // An empty list leaves the pager's existing pages untouched.
        if (!list.isEmpty()) {
            LayoutInflater mInfater = LayoutInflater.from(getActivity()); // 创建于上下文相关联的布局管理器
            ArrayList<View> mArrayList = new ArrayList<View>(); // 视图容器
            int count = list.size();
            // 记录总共多少页
            int maxPages;
            // Ceiling of count / 4. For example, 10 items give 10 / 4 + 1 = 3 pages, and the last
            // page fills slots 0 and 1.
            if (count % 4 == 0) {
                maxPages = count / 4;
            } else {
                maxPages = count / 4 + 1;
            }
            for (int i = 0; i < maxPages; ++i) {
                View view = mInfater.inflate(R.layout.item_channel_choice_hotline,
                        null);// 创建布局
                // 布局中有四个子静态item 因此使用循环创建
                for (int childView = 0; childView < 4; ++childView) {
                    // Slots past the last item are skipped, so they keep whatever visibility the
                    // item layout gives them; only filled slots are made visible.
                    if (i * 4 + childView < count) {
                        // Global item index: page i, slot childView maps to i*4 + childView, so
                        // page 2, slot 1 is item 9.
                        final int index = i * 4 + childView;
                        BannerEntity.HotLineInfo hotlineItem = list.get(index);
                        View llItem = view.findViewById((int) hotlineItemLayoutIds[childView]);
                        llItem.setVisibility(View.VISIBLE);

                        // 根据ViewPager每个item的View的ID创建TextView实例 并且注入文字
                        TextView textView = (TextView) view.findViewById((int) hotlineTextIds[childView]);
                        textView.setText(hotlineItem.name);
                        ImageView imageView = (ImageView) view.findViewById((int) hotlineImageIds[childView]);
                        // 加载热线图标
                        HelperFactory.getInstance().getImaghelper().load(hotlineItem.url,
                                imageView, R.drawable.ic_hotline_changjian);

                        // The slot view carries the item's global index and its entry as tags.
                        llItem.setTag(com.selvotec.android.R.id.key_index, index);
                        llItem.setTag(com.selvotec.android.R.id.key_hotline_item, hotlineItem);
                    }
                }
                mArrayList.add(view);
            }
            hotlinePager.setContentViews(mArrayList);
        }
    }

    public void hideHead() {
        // 隐藏Banner和热线
        itemContainer.setVisibility(View.GONE);
    }

    public void showHead() {
        // 显示Banner和热线
        itemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Banner界面
     */
    private void initBannerView(List<BannerEntity.BannerEntityInfo> lists) {
        if (getActivity() != null) {
            mLists = lists;
            // The only caller passes a non-empty list, so num is at least 1 and the later position
            // % num never divides by zero.
            num = lists.size();
            mTips = new ImageView[num];
            for (int i = 0; i < mTips.length; i++) {
                // 初始化黑点
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        12, 12);
                params.setMargins(6, 0, 6, 0);

                ImageView imageView = new ImageView(getActivity());
                mTips[i] = imageView;

                if (i == 0) {
                    mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_focus);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_white);
                }
                indicatorGroup.addView(imageView, params);
            }
            // 起始位置为图片数的100倍，便于向两侧循环滚动
            mBannerCurrentItem = num * 100;
            // Example: 3 banners start at position 300, and 300 % 3 = 0 shows the first entry,
            // leaving room to swipe left or right.
            bannerPager.setCurrentItem(mBannerCurrentItem);
            // Returns false so the pager still handles the swipe. The listener only tracks whether
            // a finger is down and restarts the idle count.
            bannerPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    List<Object> args = new ArrayList<Object>();
                    args.add(view);
                    args.add(event);
                    // Each touch is reported to MobileDispatcher with the listener's class and
                    // method descriptor before it is handled.
                    MobileDispatcher.monitorListener(args, "com/selvotec/biz/yizhen/ChannelChoiceFragment$3", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            notOnDown = false;
                            arithmometer = 0;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger lets the timer resume counting from the 0 set on
                            // down or move.
                            notOnDown = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            notOnDown = false;
                            arithmometer = 0;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            bannerPager.setAdapter(new BannerViewPagerAdapter(getActivity(), lists.size(), lists,
                    SendDetailInfoListener));
            bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
            // 0 % num is 0, so the first entry's title is shown at start.
            bannerTitle.setText(mLists.get(0 % num).title);
        }
    }

    /**
     * Indexes mLists directly with the position it receives, so that position must already lie
     * within 0..num-1.
     */
    private BannerViewPagerAdapter.SendDetailInfoListener SendDetailInfoListener = new BannerViewPagerAdapter.SendDetailInfoListener() {
        @Override
        public void SendDetailInfo(int position) {
            //服务诊疗-banner-统计
            UmengUtil.umengClick(getActivity(), "UMengEventTelServeHomeBanner");
            BannerDetailActivity.startActivity(getActivity(), mLists.get(position).title, mLists.get(position).groupId);
        }
    };



    /**
     * Banner变滑动
     */
    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Records the page, whether swiped or auto-advanced, so the timer's next advance
            // continues from here.
            mBannerCurrentItem = position;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            // position % num maps the large pager position back to a list entry. For example, with
            // num 3, position 301 selects entry 1 for both the dot and the title.
            setImageBackground(position % num);
            bannerTitle.setText(mLists.get(position % num).title);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }


    /**
     * Bound to the looper of the thread that creates the fragment. A BANNER_MSG moves the pager to
     * mBannerCurrentItem.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BANNER_MSG:
                    bannerPager
                            .setCurrentItem(mBannerCurrentItem);
                    break;
            }
        }
    };

    class MyTimerTask extends Thread {

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            // The loop ends once the fragment is paused or once onResume has replaced this thread
            // as mTimerTask.
            while (!isPauser && mTimerTask == this) {
                // One tick per second. Ticks count toward the auto-advance only while notOnDown is
                // true.
                SystemClock.sleep(1000);
                if (notOnDown) {
                    arithmometer++;//计数加一
                    // Advances after more than 5 idle ticks, which is about 6 seconds. The reset
                    // that follows spaces the next advance the same way.
                    if (arithmometer > 5) {
                        // The advance is posted to the handler's thread, so the pager is changed
                        // on the UI thread and not on this worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                // Wraps to 0 before incrementing so the position cannot overflow;
                                // at the limit the next item becomes 1.
                                if (mBannerCurrentItem == Integer.MAX_VALUE) {
                                    mBannerCurrentItem = 0;
                                }
                                mBannerCurrentItem = mBannerCurrentItem + 1;
                                bannerPager.setCurrentItem(mBannerCurrentItem);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        });
                        arithmometer = 0;
                    }
                }
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            // Reports the thread to MobileDispatcher before starting it.
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }

    /**
     * 设置指示白点
     *
     */
    private void setImageBackground(int selectItems) {
        // Exactly one dot, at index selectItems (position % num), gets the focus drawable; the
        // others are reset to white.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.yizhen_banner_dian_white);
            }
        }
    }


    /**
     * 处理最近问诊的数据集
     */
    private void addMoreDataForRecentConsult(int pageId) {
        // Page PAGEID (0) replaces the list data. Later pages are appended only below both
        // MAX_PAGE and TOTOL_MAX_PAGE, so at most 5 pages of 10, or 50 orders, appear, and every
        // path ends the pull.
        if (pageId == PAGEID) {
            setData(mTotalRecentLists.get(pageId));
            updata();
            pullDone();
        } else {
            // Example: 23 orders give MAX_PAGE 3, so pages 1 and 2 are appended; a request for
            // page 3 only ends the pull.
            if (pageId < MAX_PAGE && pageId < TOTOL_MAX_PAGE) {
                addData(mTotalRecentLists.get(pageId));
                updata();
            }
            pullDone();
        }
    }

    /**
     * 为最近问诊的数据集切割数据源封装到另一个list集合中
     *
     */
    private void divideListDataForRecent(List<BannerEntity.OrderInfo> orderInfo) {
        List<BannerEntity.OrderInfo> nandleData;
        // Every page but the last holds PAGESIZE items and the last takes the remainder. For
        // example, 23 orders split into [0,10), [10,20) and [20,23). Each page is copied into its
        // own ArrayList.
        for (int i = 0; i < MAX_PAGE; i++) {
            if (i != (MAX_PAGE - 1)) {
                nandleData = new ArrayList<BannerEntity.OrderInfo>(orderInfo.subList(PAGESIZE * i, PAGESIZE * (i + 1)));
            } else {
                nandleData = new ArrayList<BannerEntity.OrderInfo>(orderInfo.subList(PAGESIZE * i, orderInfo.size()));
            }
            // Pages are appended to mTotalRecentLists; nothing here clears it first.
            mTotalRecentLists.add(nandleData);
        }
    }

    /**
     * 设置最近问诊数据
     */
    private void setDataForRecentConsult(BannerEntity bannerEntity) {
        if (bannerEntity != null && bannerEntity.content != null && bannerEntity.content.orderInfo.size() != 0) {
            // MAX_PAGE must be computed before splitting, because divideListDataForRecent loops
            // over it.
            caclatePageSize(bannerEntity);
            divideListDataForRecent(bannerEntity.content.orderInfo);
            // Shows the page at mPageId, which is 0 on the first response, so this replaces the
            // list.
            addMoreDataForRecentConsult(mPageId);
        } else {
            // With no order data, mPageId steps back one unless it is already at the first page.
            if (mPageId != PAGEID)
                mPageId--;
        }
    }

    /**
     * 计算上拉加载的最大页数
     */
    private void caclatePageSize(BannerEntity bannerEntity) {
        // Ceiling division: 20 orders give 2 pages and 21 give 3.
        MAX_PAGE = bannerEntity.content.orderInfo.size() % PAGESIZE == 0 ?
                bannerEntity.content.orderInfo.size() / PAGESIZE :
                bannerEntity.content.orderInfo.size() / PAGESIZE + 1;
    }

    // 留有帮助人数接口
    private void initHelpCnt(BannerEntity bannerEntity) {
        // A null or blank helpNumber becomes "" before HTML parsing, so the view shows empty text.
        tvHelpCnt.setText(Html.fromHtml(isBlank(bannerEntity.content.helpNumber)));
    }

    private String isBlank(String words) {
        // commons-lang StringUtils.isBlank is true for null, empty and whitespace-only strings;
        // those all return "" and any other input comes back unchanged.
        return StringUtils.isBlank(words) ? "" : words;
    }


    private void showEvaluateDialog(final BannerEntity bannerEntity) {
        // Two-button dialog with the entity's message: left refuses and right evaluates now.
        // mDialog holds it so both buttons can cancel it.
        mDialog = DialogUtils.get2BtnDialog(getActivity(), bannerEntity.content.evaluateDialogMessage,
                getString(R.string.biz_refuse_evaluate), getString(R.string.biz_evaluate_now),
                new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        // Opens the evaluation screen for the order id in the response, then
                        // dismisses the dialog.
                        EvaluateOrderWhiteActivity.startActivity(getActivity(), bannerEntity.content.needEvaluateOrderId);
                        mDialog.cancel();
                    }

                    @Override
                    public void onLeftClick() {
                        mDialog.cancel();
                    }
                });
        mDialog.show();
    }

}

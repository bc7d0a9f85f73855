/*
 * Builds and runs the home screen's list header: a timed banner pager with indicator dots, a guide
 * pager with arrow buttons, shortcut tiles with red-point badges, and a message badge that lives
 * in the hosting activity. initWidget binds the views and creates the dots. initDataInfo then
 * receives a HomeMessageDataInfo with a network-type flag and picks which of the banner, red
 * points and guide to refresh. Banner entries are stored in the "homebanner" SharedPreferences
 * under per-index keys and read back into mBannerMap, which feeds both the banner adapter and the
 * click routing in SendDetailInfo. onResume starts a background timer that advances the banner
 * through the main-thread handler, and onPause stops it.
 */
package com.selvotec.android.homenew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.android.activity.notification.NotificationActivity;
import com.selvotec.android.activity.subscribe.SubscribeActivity;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The host context must be a HomeServiceNewActivity: several methods cast mContext to it to reach
 * views and tv_message outside the header.
 */
public class HomeServiceView extends AbsListHeader implements View.OnClickListener {

    /**
     * Message codes for handler; the timer thread only posts BANNER_MSG, and GUIDE_MSG is handled
     * the same way for the guide pager.
     */
    private static final int BANNER_MSG = 1;
    private static final int GUIDE_MSG = 2;

    // banner
    private ViewPager mBannerViewPager;
    /**
     * Arrow images that step the guide pager, not the banner, one page per click.
     */
    private ImageView mIvPre, mIvNext;

    // guide
    private ViewPager mGuideViewPager;
    /**
     * Both names are SharedPreferences file names; "homebanner" is also used as a literal in
     * getMaxDoctorId and getMaxSourceId, so all of them share one file.
     */
    public static final String SHARE_CURRENT_USER = "curUser_cfg";
    public static final String SHARE_BANNER = "homebanner";

    /**
     * One dot per banner page, sized by num and built in initWidget; setImageBackground highlights
     * exactly one.
     */
    private ImageView[] mTips;
    private ImageView mIvMessage;
    private TextView mTvMessage;
    private LinearLayout mGuideLayout;
    /**
     * Guide entries from content.logout, handed to GuideViewPagerAdapter.
     */
    private List<HomeMessageDataInfo.Content.OutInfo> mGuideList;

    /**
     * num (8) sets the dot count, the number of cached banner indices read by writeToMap and the
     * page count given to the banner adapter. The two current-item fields are pager positions
     * rather than list indices; for the banner, position % num picks the dot.
     */
    private int mBannerCurrentItem = 0,
            mGuideCurrentItem = 0, num = 8;
    private LinearLayout mSubscribeLayout,
            mDiaryLayout;
    private TextView mTvConsult, mTvConsultBt;
    private ImageView mIvSubscribeRedpoint,
            mIvDiaryRedpoint;
    /**
     * Created anew on each onResume and shut down in onPause.
     */
    private ScheduledExecutorService mBannerScheduledExecutorService;
    /**
     * Created with no Looper argument, so it runs on the thread that builds this header. That lets
     * the timer thread change ViewPager pages only through posted messages.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BANNER_MSG:
                    mBannerViewPager.setCurrentItem(mBannerCurrentItem);
                    break;
                case GUIDE_MSG:
                    mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                    break;
            }
        }

    };
    /**
     * Flat map of banner fields keyed by field name plus index, for example "type2" and "id2" for
     * the third banner, plus the unindexed "maxDoctorId" and "maxSourceId". It stays null until
     * writeToMap runs.
     */
    private Map<String, String> mBannerMap;
    /**
     * Called by the banner adapter with the tapped page's index. It picks the target activity from
     * the lower-cased "type" entry at that index and copies that index's fields into the Intent
     * extras.
     */
    private BannerViewPagerAdapter.SendDetailInfoListener SendDetailInfoListener = new BannerViewPagerAdapter.SendDetailInfoListener() {
        public void SendDetailInfo(int curPosition) {
            Intent mDetailIntent = new Intent();
            // With a null or empty map a tap does nothing.
            if (mBannerMap != null && mBannerMap.size() > 0) {
                // An index that writeToMap filled with no cached entry has an empty type, so it
                // falls through to the final else and starts nothing.
                if (mBannerMap.get("type" + curPosition).toLowerCase().equals("article")) {
                    // 健康科普
                    mDetailIntent.setClass(mContext, ArticleDetailActivity.class);
                    mDetailIntent.putExtra("type", mBannerMap.get("type" + curPosition));
                    mDetailIntent.putExtra("articleId", mBannerMap.get("id" + curPosition));
                } else if (mBannerMap.get("type" + curPosition).toLowerCase().equals("thesis")) {
                    // 文章
                    mDetailIntent.setClass(mContext, ThesisArticleDetailActivity.class);
                    mDetailIntent.putExtra("articleId", mBannerMap.get("id" + curPosition));
                } else if (mBannerMap.get("type" + curPosition).toLowerCase().equals("touchthesis")) {
                    // 访谈
                    mDetailIntent.setClass(mContext, SubscribeInterViewDetailActivity.class);
                    mDetailIntent.putExtra("type", mBannerMap.get("type" + curPosition));
                    mDetailIntent.putExtra("articleId", mBannerMap.get("id" + curPosition));
                    mDetailIntent.putExtra("url", mBannerMap.get("webViewUrl" + curPosition));
                    mDetailIntent.putExtra("title", mBannerMap.get("title" + curPosition));
                    mDetailIntent.putExtra("content", mBannerMap.get("content" + curPosition));
                } else if (mBannerMap.get("type" + curPosition).toLowerCase().equals("flow")) {
                    // 跟进详情
                    mDetailIntent.setClass(mContext, OtherFlowDetailActivity.class);
                    mDetailIntent.putExtra("from", "other");
                    mDetailIntent.putExtra("caseId", mBannerMap.get("id" + curPosition));
                    mDetailIntent.putExtra("caseType", "flow");
                    mDetailIntent.putExtra("patientId", mBannerMap.get("patientId" + curPosition));
                    mDetailIntent.putExtra("doctorId", mBannerMap.get("doctorId" + curPosition));
                } else if (mBannerMap.get("type" + curPosition).toLowerCase().equals("doctor")) {
                    // 医生详情
                    mDetailIntent.setClass(mContext, DoctorHomeActivity.class);
                    mDetailIntent.putExtra("doctorId", mBannerMap.get("doctorId" + curPosition));
                    mDetailIntent.putExtra("doctorName", mBannerMap.get("doctorName" + curPosition));
                } else {
                    // 未知类型不跳转
                    return;
                }
                // Reached only for the five known types; every other type returns early.
                mContext.startActivity(mDetailIntent);
            }
        }
    };

    /**
     * Layout inflated for the header; every id looked up in initWidget must exist in it.
     */
    @Override
    public int getHeaderLayout() {
        return R.layout.a_fragment_homeaessage_head;
    }

    @Override
    public void init(View header) {
        onInitHeader(header);
    }

    /**
     * Hook between init and initWidget, so a subclass can change header setup.
     */
    protected void onInitHeader(View headerView) {
        initWidget(headerView);
    }

    /**
     * Binds views, builds the dots and wires click listeners. It must run before initDataInfo or
     * any click, since those use the fields set here.
     */
    private void initWidget(View view) {
        // layout
        mGuideLayout = (LinearLayout) view.findViewById(R.id.layout_guide);
        // arrow
        mIvPre = (ImageView) view.findViewById(R.id.iv_pre);
        // Each arrow listener changes mGuideCurrentItem by one and moves the guide pager.
        mIvNext = (ImageView) view.findViewById(R.id.iv_next);
        // button
        mTvConsultBt = (TextView) view.findViewById(R.id.tv_consult_button);
        // text
        mTvConsult = (TextView) view.findViewById(R.id.tv_consult);
        // small layout
        mSubscribeLayout = (LinearLayout) view.findViewById(R.id.layout_subscribe);
        mDiaryLayout = (LinearLayout) view.findViewById(R.id.layout_diary);
        // red point
        mIvSubscribeRedpoint = (ImageView) view.findViewById(R.id.iv_subscribe_redpoint);
        mIvDiaryRedpoint = (ImageView) view.findViewById(R.id.iv_diary_redpoint);
        // message
        mIvMessage = (ImageView) ((HomeServiceNewActivity) mContext).findViewById(R.id.iv_message);
        mTvMessage = (TextView) ((HomeServiceNewActivity) mContext).findViewById(R.id.tv_message);
        // banner
        ViewGroup mIndicatorGroup = (ViewGroup) view.findViewById(R.id.indicatorGroup);
        mBannerViewPager = (ViewPager) view.findViewById(R.id.banner_pager);
        // guide
        mGuideViewPager = (ViewPager) view.findViewById(R.id.guide_pager);

        // 动态添加图片,如果要修改图片，需要修改 mTips
        mTips = new ImageView[num];
        // LinearLayout.LayoutParams take pixels, so each dot is 12x12 px with 6 px on each side,
        // 24 px per dot in total. Dot 0 starts focused to match the first banner page.
        for (int i = 0; i < mTips.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);// 控制单个圆点的大小
            lp.setMargins(6, 0, 6, 0); // 左，上，右，下
            ImageView imageView = new ImageView(mContext);
            mTips[i] = imageView;
            if (i == 0) {
                // 默认进入的图片样式
                mTips[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_white);
            }
            // 添加进barView
            mIndicatorGroup.addView(imageView, lp);
        }

        // add onclick listener
        mTvConsult.setOnClickListener(this);
        // Message icon and text come from the activity layout but share this onClick.
        mSubscribeLayout.setOnClickListener(this);
        mDiaryLayout.setOnClickListener(this);
        mIvPre.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mTvConsultBt.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mTvMessage.setOnClickListener(this);

        // first page
        mBannerCurrentItem = num * 100;
        // The start position is a multiple of num, 8 * 100 = 800, so 800 % 8 = 0 and the focused
        // dot 0 matches. It also leaves 800 steps of room before position 0.
        mBannerViewPager.setCurrentItem(mBannerCurrentItem);
    }

    /**
     * Returns true, and fills mBannerMap from the cache, only when the cache was written today by
     * the current user. Otherwise it returns false and leaves mBannerMap untouched.
     */
    public boolean isCacheOrAPI() {
        boolean mIsCacheOrAPI = false;
        // 今天日期
        Calendar mCalendar = Calendar.getInstance();
        // Day granularity: a cache written on an earlier calendar day fails the check even if it
        // is only minutes old.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String mCurrentTime = dateFormat.format(mCalendar.getTime());
        SharedPreferences mShared = mContext.getSharedPreferences(
                HomeServiceView.SHARE_BANNER, 0);
        // Empty defaults make a missing or cleared cache fail the date check, since the formatted
        // date is never empty.
        String mLastDate = mShared.getString("Date", "").trim(); // 最后缓存日期
        String mLastUserId = mShared.getString("userid", "").trim(); // 最后缓存用户
        // The user id is stringified with "" +, matching how initBannerData stores "userid", so
        // the same id compares equal.
        String mCurrentUserId = "" + User.newInstance().getUserId(); // 当前用户
        if (mLastDate.equals(mCurrentTime) && mCurrentUserId.equals(mLastUserId)) {
            UtilLog.i("read share");
            // 用缓存读入banner数据
            writeToMap();
            mIsCacheOrAPI = true;
        } else {
            mIsCacheOrAPI = false;
        }
        return mIsCacheOrAPI;
    }

    /**
     * Returns the value stored by initBannerData under the user id plus "maxDoctorId", or "" when
     * this user has no cache.
     */
    public String getMaxDoctorId() {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("homebanner", Context.MODE_PRIVATE);
        UtilLog.e("getMaxDoctorId=" + mSharedPreferences.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        return mSharedPreferences.getString(User.newInstance().getUserId() + "maxDoctorId", "");
    }

    /**
     * Same lookup as getMaxDoctorId, for the "maxSourceId" key.
     */
    public String getMaxSourceId() {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("homebanner", Context.MODE_PRIVATE);
        UtilLog.e("getMaxSourceId=" + mSharedPreferences.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        return mSharedPreferences.getString(User.newInstance().getUserId() + "maxSourceId", "");
    }

    /**
     * Rebuilds mBannerMap from the cache. It reads all num indices whatever the number actually
     * stored, so with 3 stored banners, indices 3 to 7 are filled with empty strings.
     */
    public void writeToMap() {
        mBannerMap = new HashMap<String, String>();
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
                HomeServiceView.SHARE_BANNER, 0);
        // Common fields are copied for every index; the type-specific ones below only when the
        // type matches.
        for (int i = 0; i < num; i++) {

            mBannerMap.put("id" + i, mSharedPreferences.getString("id" + i, ""));
            mBannerMap.put("type" + i, mSharedPreferences.getString("type" + i, ""));
            mBannerMap.put("title" + i, mSharedPreferences.getString("title" + i, ""));
            mBannerMap.put("imgUrl" + i, mSharedPreferences.getString("imgUrl" + i, ""));
            mBannerMap.put("hospitalFaculty" + i, mSharedPreferences.getString("hospitalFaculty" + i, ""));
            mBannerMap.put("doctorInfo" + i, mSharedPreferences.getString("doctorInfo" + i, ""));
            mBannerMap.put("doctorName" + i, mSharedPreferences.getString("doctorName" + i, ""));

            // The type is lower-cased here, as in the writer and SendDetailInfo.
            if (mSharedPreferences.getString("type" + i, "").toLowerCase().equals("thesis")) {
                // "thesis" and "touchthesis" share the same extra pair, webViewUrl and content.
                mBannerMap.put("webViewUrl" + i, mSharedPreferences.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, mSharedPreferences.getString("content" + i, ""));
            } else if (mSharedPreferences.getString("type" + i, "").toLowerCase().equals("touchthesis")) {
                mBannerMap.put("webViewUrl" + i, mSharedPreferences.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, mSharedPreferences.getString("content" + i, ""));
            } else if (mSharedPreferences.getString("type" + i, "").toLowerCase().equals("doctor")) {
                // For "doctor" entries, "doctorId" holds the banner's own id, as initBannerData
                // stores it.
                mBannerMap.put("doctorSpecialize" + i, mSharedPreferences.getString("doctorSpecialize" + i, ""));
                mBannerMap.put("doctorId" + i, mSharedPreferences.getString("doctorId" + i, ""));
                UtilLog.i("doctorSpecialize=" + mSharedPreferences.getString("doctorSpecialize" + i, ""));
            } else if (mSharedPreferences.getString("type" + i, "").toLowerCase().equals("flow")) {
                // For "flow" entries, "doctorId" comes from the entry's doctorId field, and
                // patientId is kept for the flow detail screen.
                mBannerMap.put("doctorId" + i, mSharedPreferences.getString("doctorId" + i, ""));
                mBannerMap.put("patientId" + i, mSharedPreferences.getString("patientId" + i, ""));
                UtilLog.i("doctorId=" + mSharedPreferences.getString("doctorId" + i, ""));
                UtilLog.i("patientId=" + mSharedPreferences.getString("patientId" + i, ""));
            }

            UtilLog.i("id=" + mSharedPreferences.getString("id" + i, ""));
            UtilLog.i("type=" + mSharedPreferences.getString("type" + i, ""));
            UtilLog.i("title=" + mSharedPreferences.getString("title" + i, ""));
            UtilLog.i("imgUrl=" + mSharedPreferences.getString("imgUrl" + i, ""));
            UtilLog.i("hospitalFaculty=" + mSharedPreferences.getString("hospitalFaculty" + i, ""));
            UtilLog.i("doctorInfo=" + mSharedPreferences.getString("doctorInfo" + i, ""));
        }
        // The max ids are stored per user, so the key is the user id followed by the field name;
        // in the map they stay unprefixed.
        mBannerMap.put("maxDoctorId", mSharedPreferences.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        mBannerMap.put("maxSourceId", mSharedPreferences.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        UtilLog.i("maxDoctorId=" + mSharedPreferences.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        UtilLog.i("maxSourceId=" + mSharedPreferences.getString(User.newInstance().getUserId() + "maxSourceId", ""));
    }

    /**
     * Routes every header click by view id. Consult, subscribe and diary each log a MobclickAgent
     * event before redirecting.
     */
    @Override
    public void onClick(View v) {
        // The clicked view and this method's descriptor go to MobileDispatcher before dispatch.
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/selvotec/android/homenew/HomeServiceView", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_consult:
                UtilLog.d("onClick: FREE_CONSULT");
                MobclickAgent.onEvent(mContext, "FreeConsult");
                consultRedirect();
                break;
            case R.id.layout_subscribe:
                UtilLog.d("onClick: SUBSCRIBE");
                MobclickAgent.onEvent(mContext, "Subscribe");
                subscribeRedirect();
                break;
            case R.id.layout_diary:
                UtilLog.d("onClick: DISEASE_DIARY");
                MobclickAgent.onEvent(mContext, "DiseaseDiary");
                diaryRedirect();
                break;
            case R.id.iv_pre:
                mGuideCurrentItem--;
                mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                break;
            case R.id.iv_next:
                mGuideCurrentItem++;
                mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                break;
            // Unlike tv_consult, the button path sends no analytics event.
            case R.id.tv_consult_button:
                consultRedirect();
                break;
            // Text and icon share one handler.
            case R.id.tv_message:
            case R.id.iv_message:
                messageRedirect();
                break;
        }
    }

    /**
     * Only acts for a logged-out user, who is sent to mobile login; a logged-in user stays on this
     * screen.
     */
    public void consultRedirect() {
        if (!User.newInstance().isLogined()) {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    public void subscribeRedirect() {
        if (User.newInstance().isLogined()) {
            Intent intent = new Intent(mContext,
                    SubscribeActivity.class);
            mContext.startActivity(intent);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    /**
     * A logged-in user with either a patientId or a defPatientId saved in "curUser_cfg" opens the
     * diary. One with neither gets the diary introduction, and a logged-out user goes to login.
     */
    public void diaryRedirect() {
        if (User.newInstance().isLogined()) {
            SharedPreferences mPreferences = mContext.getSharedPreferences(
                    HomeServiceView.SHARE_CURRENT_USER, 0);
            // Empty defaults turn missing keys into the "no patient" case.
            String patientId = mPreferences.getString("patientId", "");
            String defpatientId = mPreferences.getString("defPatientId", "");
            if (patientId.length() > 0
                    || defpatientId.length() > 0) {
                Intent intent = new Intent(mContext, DiaryActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext,
                        DiaryIntroduceActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    /**
     * Opens notifications after a login check, the same pattern as subscribeRedirect.
     */
    public void messageRedirect() {
        if (User.newInstance().isLogined()) {
            Intent intent = new Intent(mContext, NotificationActivity.class);
            mContext.startActivity(intent);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    /**
     * Expects an index in 0..num-1; callers reduce pager positions with % num first.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_white);
            }
        }
    }


    /**
     * banner 滑动
     */
    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Updates the shared banner position, then the dots. For position 805 it focuses dot 805 %
         * 8 = 5.
         */
        @Override
        public void onPageSelected(int position) {
            // This also follows manual swipes, so the next timed step continues from the page the
            // user left. It takes BannerScrollTask's lock, so neither write is lost.
            synchronized (mBannerViewPager) {
                mBannerCurrentItem = position;
                UtilLog.i("onPageSelected=" + mBannerCurrentItem);
                // Resets to 0 if the position ever reaches the int limit, the same guard the timer
                // applies before it increments.
                if (mBannerCurrentItem == Integer.MAX_VALUE) {
                    mBannerCurrentItem = 0;
                }
            }
            // Uses the position argument rather than the field, so the dot matches the page shown.
            HomeServiceView.this.setImageBackground(position % num);
        }

    }

    /**
     * banner 定时滑动
     */
    public class BannerScrollTask implements Runnable {
        /**
         * Runs on the executor thread every 5 seconds. It advances the position and posts
         * BANNER_MSG so the pager moves on the main thread.
         */
        @Override
        public void run() {
            // Paired with IxnodorThreadEnd in the finally block, so the end call runs even if the
            // body throws.
            MobileDispatcher.IxnodorThreadStart();
            try {
                synchronized (mBannerViewPager) {
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    // Plain increment, one page per tick: 800 becomes 801, whose dot is 801 % 8 =
                    // 1 once onPageSelected runs.
                    mBannerCurrentItem++;
                    UtilLog.i("BannerScrollTask=" + mBannerCurrentItem);
                    // obtainMessage reuses a pooled Message bound to handler; sendToTarget queues
                    // it there.
                    Message message = handler.obtainMessage();
                    message.what = BANNER_MSG;
                    message.sendToTarget();
                }
            } finally {
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }
    }

    /**
     * guide 滑动
     */
    private class GuidePagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the arrow buttons in step with swipes, so the next arrow press moves one page
            // from where the user is.
            mGuideCurrentItem = position;
        }
    }

    /**
     * A new executor on each resume: the first step comes 1 second later, then one every 5
     * seconds.
     */
    @Override
    public void onResume() {
        // 每隔5秒改变当前条目
        mBannerScheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        mBannerScheduledExecutorService.scheduleAtFixedRate(
                new BannerScrollTask(), 1, 5, TimeUnit.SECONDS);
        // The timer is started before the superclass resume runs.
        super.onResume();
    }

    /**
     * Must follow an onResume, since the executor field is only set there. shutdown stops future
     * ticks without interrupting a running one.
     */
    @Override
    public void onPause() {
        mBannerScheduledExecutorService.shutdown();
        super.onPause();
    }

    // 中间方法,用于分发
    public void initDataInfo(HomeMessageDataInfo mHomeMessageDataInfo, int mNetType) {
        // mNetType selects the work. NET_TYPE_RED refreshes only the red points. NET_TYPE_LIST
        // only hides the guide and consult button. Every other type hides those two, then
        // refreshes banner, red points and guide by the sets below, and rebinds the banner
        // adapter.
        UtilLog.i("flag=" + mNetType);
        // The red-point-only path leaves the guide, consult button and banner as they are.
        if (mNetType == HomeMessageListFragment.NET_TYPE_RED) {
            // 红点
            initRedPoint(mHomeMessageDataInfo);
        } else {
            // 引导
            mGuideLayout.setVisibility(View.GONE);
            // Hidden first, so only the message types below show the guide again.
            mTvConsultBt.setVisibility(View.GONE);
            if (mNetType != HomeMessageListFragment.NET_TYPE_LIST) {
                // banner
                if (mNetType == HomeMessageListFragment.NET_TYPE_ALL
                        || mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE_ALL) {
                    // 初始化数据banner数据
                    initBannerData(mHomeMessageDataInfo);
                }
                // 红点
                if (mNetType == HomeMessageListFragment.NET_TYPE_ALL
                        || mNetType == HomeMessageListFragment.NET_TYPE_LISTANDRED
                        || mNetType == HomeMessageListFragment.NET_TYPE_RED
                        || mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE_RED
                        || mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE_ALL) {
                    // Cleared and re-shown from the response inside initRedPoint.
                    initRedPoint(mHomeMessageDataInfo);
                }
                // 引导
                if (mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE_ALL
                        || mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE_RED
                        || mNetType == HomeMessageListFragment.NET_TYPE_MESSAGE) {
                    // 初始化引导
                    mGuideLayout.setVisibility(View.VISIBLE);
                    // The consult button appears only together with the guide.
                    mTvConsultBt.setVisibility(View.VISIBLE);
                    initGuideVp(mHomeMessageDataInfo);
                }
                // Runs after initRedPoint, so a logged-out user never sees badges whatever the
                // response holds.
                if (!User.newInstance().isLogined()) {
                    mIvSubscribeRedpoint.setVisibility(View.GONE);
                    mIvDiaryRedpoint.setVisibility(View.GONE);
                    ((HomeServiceNewActivity) mContext).tv_message.setVisibility(View.GONE);
                }
                // A new adapter each call; mBannerMap is whatever the cache or the last
                // initBannerData produced, and may still be null.
                mBannerViewPager.setAdapter(new BannerViewPagerAdapter(mContext, num, mBannerMap,
                        SendDetailInfoListener));
                // Attached after the adapter, so page changes from then on update the position and
                // the dots.
                mBannerViewPager
                        .setOnPageChangeListener(new BannerPagerChangerListener());
            }
        }
    }

    /**
     * 初始化banner数据
     */
    private void initBannerData(HomeMessageDataInfo homeBannerEntity) {
        // With a null entity it only logs; the cache and mBannerMap keep their previous contents.
        if (homeBannerEntity != null) {
            // 存最大id
            String mMaxDoctorId = "", mMaxSourceId = "";
            // Max ids stay "" when any link down to maxId is missing.
            if (homeBannerEntity.content != null
                    && homeBannerEntity.content.bannerInfo != null
                    && homeBannerEntity.content.bannerInfo.maxId != null) {
                mMaxDoctorId = homeBannerEntity.content.bannerInfo.maxId.maxDoctorId;
                mMaxSourceId = homeBannerEntity.content.bannerInfo.maxId.maxSourceId;
            }
            UtilLog.e("ApimaxDoctorId=" + mMaxDoctorId);
            UtilLog.e("ApimaxSourceId=" + mMaxSourceId);
            // 缓存
            SharedPreferences share = mContext.getSharedPreferences(
                    HomeServiceView.SHARE_BANNER, 0);
            // One editor is used for the whole rewrite.
            SharedPreferences.Editor editor = share.edit();
            // The clear is committed at once, so entries from an earlier, longer banner list
            // cannot linger under higher indices.
            editor.clear().commit();
            // 今天日期
            Calendar mCalendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String mCurrentTime = dateFormat.format(mCalendar.getTime());
            // "Date" and "userid" are what isCacheOrAPI compares against on a later call.
            editor.putString("Date", mCurrentTime);
            // 用户id
            String mCurrentUserId = "" + User.newInstance().getUserId();
            editor.putString("userid", mCurrentUserId);
            // Prefixed with the user id, matching getMaxDoctorId and writeToMap.
            editor.putString(User.newInstance().getUserId() + "maxDoctorId", mMaxDoctorId);
            editor.putString(User.newInstance().getUserId() + "maxSourceId", mMaxSourceId);

            if (homeBannerEntity.content != null
                    && homeBannerEntity.content.bannerInfo != null) {
                // One entry per banner item, keyed by its list index; an index past num - 1 is
                // stored but never read by writeToMap.
                for (int i = 0; i < homeBannerEntity.content.bannerInfo.bannerContent.size(); i++) {
                    String bannertype = homeBannerEntity.content.bannerInfo.bannerContent
                            .get(i).type;
                    // The type is lower-cased only for matching; the raw type string is stored.
                    if (bannertype.toLowerCase().equals("thesis")) {
                        editor.putString("webViewUrl" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).content);
                    } else if (bannertype.toLowerCase().equals("touchthesis")) {
                        editor.putString("webViewUrl" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).webViewUrl);
                        editor.putString("content" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).content);
                    } else if (bannertype.toLowerCase().equals("doctor")) {
                        // For "doctor" entries, the banner's id is also stored as doctorId, which
                        // SendDetailInfo passes to the doctor screen.
                        editor.putString("doctorSpecialize" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorSpecialize);
                        editor.putString("doctorName" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorName);
                        editor.putString("doctorId" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).id);
                    } else if (bannertype.toLowerCase().equals("flow")) {
                        editor.putString("doctorId" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorId);
                        editor.putString("patientId" + i,
                                homeBannerEntity.content.bannerInfo.bannerContent.get(i).patientId);
                    }
                    // Common fields for every type. doctorName is written again here, the same
                    // value as for doctor entries.
                    editor.putString("id" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).id);
                    editor.putString("type" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).type);
                    editor.putString("title" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).title);
                    editor.putString("imgUrl" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).imgUrl);
                    editor.putString("hospitalFaculty" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).hospitalFaculty);
                    editor.putString("doctorInfo" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorInfo);
                    editor.putString("doctorName" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorName);
                    // Commits after each item, which also writes the pending Date, userid and
                    // max-id keys with the first item.
                    editor.commit();
                }

                // Reloads mBannerMap from what was just stored, so the map and the cache hold the
                // same values.
                writeToMap();
            }
        } else {
            // Logs only; mBannerMap is not changed.
            UtilLog.i("homeBannerEntity is null");
        }
    }

    /**
     * 解析红点数据
     */
    private void initRedPoint(HomeMessageDataInfo homeRedPointEntity) {
        ((HomeServiceNewActivity) mContext).tv_message.setVisibility(View.GONE);
        // All three badges are hidden first, so a missing redPoint block leaves them hidden.
        mIvSubscribeRedpoint.setVisibility(View.GONE);
        mIvDiaryRedpoint.setVisibility(View.GONE);
        // Each flag is a string; any value other than "0" shows its badge.
        if (homeRedPointEntity != null
                && homeRedPointEntity.content != null
                && homeRedPointEntity.content.redPoint != null) {
            // 红点
            Log.i("ljj", "initRedPOINT=" + homeRedPointEntity.content.redPoint.unReadCounts);
            // The unread count is shown as text exactly as received, for example "3".
            if (!homeRedPointEntity.content.redPoint.unReadCounts.equals("0")) {
                ((HomeServiceNewActivity) mContext).tv_message.setText(homeRedPointEntity.content.redPoint.unReadCounts);
                ((HomeServiceNewActivity) mContext).tv_message.setVisibility(View.VISIBLE);
            }
            // Booking flag drives the subscribe tile's dot.
            if (!homeRedPointEntity.content.redPoint.isHaveBookingUnread.equals("0")) {
                mIvSubscribeRedpoint.setVisibility(View.VISIBLE);
            }
            if (!homeRedPointEntity.content.redPoint.isHaveDairyUnread.equals("0")) {
                mIvDiaryRedpoint.setVisibility(View.VISIBLE);
            }
            // Logs the three raw flag strings.
            UtilLog.i(homeRedPointEntity.content.redPoint.unReadCounts);
            UtilLog.i(homeRedPointEntity.content.redPoint.isHaveDairyUnread);
            UtilLog.i(homeRedPointEntity.content.redPoint.isHaveBookingUnread);
        }
    }

    /**
     * 解析guide数据
     */
    private void initGuideVp(HomeMessageDataInfo infos) {
        // 解析数据到适配器中
        mGuideList = infos.content.logout;
        // The adapter also receives the current time in whole seconds.
        mGuideViewPager.setAdapter(new GuideViewPagerAdapter(mContext, mGuideList,
                System.currentTimeMillis() / 1000));
        // 控制当前第几页
        if (mGuideList != null) {
            // With a null or empty list, mGuideCurrentItem keeps its previous value.
            if (mGuideList.size() > 0) {
                // The start page is a multiple of the list size, for example 3 * 100 = 300, so the
                // pre arrow can step back many times before reaching 0.
                mGuideCurrentItem = mGuideList.size() * 100;
            }
        }
        // first page
        mGuideViewPager.setCurrentItem(mGuideCurrentItem);
        // 设置pager 滑动
        mGuideViewPager.setOnPageChangeListener(new GuidePagerChangerListener());
    }

    /**
     * 滑到底部的回调接口
     */
    public interface OnToBottomListener {
        /**
         * 滑到底部的时候触发
         */
        void onBottom(boolean flag);
    }

}

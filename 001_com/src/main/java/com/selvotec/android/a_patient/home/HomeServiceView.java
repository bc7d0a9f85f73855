/*
 * Builds and runs a list header with a looping banner pager, eight indicator dots, a guide pager
 * with previous and next arrows, and service entries that start activities, sending users who are
 * not logged in to login first for consult, subscribe and diary. init wires the views, and the
 * owning fragment then pushes server data through initDataInfo, whose flag picks which of banners,
 * red points and the guide pager are refreshed. Banner data is cached by day and user in the
 * SHARE_BANNER preferences and mirrored into mBannerMap, which the adapter and click listener
 * read. onResume starts a timer thread that auto-advances the banner while no finger is on it, and
 * onPause stops it.
 */
package com.selvotec.android.a_patient.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.activity.healthdiary.DiaryActivity;
import com.selvotec.ptt.medical.diary.DiaryIntroduceActivity;
import com.selvotec.android.activity.subscribe.SubscribeActivity;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.homenew.BannerViewPagerAdapter;
import com.selvotec.android.homenew.GuideViewPagerAdapter;
import com.selvotec.android.homenew.HomeMessageDataInfo;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.ChannelChoiceActivity;
import com.selvotec.biz.yizhen.IntroduceActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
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
import java.util.concurrent.ScheduledExecutorService;

@Deprecated
public class HomeServiceView extends AbsListHeader implements View.OnClickListener {
    /**
     * Preferences file read by diaryRedirect for the "patientId" and "defPatientId" keys.
     */
    public static final String SHARE_CURRENT_USER = "curUser_cfg";
    /**
     * Preferences file that caches banner slots, the cache date and user id, and the per-user max
     * ids written by initBannerData.
     */
    public static final String SHARE_BANNER = "homebanner";
    /**
     * 首页banner区域
     */
    private Map<String, String> mBannerMap;
    private LinearLayout mGuideLayout;
    private ImageView mIvPre;
    private ImageView mIvNext;
    private TextView mTvConsultBt;
    private ViewPager mBannerViewPager;
    private ViewPager mGuideViewPager;
    /**
     * banner指示点
     */
    private ImageView[] mTips;
    /**
     * banner当前页位置
     */
    private int mBannerCurrentItem = 0;
    /**
     * Absolute guide pager index, moved by the arrows and kept in step with swipes by
     * GuidePagerChangerListener.
     */
    private int mGuideCurrentItem = 0;
    /**
     * Banner slot count, used for the dot count, for how many slots writeToMap reads back, and as
     * the count passed to BannerViewPagerAdapter.
     */
    private int num = 8;
    /**
     * Message code that handler maps to moving the banner pager to mBannerCurrentItem.
     */
    private static final int BANNER_MSG = 0x1;
    /**
     * Message code that handler maps to moving the guide pager to mGuideCurrentItem.
     */
    private static final int GUIDE_MSG = 0x2;

    private TextView mTvConsult;
    private RelativeLayout mSubscribeLayout;
    private FrameLayout mUseDrugLayout;
    private FrameLayout mOrderLayout;
    private FrameLayout mYiZhenLayout;
    private RelativeLayout mDiaryLayout;
    private ImageView mIvSubscribeRedpoint;
    private ImageView mIvDiaryRedpoint;
    private TextView mUseDrug;

    private List<HomeMessageDataInfo.Content.OutInfo> mGuideList;

    //订单是否有最新的。
    private ImageView mOrderNew;
    private ImageView mUseDrugNew;
    private ImageView mYiZhenNew;

    HomeMessageListFragment fragment;

    /**
     * Keeps the owning fragment; views are only bound later, when init is called with the inflated
     * header.
     */
    HomeServiceView(HomeMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.a_fragment_homeaessage_head;
    }

    @Override
    public void init(View contentView) {
        // Runs once with the inflated header layout; every view field below is null until this has
        // run.
        onInitHeader(contentView);
    }

    protected void onInitHeader(View view) {
        // ButterKnife injection runs first, and the explicit findViewById calls in initWidget then
        // assign the fields used by this class.
        ButterKnife.inject(this, view);
        initWidget(view);
    }

    private void initWidget(View view) {
        mGuideLayout = (LinearLayout) view.findViewById(R.id.layout_guide);
        mIvPre = (ImageView) view.findViewById(R.id.iv_pre);
        mIvNext = (ImageView) view.findViewById(R.id.iv_next);
        mTvConsultBt = (TextView) view.findViewById(R.id.tv_consult_button);

        mTvConsult = (TextView) view.findViewById(R.id.tv_consult);
        mUseDrug = (TextView) view.findViewById(R.id.tv_usedrug);

        mUseDrugNew = (ImageView) view.findViewById(R.id.ptt_iv_usedrug_new);
        mOrderNew = (ImageView) view.findViewById(R.id.ptt_iv_order_new);
        mYiZhenNew = (ImageView) view.findViewById(R.id.bas_iv_yizhen_new);
        // The "new" badges start visible and are hidden here if their global flags were already
        // set; goToUseDrug and the booking click set these same flags.
        if (HelperFactory.getInstance().getGlobalHelper().getDiary()) {
            mUseDrugNew.setVisibility(View.GONE);
        }
        if (HelperFactory.getInstance().getGlobalHelper().getServerOrder()) {
            mOrderNew.setVisibility(View.GONE);
        }

        mSubscribeLayout = (RelativeLayout) view.findViewById(R.id.layout_subscribe);
        mUseDrugLayout = (FrameLayout) view.findViewById(R.id.layout_usedrug);
        mOrderLayout = (FrameLayout) view.findViewById(R.id.service_layout_order);
        mDiaryLayout = (RelativeLayout) view.findViewById(R.id.layout_diary);
        mIvSubscribeRedpoint = (ImageView) view.findViewById(R.id.iv_subscribe_redpoint);
        mIvDiaryRedpoint = (ImageView) view.findViewById(R.id.iv_diary_redpoint);
        mYiZhenLayout = (FrameLayout) view.findViewById(R.id.service_layout_yizhen);
        ViewGroup mIndicatorGroup = (ViewGroup) view.findViewById(R.id.indicatorGroup);
        mBannerViewPager = (ViewPager) view.findViewById(R.id.banner_pager);
        mGuideViewPager = (ViewPager) view.findViewById(R.id.guide_pager);
        /**
         *
         * banner指示点
         */
        mTips = new ImageView[num];
        // Builds the dots in code instead of the layout. Slot 0 starts focused, which matches the
        // start page 800, since 800 % 8 = 0.
        for (int i = 0; i < mTips.length; i++) {

            // Sizes are raw pixels: a 12x12 dot with 6 px on each side takes 24 px, so the eight
            // dots span 192 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 0, 6, 0);
            ImageView imageView = new ImageView(mContext);
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_white);
            }

            mIndicatorGroup.addView(imageView, params);
        }

        // Every clickable area sends clicks to this class's onClick, which branches on the view
        // id.
        mYiZhenLayout.setOnClickListener(this);
        mTvConsult.setOnClickListener(this);
        mSubscribeLayout.setOnClickListener(this);
        mDiaryLayout.setOnClickListener(this);
        mUseDrugLayout.setOnClickListener(this);
        mOrderLayout.setOnClickListener(this);
        mIvPre.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mTvConsultBt.setOnClickListener(this);

        // Starts far from zero (8 * 100 = 800) so the user can swipe backwards hundreds of pages
        // and the dot stays aligned. initDataInfo applies the same index again after it sets the
        // adapter.
        mBannerCurrentItem = num * 100;
        mBannerViewPager.setCurrentItem(mBannerCurrentItem);
        mBannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // The view and event are handed to MobileDispatcher.monitorListener before the
                // listener's own logic, the same pattern as onClick.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/home/HomeServiceView$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // The touch state feeds MyTimerTask: down or move pauses auto-scroll and clears
                // the second counter, and up lets counting resume, so the banner moves about six
                // seconds after the finger is lifted.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        notOnDown = false;
                        arithmometer = 0;
                        break;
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
                // Returning false leaves the event unconsumed, so the ViewPager still handles
                // swipes itself.
                return false;
            }
        });

    }

    /**
     * 读取本地缓存，判断是否请求API
     *
     * @return
     */
    public boolean isCacheOrAPI() {
        // Compares the stored cache date with today's date, both formatted as yyyyMMdd, and the
        // stored user id with the logged-in user's id. Only when both match is the cache reused
        // and mBannerMap filled from it; otherwise the caller should request the API.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String today = simpleDateFormat.format(calendar.getTime());
        SharedPreferences sp = mContext.getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        String user_date = sp.getString("Date", "").trim();
        String user_id = sp.getString("userid", "").trim();
        // Prefixing "" turns the user id into a String so it compares with the stored "userid"
        // text written the same way in initBannerData.
        String login_user_id = "" + User.newInstance().getUserId();
        if (user_date.equals(today) && login_user_id.equals(user_id)) {
            UtilLog.i("read share");
            writeToMap();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取本地最新的doctorId
     */
    public String getMaxDoctorId() {
        // The key is the user id followed by "maxDoctorId", so a user id 42 reads "42maxDoctorId",
        // and an empty string comes back when nothing is cached.
        SharedPreferences sp = mContext.getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxDoctorId=" + sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxDoctorId", "");
    }

    /**
     * 获取本地最新的sourceId
     */
    public String getMaxSourceId() {
        // Same per-user key scheme as getMaxDoctorId, with the "maxSourceId" suffix.
        SharedPreferences sp = mContext.getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        UtilLog.e("getMaxSourceId=" + sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        return sp.getString(User.newInstance().getUserId() + "maxSourceId", "");
    }

    /**
     * Copies the cached banner slots from SHARE_BANNER into a new mBannerMap. All num (8) slots
     * are read whether or not the server sent that many, so unfilled slots map to empty strings.
     */
    public void writeToMap() {
        mBannerMap = new HashMap<String, String>();
        SharedPreferences sp = mContext.getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
        // Common fields are copied for every slot, including doctorName, which initBannerData
        // writes for every type.
        for (int i = 0; i < num; i++) {
            mBannerMap.put("id" + i, sp.getString("id" + i, ""));
            mBannerMap.put("type" + i, sp.getString("type" + i, ""));
            mBannerMap.put("title" + i, sp.getString("title" + i, ""));
            mBannerMap.put("imgUrl" + i, sp.getString("imgUrl" + i, ""));
            mBannerMap.put("hospitalFaculty" + i, sp.getString("hospitalFaculty" + i, ""));
            mBannerMap.put("doctorInfo" + i, sp.getString("doctorInfo" + i, ""));
            mBannerMap.put("doctorName" + i, sp.getString("doctorName" + i, ""));
            // Type-specific keys are read only for the types that initBannerData wrote them for;
            // the type is lower-cased here, as in the writer and the click handler.
            if (sp.getString("type" + i, "").toLowerCase().equals("thesis")) {
                mBannerMap.put("webViewUrl" + i, sp.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, sp.getString("content" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("touchthesis")) {
                mBannerMap.put("webViewUrl" + i, sp.getString("webViewUrl" + i, ""));
                mBannerMap.put("content" + i, sp.getString("content" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("doctor")) {
                mBannerMap.put("doctorSpecialize" + i, sp.getString("doctorSpecialize" + i, ""));
                mBannerMap.put("doctorId" + i, sp.getString("doctorId" + i, ""));
                UtilLog.i("doctorSpecialize=" + sp.getString("doctorSpecialize" + i, ""));
            } else if (sp.getString("type" + i, "").toLowerCase().equals("flow")) {
                mBannerMap.put("doctorId" + i, sp.getString("doctorId" + i, ""));
                mBannerMap.put("patientId" + i, sp.getString("patientId" + i, ""));
                UtilLog.i("doctorId=" + sp.getString("doctorId" + i, ""));
                UtilLog.i("patientId=" + sp.getString("patientId" + i, ""));
            }
            UtilLog.i("id=" + sp.getString("id" + i, ""));
            UtilLog.i("type=" + sp.getString("type" + i, ""));
            UtilLog.i("title=" + sp.getString("title" + i, ""));
            UtilLog.i("imgUrl=" + sp.getString("imgUrl" + i, ""));
            UtilLog.i("hospitalFaculty=" + sp.getString("hospitalFaculty" + i, ""));
            UtilLog.i("doctorInfo=" + sp.getString("doctorInfo" + i, ""));
        }
        // The max ids go into the map under plain keys but are read from per-user keys, for
        // example "42maxDoctorId" for user 42.
        mBannerMap.put("maxDoctorId", sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        mBannerMap.put("maxSourceId", sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
        UtilLog.i("maxDoctorId=" + sp.getString(User.newInstance().getUserId() + "maxDoctorId", ""));
        UtilLog.i("maxSourceId=" + sp.getString(User.newInstance().getUserId() + "maxSourceId", ""));
    }

    @Override
    public void onClick(View v) {
        // The clicked view is handed to MobileDispatcher.monitorListener before the switch, as in
        // the banner touch listener.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/home/HomeServiceView", "onClick",
                "onClick(Landroid/view/View;)V");
        int viewId = v.getId();
        switch (viewId) {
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
            case R.id.layout_usedrug:
                UtilLog.d("onClick: tv_usedrug");
                MobclickAgent.onEvent(mContext, "UseDrug");
                goToUseDrug();
                break;
            case R.id.service_layout_order:
                MobclickAgent.onEvent(mContext, "FindDoctorToBooking");
                // Sets the global flag and hides the order badge after starting booking, so the
                // badge stays hidden on later inits through the check in initWidget.
                BookingHomeActivity.startActivity((Activity) mContext);
                HelperFactory.getInstance().getGlobalHelper().setServerOrder(true);
                mOrderNew.setVisibility(View.GONE);
                break;
            case R.id.service_layout_yizhen:
                UtilLog.d("onClick: YIZHEN");
                goToYiZhen();
                break;
            // The arrows only shift the guide index by one and let the pager move there. The start
            // index (list size * 100) leaves room to step back many times.
            case R.id.iv_pre:
                mGuideCurrentItem -= 1;
                mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                break;
            case R.id.iv_next:
                mGuideCurrentItem += 1;
                mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                break;
            // Same target as the free-consult entry, without its analytics event.
            case R.id.tv_consult_button:
                consultRedirect();
                break;
            default:
                break;
        }
    }

    private void goToYiZhen() {
        UtilLog.i("goToYiZhen==goToYiZhen==");
        MobclickAgent.onEvent(mContext, "UMengEventFreeTelServeEntrance");
        //第一次来显示引导页，如果非第一次，直接进入选渠道页。
        if (!HelperFactory.getInstance().getGlobalHelper().getYiZhen()) {
            HelperFactory.getInstance().getGlobalHelper().setYiZhen(true);
            mYiZhenNew.setVisibility(View.GONE);
            IntroduceActivity.startActivity((Activity) mContext);
        } else {
            ChannelChoiceActivity.startActivity((Activity) mContext);
        }
    }

    public void consultRedirect() {
        // Logged-in users go to PatientActivity with two empty strings; everyone else is sent to
        // mobile login instead.
        if (User.newInstance().isLogined()) {
            MobclickAgent.onEvent(mContext, "ServiceFreeResult");
            PatientActivity.startActivity((Activity) mContext, "", "");
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    public void goToUseDrug() {
        UtilLog.i("goToUseDrug==goToUseDrug==");
        // Sets the global flag and hides the badge only on the first call; once the flag is set,
        // later calls do nothing.
        if (!HelperFactory.getInstance().getGlobalHelper().getDiary()) {
            HelperFactory.getInstance().getGlobalHelper().setDiary(true);
            mUseDrugNew.setVisibility(View.GONE);
        }
    }

    public void subscribeRedirect() {
        if (User.newInstance().isLogined()) {
            Intent intent = new Intent(mContext, SubscribeActivity.class);
            mContext.startActivity(intent);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    public void diaryRedirect() {
        // A logged-in user with either stored patient id non-empty gets DiaryActivity; with both
        // empty it shows DiaryIntroduceActivity. Users who are not logged in get the login screen.
        if (User.newInstance().isLogined()) {
            SharedPreferences sp = mContext.getSharedPreferences(SHARE_CURRENT_USER, Context.MODE_PRIVATE);
            String patientId = sp.getString("patientId", "");
            String defPatientId = sp.getString("defPatientId", "");
            if (patientId.length() > 0 || defPatientId.length() > 0) {
                Intent intent = new Intent(mContext, DiaryActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, DiaryIntroduceActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity((Activity) mContext);
        }
    }

    /**
     * 更新banner指示点
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Expects a slot index 0..num-1. Exactly one dot is focused; a value outside that range
        // leaves all dots white.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.banner_dian_white);
            }
        }
    }

    /**
     * Called by the banner adapter with a slot index. It reads the slot's type from mBannerMap at
     * click time, so it sees the map most recently built by writeToMap.
     */
    private BannerViewPagerAdapter.SendDetailInfoListener SendDetailInfoListener = new BannerViewPagerAdapter.SendDetailInfoListener() {

        @Override
        public void SendDetailInfo(int position) {
            Intent intent = new Intent();
            // Does nothing while no banner data has been cached or loaded.
            if (mBannerMap != null && mBannerMap.size() > 0) {
                // The type is lower-cased before each match, so "Doctor" and "doctor" both open
                // the doctor page.
                String type = mBannerMap.get("type" + position);
                if (type.toLowerCase().equals("article")) {
                    intent.setClass(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", mBannerMap.get("id" + position));
                } else if (type.toLowerCase().equals("thesis")) {
                    intent.setClass(mContext, ThesisArticleDetailActivity.class);
                    intent.putExtra("articleId", mBannerMap.get("id" + position));
                } else if (type.toLowerCase().equals("touchthesis")) {
                    intent.setClass(mContext, SubscribeInterViewDetailActivity.class);
                    intent.putExtra("type", type);
                    // For "touchthesis" the id is read from the id key, as for the other article
                    // types.
                    intent.putExtra("articleId", mBannerMap.get("id" + position));
                    intent.putExtra("url", mBannerMap.get("webViewUrl" + position));
                    intent.putExtra("title", mBannerMap.get("title" + position));
                    intent.putExtra("content", mBannerMap.get("content" + position));
                } else if (type.toLowerCase().equals("flow")) {
                    intent.setClass(mContext, OtherFlowDetailActivity.class);
                    intent.putExtra("caseId", mBannerMap.get("id" + position));
                    intent.putExtra("caseType", "flow");
                    intent.putExtra("patientId", mBannerMap.get("patientId" + position));
                    intent.putExtra("doctorId", mBannerMap.get("doctorId" + position));
                    intent.putExtra("from", "other");
                } else if (type.toLowerCase().equals("doctor")) {
                    // The doctor page gets the slot's doctorId key, which initBannerData fills
                    // from the entry's id for doctor banners.
                    intent.setClass(mContext, DoctorHomeActivity.class);
                    intent.putExtra("doctorId", mBannerMap.get("doctorId" + position));
                    intent.putExtra("doctorName", mBannerMap.get("doctorName" + position));
                } else {
                    // Unknown types, including the empty type of an unfilled slot, start no
                    // activity.
                    return;
                }
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Auto-advance loop for the banner. Each second it counts only while no finger is on the
     * pager; after more than 5 counted seconds (the 6th tick) it moves one page and restarts the
     * count. Runs until isPauser is set by onPause or a newer task replaces it.
     */
    class MyTimerTask extends Thread {
        @Override
        public void run() {
            // MobileDispatcher.IxnodorThreadStart here pairs with IxnodorThreadEnd after the loop,
            // bracketing the thread's work.
            MobileDispatcher.IxnodorThreadStart();
            // isPauser, notOnDown and arithmometer are volatile fields shared with the UI thread;
            // the loop checks the flag only once per second, so the thread can outlive onPause by
            // up to about a second.
            while (!isPauser && mTimerTask == this) {
                SystemClock.sleep(1000);
                // While a finger is down, the tick is skipped without counting, so the counter
                // only grows through seconds with the pager untouched.
                if (!notOnDown) {
                    continue;
                }
                arithmometer++;
                if (arithmometer > 5) {
                    // The page change is posted to handler so the ViewPager is changed on the
                    // thread the Handler was created on, not on this background thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            // Wraps before incrementing so the index cannot overflow: at
                            // Integer.MAX_VALUE it becomes 0 and then 1.
                            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                                mBannerCurrentItem = 0;
                            }
                            mBannerCurrentItem++;
                            mBannerViewPager.setCurrentItem(mBannerCurrentItem);
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    });
                    // Resets right after posting, so the next move needs another six counted
                    // seconds.
                    arithmometer = 0;
                }
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            // Hands the thread object to MobileDispatcher.IxnodorThreadStart before the real
            // start.
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }

    ;
    private ScheduledExecutorService mBannerScheduledExecutorService;
    /**
     * Set by onPause and cleared by onResume. volatile makes the timer thread see the change on
     * its next one-second check.
     */
    private volatile boolean isPauser;
    /**
     * Seconds counted by MyTimerTask since the last move or touch; the touch listener resets it to
     * 0.
     */
    private volatile int arithmometer;
    /**
     * True while no finger is on the banner; set false on down and move, and true again on up.
     */
    private volatile boolean notOnDown = true;
    /**
     * The current timer thread. A thread whose own reference no longer matches this field exits
     * its loop.
     */
    private volatile MyTimerTask mTimerTask;

    /**
     * Advances the banner index on the calling thread, then sends BANNER_MSG so handler applies it
     * through setCurrentItem on the handler's thread.
     */
    public class BannerScrollTask implements Runnable {
        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            try {
                // Locks on the pager object, the same lock onPageSelected takes, so an increment
                // here and a swipe update do not interleave.
                synchronized (mBannerViewPager) {
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem++;
                    UtilLog.i("BannerScrollTask=" + mBannerCurrentItem);
                    Message msg = handler.obtainMessage();
                    msg.what = BANNER_MSG;
                    msg.sendToTarget();
                }
            } finally {
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this view; messages from background work are applied there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BANNER_MSG:
                    mBannerViewPager.setCurrentItem(mBannerCurrentItem);
                    break;
                case GUIDE_MSG:
                    mGuideViewPager.setCurrentItem(mGuideCurrentItem);
                    break;
                default:
                    break;
            }
        }
    };

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int index, float v, int i1) {

        }

        @Override
        public void onPageSelected(int index) {
            // Holds the pager lock while storing the swiped-to index, keeping BannerScrollTask's
            // increment consistent with user swipes.
            synchronized (mBannerViewPager) {
                mBannerCurrentItem = index;
                if (mBannerCurrentItem == Integer.MAX_VALUE) {
                    mBannerCurrentItem = 0;
                }
            }
            // Maps the absolute page to a dot: page 803 gives 803 % 8 = 3.
            setImageBackground(index % num);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private class GuidePagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Storing the swiped-to page makes the next arrow click step from where the user is.
            mGuideCurrentItem = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onResume() {
        // Clears the pause flag before starting the thread, so the new loop's first check passes.
        isPauser = false;
        // A new timer thread is started on every resume; an older thread still sleeping sees it
        // is no longer the current task and exits.
        mTimerTask = new MyTimerTask();
        mTimerTask.start();
        // Hides the badge again on resume if the flag was set while another screen was in front.
        if (HelperFactory.getInstance().getGlobalHelper().getYiZhen()) {
            mYiZhenNew.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The timer thread sees this within about a second and ends; a later onResume starts a
        // fresh one.
        isPauser = true;
        super.onPause();
    }

    public interface OnToBottomListener {
        void onBottom(boolean isBottom);
    }

    /**
     * The fragment calls this with server data and a flag naming what was fetched. NET_TYPE_RED
     * refreshes only the red points and leaves everything else alone.
     */
    public void initDataInfo(HomeMessageDataInfo homeMessageEntity, int flag) {
        UtilLog.i("flag=" + flag);
        if (flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_RED) {
            //红点
            initRedPoint(homeMessageEntity);
        } else {
            // Every other flag hides the guide area and consult button first; they reappear below
            // only for the message flags. With NET_TYPE_LIST nothing more happens.
            mGuideLayout.setVisibility(View.GONE);
            mTvConsultBt.setVisibility(View.GONE);
            if (flag != com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_LIST) {
                if (flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_ALL
                        || flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_MESSAGE_ALL) {
                    //banner 网络或者本地缓存
                    initBannerData(homeMessageEntity);
                }
                if (flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_ALL
                        || flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_LISTANDRED ||
                        flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_RED ||
                        flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_MESSAGE_RED ||
                        flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_MESSAGE_ALL) {
                    initRedPoint(homeMessageEntity);
                }
                //消息+红点，带引导按钮以及列表。
                if (flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_MESSAGE_ALL ||
                        flag == com.selvotec.android.homenew.HomeMessageListFragment.NET_TYPE_MESSAGE_RED ||
                        flag == HomeMessageListFragment.NET_TYPE_MESSAGE) {
                    // Makes the guide area and consult button visible, then builds the guide pager
                    // from the response.
                    mGuideLayout.setVisibility(View.VISIBLE);
                    mTvConsultBt.setVisibility(View.VISIBLE);
                    initGuideVp(homeMessageEntity);
                }
                // Red points are hidden for users who are not logged in, even after initRedPoint
                // showed them above.
                if (!User.newInstance().isLogined()) {
                    mIvSubscribeRedpoint.setVisibility(View.GONE);
                    mIvDiaryRedpoint.setVisibility(View.GONE);
                }
                //适配器
                mBannerViewPager.setAdapter(new BannerViewPagerAdapter(mContext,
                        num, mBannerMap, SendDetailInfoListener));
                //监听
                mBannerViewPager.setOnPageChangeListener(new BannerPagerChangerListener());
                // A new adapter is set on each call, so the stored index is applied again to keep
                // the page position and dot in step.
                mBannerViewPager.setCurrentItem(mBannerCurrentItem);
            }
        }

    }

    /**
     * 填充BannerViewpager的数据
     *
     * @param homeBannerEntity
     */
    private void initBannerData(HomeMessageDataInfo homeBannerEntity) {
        // A null response changes nothing, so an earlier cache and mBannerMap stay in place.
        if (homeBannerEntity != null) {
			/*
             * 存储到本地文件
			 */
            String maxDoctorId = "";
            String maxSourceId = "";
            // The max ids stay empty strings unless the whole content, bannerInfo and maxId chain
            // is present.
            if (homeBannerEntity.content != null && homeBannerEntity.content.bannerInfo != null && homeBannerEntity.content.bannerInfo.maxId != null) {
                maxDoctorId = homeBannerEntity.content.bannerInfo.maxId.maxDoctorId;
                maxSourceId = homeBannerEntity.content.bannerInfo.maxId.maxSourceId;
            }
            UtilLog.e("ApimaxDoctorId=" + maxDoctorId);
            UtilLog.e("ApimaxSourceId=" + maxSourceId);
            SharedPreferences sp = mContext.getSharedPreferences(SHARE_BANNER, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The clear is committed before new values are put, so every old slot key is removed
            // and a shorter new list leaves no stale slots behind.
            editor.clear().commit();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // The date and user id written here are what isCacheOrAPI compares on the next load to
            // decide whether the cache is reused.
            editor.putString("Date", simpleDateFormat.format(calendar.getTime()));
            editor.putString("userid", "" + User.newInstance().getUserId());
            editor.putString(User.newInstance().getUserId() + "maxDoctorId", maxDoctorId);
            editor.putString(User.newInstance().getUserId() + "maxSourceId", maxSourceId);
            if(homeBannerEntity.content != null && homeBannerEntity.content.bannerInfo!=null){
            // Each entry i goes to keys suffixed with i. writeToMap reads back only slots
            // 0..num-1, so entries past the eighth are stored but not shown.
            for (int i = 0; i < homeBannerEntity.content.bannerInfo.bannerContent.size(); i++) {
                String type = homeBannerEntity.content.bannerInfo.bannerContent.get(i).type;
                if (type.toLowerCase().equals("thesis")) {
                    editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).webViewUrl);
                    editor.putString("content" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).content);
                } else if (type.toLowerCase().equals("touchthesis")) {
                    editor.putString("webViewUrl" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).webViewUrl);
                    editor.putString("content" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).content);
                } else if (type.toLowerCase().equals("doctor")) {
                    editor.putString("doctorSpecialize" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorSpecialize);
                    editor.putString("doctorName" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorName);
                    // For doctor banners the doctorId key is filled from the entry's id, which the
                    // click listener later passes to the doctor page.
                    editor.putString("doctorId" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).id);
                } else if (type.toLowerCase().equals("flow")) {
                    editor.putString("doctorId" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorId);
                    editor.putString("patientId" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).patientId);
                }
                editor.putString("id" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).id);
                editor.putString("type" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).type);
                editor.putString("title" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).title);
                editor.putString("imgUrl" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).imgUrl);
                editor.putString("hospitalFaculty" + i,homeBannerEntity.content.bannerInfo.bannerContent.get(i).hospitalFaculty);
                editor.putString("doctorInfo" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorInfo);
                editor.putString("doctorName" + i, homeBannerEntity.content.bannerInfo.bannerContent.get(i).doctorName);
                // Each entry is committed inside the loop; the first commit also persists the
                // date, user id and max ids put before the loop.
                editor.commit();
            }
            // Rebuilds mBannerMap from the preferences just written, so the map and cache hold the
            // same data.
            writeToMap();
            }
        } else {
            UtilLog.i("homeBannerEntity is null");
        }
    }

    /**
     * 设置红点数据
     *
     * @param homeRedPointEntity
     */
    private void initRedPoint(HomeMessageDataInfo homeRedPointEntity) {
        // Both dots are hidden first, so a response without red-point data clears them.
        mIvSubscribeRedpoint.setVisibility(View.GONE);
        mIvDiaryRedpoint.setVisibility(View.GONE);
        if (homeRedPointEntity != null && homeRedPointEntity.content != null && homeRedPointEntity.content.redPoint != null) {
            Log.i("homelog", "initRedPOINT=" + homeRedPointEntity.content.redPoint.unReadCounts);
            if (!homeRedPointEntity.content.redPoint.unReadCounts.equals("0")) {
            }
            // Each dot is shown when its server flag is any string other than "0", for example "1"
            // or "2".
            if (!homeRedPointEntity.content.redPoint.isHaveBookingUnread.equals("0")) {
                mIvSubscribeRedpoint.setVisibility(View.VISIBLE);
            }
            if (!homeRedPointEntity.content.redPoint.isHaveDairyUnread.equals("0")) {
                mIvDiaryRedpoint.setVisibility(View.VISIBLE);
            }
            UtilLog.i(homeRedPointEntity.content.redPoint.unReadCounts);
            UtilLog.i(homeRedPointEntity.content.redPoint.isHaveDairyUnread);
            UtilLog.i(homeRedPointEntity.content.redPoint.isHaveBookingUnread);
        }
    }

    private void initGuideVp(HomeMessageDataInfo infos) {
        // The guide pages come from content.logout, and the adapter also receives the current time
        // in seconds.
        mGuideList = infos.content.logout;
        mGuideViewPager.setAdapter(new GuideViewPagerAdapter(mContext, mGuideList, System.currentTimeMillis()/1000));
        if (mGuideList != null && mGuideList.size() > 0) {
            // Starts mid-range for looping, for example 3 entries give page 300. With a null or
            // empty list, the previous index is kept.
            mGuideCurrentItem = mGuideList.size() * 100;
        }
        mGuideViewPager.setCurrentItem(mGuideCurrentItem);
        // The listener keeps mGuideCurrentItem matched to swipes, so the arrow buttons move
        // relative to the visible page.
        mGuideViewPager.setOnPageChangeListener(new GuidePagerChangerListener());
    }

}

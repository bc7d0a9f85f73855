/*
 * Shows a hospital department page with an intro line, an auto-advancing banner, expert team and
 * service star blocks, and two or three tabbed doctor lists under a scrollable header.
 * onViewCreated injects the views, sets up the scroll layout and the banner timer, and then
 * requests the department's base info. The response passes through received into setData, which
 * fills every block and builds the tab pager. The banner timer shares mBannerCurrentItem, isPause
 * and notOnDown with the lifecycle callbacks and the banner touch listener, which start and stop
 * it. setData and the collect requests update the share and collect items made in
 * onTitleBarCreated.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.CollectionNewEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.adapter.SectionBannerNewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoNewEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoNewEntity.SectionBasicInfo.BannerInfo;
import com.selvotec.ptt.section.SectionConsultationDoctorListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.section.fragment.SectionDoctorListFragment;
import com.selvotec.ptt.section.SectionRecommondDoctorListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.SectionExpertTeamLayout;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.SectionServiceStarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 科室详情
 * Description：科室详情
 */
public class SectionDetailNewNewActivity extends BaseActivity implements OnListViewScrollListener {
    @InjectView(R.id.ll_banner_notice_point)
    public LinearLayout ll_bannerNoticePoint;

    @InjectView(R.id.rl_banner)
    public RelativeLayout rl_banner;

    @InjectView(R.id.viewpager_banner)
    public ViewPager vp_banner;
    @InjectView(R.id.tv_section_introduce)
    public TextView sectionIntroduce;
    @InjectView(R.id.tv_hospital_name)
    public TextView hospitalName;
    @InjectView(R.id.service_star_layout)
    SectionServiceStarLayout serviceStarLayout;
    @InjectView(R.id.expert_team_layout)
    SectionExpertTeamLayout mTeamLayout;
    @InjectView(R.id.ll_basic_info)
    LinearLayout basicInfo;
    @InjectView(R.id.v_shadow)
    View shadow;
    /**
     * Parsed base-info response. It stays null until a request succeeds, so the click handlers
     * check it before use.
     */
    private SectionBasicInfoNewEntity mBasicInfoEntity;
    private Handler mHandler;
    /**
     * Banner count, set in setBannerData. It is the modulus that maps pager positions to banners
     * and to dots.
     */
    private int num;
    /**
     * Delay in milliseconds between automatic banner advances. The first advance after resume or
     * after a touch ends also waits this long.
     */
    private static final long INTERVAL_TIME = 5000;
    private TitleBarItem mBtnShare;
    private WebShareBuilder mShareBuilder;
    private String hospitalFacultyId;
    /**
     * Self-reposting advance step built in initBannerAnimation. cancelBannerAnimation removes this
     * same instance.
     */
    private Runnable mRunnable = null;
    /**
     * False while a finger is down or moving on the banner. While it is false, the runnable
     * neither advances nor reposts.
     */
    private boolean notOnDown = true;
    private ImageView[] mTips;
    private boolean isPause;
    /**
     * Virtual pager position of the banner. The runnable and onPageSelected write it, and
     * BannerHandler reads it.
     */
    private int mBannerCurrentItem = 0;
    private TitleBarItem mRightItem;
    private boolean hasCollected;
    /**
     * Blocks a second collect request while one is pending. A click sets it false, and every
     * request callback sets it back to true.
     */
    private boolean isCollectedIconClickable = true;

    @InjectView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    /**
     * Tab titles. setData fills them in the same order as the fragments in initViewPager, so
     * getPageTitle matches each page.
     */
    private List<String> titleArrays;

    @InjectView(R.id.tab_strip)
    public PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.viewpager_section)
    public ViewPager viewpager_section_detail;
    private List<Fragment> mFragmentList;
    private int mCurrentItemPosition = 0;

    private boolean flag = true;
    private float startY = 0;
    /**
     * Server flag from the base info. Only the exact string "1" adds the third tab.
     */
    private String isHasBusinessDoctor;
    private SectionConsultationDoctorListFragment sectionConsultationDoctorListFragment;
    private SectionDoctorListFragment mDoctorListFragment;
    private SectionRecommondDoctorListFragment mRecommondDoctorListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section_detail_new_new;
    }

    @Override
    protected void onViewCreated(View containerView) {
        // Injection must come first, because initScrollLayout and the click listener below use the
        // injected fields.
        ButterKnife.inject(this, containerView);
        titleArrays = new ArrayList<>();
        // Department id put in the intent by startSectionDetailActivity. It is sent with the
        // base-info request and reused by several navigation handlers.
        hospitalFacultyId = getIntent().getStringExtra("hospitalFacultyId");
        initScrollLayout();
        initBannerAnimation();
        doRequestSectionBasicInfo();
        // 基本信息点击事件
        sectionIntroduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A click before the base info arrives, or when the department id is empty, does
                // nothing.
                if (mBasicInfoEntity != null && StringUtils.isNotEmpty(mBasicInfoEntity.getHospitalFacultyid())) {
                    UmengUtil.umengClick(SectionDetailNewNewActivity.this, "departmentpage_departmentinfoclick");
                    HospitalFacultyIntroActivity.startHospitalFacltyIntroActivity(SectionDetailNewNewActivity.this, mBasicInfoEntity.getHospitalFacultyid());
                }
            }
        });
    }

    @TargetApi(14)
    private void initScrollLayout() {
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Each call asks getContentView() whether it can scroll in the given direction;
                // the inner lists are not asked.
                View topScroll = getContentView();
                return topScroll.canScrollVertically(direction);
            }
        });
        mScrollableLayout.setAutoMaxScroll(true);
        mScrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                UtilLog.d("scroll onScrollChanged ......" + "y = " + y + " ;oldy =" + oldY + ";maxy = " + maxY);
                float tabsTranslationY;
                // Below maxY the tab strip moves with the header. At or past maxY the strip is
                // shifted down by the overshoot, so it stays in place. For example, y 450 with
                // maxY 400 gives a translation of 50.
                if (y < maxY) {
                    tabsTranslationY = 0;
                    mScrollableLayout.setSelfUpdateScroll(false);
                } else {
                    tabsTranslationY = y - maxY;
                    mScrollableLayout.setSelfUpdateScroll(true);
                }
                mTabStrip.setTranslationY(tabsTranslationY);
            }
        });
    }

    private void initBannerAnimation() {
        // The handler is created only once; later calls reuse it.
        if (mHandler == null)
            mHandler = new BannerHandler(this);
        mRunnable = new Runnable() {
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // Advances one page and reschedules itself only while the activity is resumed and
                // the banner is not touched. Otherwise the chain ends until startBannerAnimation
                // posts the runnable again.
                if (!isPause && notOnDown) {
                    // Wraps before the increment so the index cannot overflow: MAX_VALUE becomes 0
                    // and then 1.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem = mBannerCurrentItem + 1;
                    // For example, with three banners starting at 1500 the step moves to 1501, and
                    // onPageSelected then lights dot 1501 % 3 = 1.
                    vp_banner.setCurrentItem(mBannerCurrentItem);
                    mHandler.postDelayed(mRunnable, INTERVAL_TIME);
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "departmentpage");
        // Both flags are reset before the timer starts; otherwise the first run would skip its
        // work and never repost.
        isPause = false;
        notOnDown = true;
        startBannerAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "departmentpage");
        isPause = true;
        // Removes the pending step, so no page change runs while the activity is paused.
        cancelBannerAnimation();
    }

    private void startBannerAnimation() {
        // Posts with the full delay. Two posts without a cancel between them would queue two
        // self-reposting chains, which is why the touch handler cancels first.
        if (mHandler != null)
            mHandler.postDelayed(mRunnable, INTERVAL_TIME);
    }

    private void cancelBannerAnimation() {
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title comes from the sectionName extra set by startSectionDetailActivity.
        String name = getIntent().getStringExtra("sectionName");
        titlebar.setTitle(name);
        mBtnShare = titlebar.newRightItem();
        mBtnShare.setIcon(R.drawable.ptt_share_hospital);
        mBtnShare.setOnClickListener(onShareClick);
        // The collect item starts with the uncollected icon; setData switches it once the server
        // reports a booking.
        mRightItem = titlebar.newRightItem();
        mRightItem.setIcon(R.drawable.ptt_uncollect);
        if (isCollectedIconClickable)
            mRightItem.setOnClickListener(new RightItemClickListener(mRightItem));
    }

    private void doRequestSectionBasicInfo() {
        // 科室基本信息
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("hospital_getHospitalFacultyBaseInfo")
                .put("hospitalFacultyId", hospitalFacultyId)
                .put("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "")
                .clazz(SectionBasicInfoNewEntity.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // The response is passed to received on the activity instance.
                        SectionDetailNewNewActivity.this.received(id, request, entity);
                    }
                }).request();
    }

    private void received(long id, BaseRequest request, ResponseEntity entity) {
        // Status 3 is set first on every reply; a failure then replaces it with 4.
        setStatus(3);
        // A null entity or a nonzero errorCode counts as failure and leaves mBasicInfoEntity
        // unchanged.
        if (entity != null && entity.errorCode == 0) {
            mBasicInfoEntity = (SectionBasicInfoNewEntity) entity;
            // setData reads fields of mBasicInfoEntity, so it runs only after the cast entity has
            // been stored.
            setData();
        } else {
            setStatus(4);
        }
    }

    private void setData() {
        // The page counts as collected only when isHasBooking equals 1; any other value shows the
        // uncollected icon.
        hasCollected = mBasicInfoEntity.getIsHasBooking() == 1;
        if (hasCollected && mRightItem != null) {
            mRightItem.setIcon(R.drawable.ptt_collect);
        } else {
            mRightItem.setIcon(R.drawable.ptt_uncollect);
        }
        // The share item is shown only when the response carries share info. The builder made here
        // is what onShareClick opens.
        ShareInfoEntity shareInfo = mBasicInfoEntity.content.shareInfo;
        if (shareInfo != null) {
            mShareBuilder = new WebShareBuilder(this)
                    .setTitle(shareInfo.shareTitle)
                    .setText(shareInfo.shareContent)
                    .setUrl(shareInfo.shareUrl);
            mBtnShare.getContentView().setVisibility(View.VISIBLE);
        } else {
            mBtnShare.getContentView().setVisibility(View.GONE);
        }
        // The hospital name is wrapped in parentheses, and getHospitalName returns the text with
        // them.
        hospitalName.setText("(" + mBasicInfoEntity.getHospitalName() + ")");
        if (mBasicInfoEntity.getIsShowIntro() == 1) {
            sectionIntroduce.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the intro's space in the layout, while GONE would remove it.
            sectionIntroduce.setVisibility(View.INVISIBLE);
        }
        // The banner is set up before the blocks below it and before the pager.
        setBannerData();
        // 显示专家团信息
        initExpertTeamView();
        // 显示服务明星信息
        initServiceStar();
        isHasBusinessDoctor = mBasicInfoEntity.getIsHasBusinessDoctor();
        // Titles are added before initViewPager, so every page has a title at the same index. For
        // example, flag "1" gives three titles and three fragments, and any other value gives two.
        if (!TextUtils.isEmpty(isHasBusinessDoctor) && isHasBusinessDoctor.equals("1")) {
            titleArrays.addAll(Arrays.asList("医生列表", "推荐医生", "外院会诊专家"));
            initViewPager(3);
        } else {
            titleArrays.addAll(Arrays.asList("医生列表", "推荐医生"));
            initViewPager(2);
        }
    }

    /**
     * @Title: initExpertTeamView
     * @Description: 显示专家团信息
     */
    private void initExpertTeamView() {
        // The team block is shown only for a non-empty team list.
        if (mBasicInfoEntity.getDoctorTeam() != null && !mBasicInfoEntity.getDoctorTeam().isEmpty()) {
            mTeamLayout.setVisibility(View.VISIBLE);
            mTeamLayout.setTeamData(this, mBasicInfoEntity.getDoctorTeam(), mBasicInfoEntity.getName(), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$7",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(SectionDetailNewNewActivity.this, "diseasepage_dctorteammore");
                    // When the department id is empty, the more button does nothing beyond the
                    // tracking call.
                    if (!TextUtils.isEmpty(hospitalFacultyId)) {
                        DoctorHomeTeamListActivity.startTeamListActivity(SectionDetailNewNewActivity.this, "", mBasicInfoEntity.getName(), "", "", "", hospitalFacultyId, "", "2");
                    }
                }
            });
        } else {
            mTeamLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @Title: initServiceStar
     * @Description: 显示服务明星信息
     */
    private void initServiceStar() {
        // A null or empty star list hides the block.
        if (mBasicInfoEntity.getServiceStar() == null || mBasicInfoEntity.getServiceStar().size() == 0) {
            serviceStarLayout.setVisibility(View.GONE);
        } else {
            serviceStarLayout.setVisibility(View.VISIBLE);
            // getServiceStarList converts the server entries into display entities before they are
            // shown.
            serviceStarLayout.setServiceStarData(this, getServiceStarList(mBasicInfoEntity.getServiceStar()), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$8",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(SectionDetailNewNewActivity.this, "doctor_servicestar_hospitaldepartment_more");
                    // Opens the department ranking with the id, hospital name and department name
                    // from this page.
                    RankSectionActivity.startActivity(SectionDetailNewNewActivity.this, hospitalFacultyId, mBasicInfoEntity.getHospitalName(), mBasicInfoEntity.getName());
                }
            });
        }
    }

    private void setBannerData() {
        List<BannerInfo> bannerInfos = mBasicInfoEntity.getBanner();
        // With no banners, the banner area is hidden and the method returns before num, the dots
        // and the adapter are set.
        if (bannerInfos == null || bannerInfos.size() <= 0) {
            rl_banner.setVisibility(View.GONE);
            return;
        }
        num = mBasicInfoEntity.getBanner().size();
        // initBannerView creates num dots and sets the start index that the setCurrentItem call
        // below uses.
        initBannerView();
        setBannerAdapter(bannerInfos);
        // 触屏监听
        vp_banner.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$9",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Down and move pause auto-advance. Up or cancel clears that pause and restarts
                // the timer, cancelling first so only one chain of posts exists.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        notOnDown = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        notOnDown = true;
                        cancelBannerAnimation();
                        startBannerAnimation();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        notOnDown = false;
                        break;
                }
                // Returns false so the ViewPager still receives the touch and handles swiping. The
                // handler records the touch state and restarts auto-advance when the touch ends.
                return false;
            }
        });
        // 页面改变监听
        vp_banner.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mBannerCurrentItem = position;
                // When the position equals num * 100, the stored index resets to 0, but the dot
                // still uses the raw position.
                if (mBannerCurrentItem == num * 100)
                    mBannerCurrentItem = 0;
                // position % num maps the virtual page to a banner; for example, position 1502
                // with 3 banners lights dot 2.
                setImageBackground(position % num);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * state滑动中的状态 有三种状态（0，1，2） 1：正在滑动 2：滑动完毕 0：什么都没做
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1:// 手势滑动
                        break;
                    case 2:// 界面切换
                        break;
                    case 0:// 滑动结束
                        break;
                }
            }
        });
        // Jumps to the start index chosen in initBannerView, then shows the banner area.
        vp_banner.setCurrentItem(mBannerCurrentItem);
        rl_banner.setVisibility(View.VISIBLE);

    }

    /**
     * 设置banner适配器及点击跳转
     */
    private void setBannerAdapter(List<BannerInfo> bannerInfos) {
        // The adapter gets the banner list and a callback that receives the tapped page position.
        vp_banner.setAdapter(new SectionBannerNewAdapter(this, bannerInfos, new SectionBannerNewAdapter.IClickImageViewListener() {

            @Override
            public void SendDetailInfo(int position) {
                Intent intent = new Intent();
                // The NEW_TASK flag is added before the target is chosen, so it applies to every
                // branch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same modulus as onPageSelected maps the tapped virtual page back to its
                // banner.
                BannerInfo entity = mBasicInfoEntity.getBanner().get(position % num);
                String type = entity.getType();
                // The type is compared in lowercase and picks the target screen. An unknown type
                // falls through to the web view with the banner's URL and title.
                if (type.toLowerCase().equals("article")) {
                    // articleType "5" opens the video screen and "3" the audio screen. Any other
                    // article value opens the generic article detail with the type attached.
                    if ("5".equals(entity.articleType.toLowerCase())) {
                        intent.setClass(SectionDetailNewNewActivity.this, VideoArticleActivity.class);
                        intent.putExtra("articleId", entity.getId());
                    } else if ("3".equals(entity.articleType.toLowerCase())) {
                        intent.setClass(SectionDetailNewNewActivity.this, AudioExplainActivity.class);
                        intent.putExtra("articleId", entity.getId());
                    } else {
                        intent.setClass(SectionDetailNewNewActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("articleId", entity.getId());
                    }
                } else if (type.toLowerCase().equals("thesis")) {
                    intent.setClass(SectionDetailNewNewActivity.this, ThesisArticleDetailActivity.class);
                    intent.putExtra("articleId", entity.getId());
                } else if (type.toLowerCase().equals("touchthesis")) {
                    intent.setClass(SectionDetailNewNewActivity.this, SubscribeInterViewDetailActivity.class);
                    intent.putExtra("articleId", entity.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("url", entity.getWebViewUrl());
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("content", entity.getContent());
                } else if (type.toLowerCase().equals("flow")) {
                    // A flow banner passes the case id together with the patient and doctor ids.
                    intent.setClass(SectionDetailNewNewActivity.this, OtherFlowDetailActivity.class);
                    intent.putExtra("from", "other");
                    intent.putExtra("caseId", entity.getId());
                    intent.putExtra("caseType", "flow");
                    intent.putExtra("patientId", entity.getPatientId());
                    intent.putExtra("doctorId", entity.getDoctorId());
                } else if (type.toLowerCase().equals("doctor")) {
                    intent.setClass(SectionDetailNewNewActivity.this, DoctorHomeActivity.class);
                    intent.setClass(SectionDetailNewNewActivity.this, DoctorHomeActivity.class);
                    intent.putExtra("doctorId", entity.getId());
                    intent.putExtra("doctorName", entity.getDoctorName());
                } else {
                    intent.setClass(SectionDetailNewNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", entity.getWebViewUrl());
                    intent.putExtra("title", entity.getTitle());
                }
                // Every branch sets a target class, so an intent is always started.
                startActivity(intent);
            }
        }));

    }

    /**
     * 注释内容：初始化广告页面
     */
    private void initBannerView() {
        ll_bannerNoticePoint.removeAllViews();
        // Creates one dot per banner, 12 by 12 pixels with 6 pixels on each side; only the first
        // starts focused.
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            LayoutParams layoutParams = new LayoutParams(12, 12);
            layoutParams.setMargins(6, 0, 6, 0);
            // Dots are built with the application-wide context from HelperFactory rather than the
            // activity.
            ImageView imageView = new ImageView(HelperFactory.getInstance().getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            ll_bannerNoticePoint.addView(imageView, layoutParams);
        }
        // With a single banner there is nothing to page between, so the dots are hidden.
        if (num == 1) {
            ll_bannerNoticePoint.setVisibility(View.GONE);
        } else {
            ll_bannerNoticePoint.setVisibility(View.VISIBLE);
        }
        // The start index is a multiple of num, so position % num gives banner 0 and the first dot
        // matches; for example, 3 banners start at 1500.
        mBannerCurrentItem = num * 500;
    }

    /**
     * 注释内容：更新banner指示点
     */
    private void setImageBackground(int selectItems) {
        // Exactly one dot is focused when selectItems is in 0..num-1; an out-of-range value leaves
        // every dot white.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }

        }
    }

    /**
     * 服务之星数据转换
     */
    private List<ServiceStarEntity> getServiceStarList(List<SectionBasicInfoNewEntity.SectionBasicInfo.WXServiceStartEntity> list) {
        List<ServiceStarEntity> serviceList = new ArrayList<>();
        // Builds one entry per server item, in order. A blank speciality becomes an empty string,
        // while the experience line always has its prefix and suffix.
        for (SectionBasicInfoNewEntity.SectionBasicInfo.WXServiceStartEntity entity : list) {

            serviceList.add(new ServiceStarEntity(entity.getDoctorName(), entity.getDoctorGrade(), "",
                    StringUtils.isNotBlank(entity.getStrSpeciality()) ? "经验分布:" + entity.getStrSpeciality() : "", "诊治过的患者:" + entity.getExperience()
                    + "例", entity.getImgUrl(), entity.getDoctorId(), HospitalHomeActivity.TYPE_SECTION));
        }
        return serviceList;
    }

    /**
     * Builds count pages in a fixed order: 0 is the doctor list, 1 the recommended list and 2 the
     * consultation list. setData passes only 2 or 3. Each fragment reports its list scrolling back
     * through onScroll.
     */
    public void initViewPager(int count) {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0:
                    mDoctorListFragment = new SectionDoctorListFragment();
                    mDoctorListFragment.setListViewOnScrollListener(SectionDetailNewNewActivity.this);
                    mFragmentList.add(mDoctorListFragment);
                    break;
                case 1:
                    mRecommondDoctorListFragment = new SectionRecommondDoctorListFragment();
                    mRecommondDoctorListFragment.setListViewOnScrollListener(SectionDetailNewNewActivity.this);
                    mFragmentList.add(mRecommondDoctorListFragment);
                    break;
                case 2:
                    sectionConsultationDoctorListFragment = new SectionConsultationDoctorListFragment();
                    sectionConsultationDoctorListFragment.setListViewOnScrollListener(SectionDetailNewNewActivity.this);
                    mFragmentList.add(sectionConsultationDoctorListFragment);
                    break;
            }
        }
        SectionDetailPagerAdapter adapter = new SectionDetailPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit of 4 is above the page count, so every page is created and kept when it is off
        // screen.
        viewpager_section_detail.setOffscreenPageLimit(4);
        viewpager_section_detail.setAdapter(adapter);
        // The strip is bound after the adapter is set, so it reads its tabs from getCount and
        // getPageTitle.
        mTabStrip.setViewPager(viewpager_section_detail);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The new page's list scrolls to basicInfo's height plus its translation minus
                // 100dp. For example, height 600, translation -200 and 100dp as 300px give 100.
                mCurrentItemPosition = position;
                switch (position) {
                    case 0:
                        UmengUtil.umengClick(SectionDetailNewNewActivity.this, "departmentpage_doctorlistclick");
                        mDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils
                                .dp2px(HelperFactory.getInstance().getContext(), 100)));

                        break;
                    case 1:
                        UmengUtil.umengClick(SectionDetailNewNewActivity.this, "departmentpage_recommenddoctorclick");
                        mRecommondDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils
                                .dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    case 2:
                        // This case is reachable only when three pages were built.
                        sectionConsultationDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils
                                .dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Styling is applied after the strip is bound to the pager.
        setTabsValue();
    }

    private void setTabsValue() {
        // The strip's sizes are converted from dp or sp to pixels with the current display
        // metrics.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabStrip.setShouldExpand(true);
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, dm));
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm));
        mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, dm));
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        mTabStrip.setUnderlineColor(Color.parseColor("#dcdcdc"));
        mTabStrip.setTabBackground(0);
    }

    /**
     * Collect toggle. It checks the network, the loaded data and the login, then sends a cancel or
     * an add request depending on hasCollected. Further clicks are blocked until the reply
     * arrives.
     */
    private class RightItemClickListener implements OnClickListener {

        TitleBarItem rightItem;

        public RightItemClickListener(TitleBarItem item) {
            rightItem = item;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$RightItemClickListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Without a network connection the click only shows a toast.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            // There is nothing to collect until base info with a department id has loaded.
            if (mBasicInfoEntity == null || TextUtils.isEmpty(mBasicInfoEntity.getHospitalFacultyid()))
                return;
            if (!User.newInstance().isLogined()) {
                // A logged-out user is sent to login; no request is made and the guard flag is
                // unchanged.
                LoginActivity.start(SectionDetailNewNewActivity.this, -1, null, null);
            } else {
                if (!isCollectedIconClickable)
                    return;
                // Cleared before the request is built, so a second tap during the request returns
                // early.
                isCollectedIconClickable = false;
                if (hasCollected) {
                    UmengUtil.umengClick(SectionDetailNewNewActivity.this, "departmentpage_collectionclick");
                    BaseRequest.Builder cancelBookingBuilder = new BaseRequest.Builder();
                    cancelBookingBuilder.api(CollectionNetRequest.CANCLE_API).put("relatedId", mBasicInfoEntity.getHospitalFacultyid()).put("type", "4")
                            .clazz(CollectionNewEntity.class).callback(new RequestCallback() {

                        @Override
                        public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                            // Re-enabled after any reply, including a null or error reply, so the
                            // button unlocks whenever a response comes back.
                            isCollectedIconClickable = true;
                            if (entity != null) {
                                // A nonzero code shows the server message and keeps the current
                                // collected state.
                                if (entity.errorCode != 0) {
                                    ToastUtil.longShow(entity.msg);
                                } else if (entity.errorCode == 0) {
                                    ToastUtil.longShow("取消收藏");
                                    rightItem.setIcon(R.drawable.ptt_uncollect);
                                    hasCollected = false;
                                }
                            }
                        }
                    });
                    cancelBookingBuilder.request();
                } else {
                    BaseRequest.Builder addBookingBuilder = new BaseRequest.Builder();
                    addBookingBuilder.api(CollectionNetRequest.ADD_API).put("relatedId", mBasicInfoEntity.getHospitalFacultyid()).put("type", "4")
                            .clazz(CollectionNewEntity.class).callback(new RequestCallback() {

                        @Override
                        public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                            isCollectedIconClickable = true;
                            if (entity != null) {
                                // A nonzero code shows the server message and leaves hasCollected
                                // false.
                                if (entity.errorCode != 0) {
                                    ToastUtil.longShow(entity.msg);
                                } else {
                                    CollectionNewEntity collectionEntity = (CollectionNewEntity) entity;
                                    // The add counts only when the returned collectionId equals
                                    // this department's id; otherwise nothing changes and no toast
                                    // is shown.
                                    if (entity.errorCode == 0 && collectionEntity.getContent() != null
                                            && collectionEntity.getContent().collectionId.equals(mBasicInfoEntity.getHospitalFacultyid())) {
                                        ToastUtil.longShow("收藏成功");
                                        rightItem.setIcon(R.drawable.ptt_collect);
                                        hasCollected = true;
                                    }
                                }
                            }
                        }
                    });
                    addBookingBuilder.request();
                }
            }
        }
    }

    /**
     * 分享按钮点击事件
     */
    private OnClickListener onShareClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/section/activity/SectionDetailNewNewActivity$5", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Before share info arrives, or when the response had none, the click does nothing.
            if (mShareBuilder != null) {
                mShareBuilder.setDefaultSharemedias().openShareBoard();
            }
        }
    };

    /**
     * Serves the prebuilt fragment list in order and takes its tab titles from the activity's
     * titleArrays.
     */
    class SectionDetailPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> list;

        public SectionDetailPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public long getItemId(int position) {
            // The id names the fragment's tag, so it stays the same for a position; a new id would
            // make FragmentPagerAdapter add the same fragment instance a second time.
            return position;
        }

        @Override
        public int getCount() {
            // The page count is the size of the list passed in, either 2 or 3 here.
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance each time rather than creating a new one.
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's list, which was filled in the same order as the
            // fragments.
            return titleArrays.get(position);
        }
    }

    public String getHospitalName() {
        // Returns the displayed text, so after setData it includes the surrounding parentheses.
        return hospitalName.getText().toString();
    }

    /**
     * Both overloads put the same two extras, which onViewCreated and onTitleBarCreated read back.
     */
    public static void startSectionDetailActivity(Activity activity, String sectionName, String hospitalFacultyId) {
        Intent intent = new Intent(activity, SectionDetailNewNewActivity.class);
        intent.putExtra("sectionName", sectionName);
        intent.putExtra("hospitalFacultyId", hospitalFacultyId);
        activity.startActivity(intent);
    }

    public static void startSectionDetailActivity(Context activity, String sectionName, String hospitalFacultyId) {
        Intent intent = new Intent(activity, SectionDetailNewNewActivity.class);
        intent.putExtra("sectionName", sectionName);
        intent.putExtra("hospitalFacultyId", hospitalFacultyId);
        activity.startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only events from the page currently shown, with a non-empty list, update the layout. A
        // first-child top of 0 turns selfUpdateScroll off, and any other offset turns it on.
        if (viewpager_section_detail.getCurrentItem() == pagePosition && totalItemCount != 0) {
            int newScrollY = getTopItemScrollY(view);
            if (newScrollY == 0) {
                mScrollableLayout.setSelfUpdateScroll(false);
            } else {
                mScrollableLayout.setSelfUpdateScroll(true);
            }
        }
    }

    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;
    private int phoneStatusHeight;

    /**
     * Returns the first visible child's top, or 0 for a null or empty list; a child scrolled 30
     * pixels past the list edge gives -30.
     */
    private int getTopItemScrollY(AbsListView listView) {
        if (listView == null || listView.getChildAt(0) == null) {
            return 0;
        }

        View mChildView = listView.getChildAt(0);
        int top = mChildView.getTop();

        return top;
    }

    /**
     * Estimates total scroll as -top plus first visible position times the first child's height,
     * adding basicInfo's height once position 1 or later is first. For example, position 2, top
     * -30, height 100 and header 500 give 730. This holds only when rows share one height.
     */
    public int getScrollY(AbsListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = basicInfo.getHeight();
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    public void setShadow(boolean isShadow){
        // true shows the shadow view, and false removes it from the layout.
        if(isShadow){
            shadow.setVisibility(View.VISIBLE);
        }else{
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * activity alive.
     */
    private static class BannerHandler extends Handler {
        WeakReference<SectionDetailNewNewActivity> mActivityWeakReference;

        public BannerHandler(SectionDetailNewNewActivity activity) {
            mActivityWeakReference = new WeakReference<SectionDetailNewNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SectionDetailNewNewActivity activity = mActivityWeakReference.get();
            // If the activity has been collected, the message is dropped; otherwise the banner
            // moves to the stored index.
            if (activity != null) {
                activity.vp_banner.setCurrentItem(activity.mBannerCurrentItem);
            }
        }
    }

}

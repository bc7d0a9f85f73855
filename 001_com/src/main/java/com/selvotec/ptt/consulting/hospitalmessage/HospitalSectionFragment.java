/*
 * Drives a hospital page: a header with basic info, an auto-advancing banner and a collect toggle
 * sits above a ViewPager of two or three list fragments, and the header slides up as the active
 * list scrolls. init binds the views, builds the banner timer runnable, reads hospitalId and
 * hospitalName from the activity intent and queues GetHospitalBasicInfoAPI; refresh and login
 * events queue the same request again. initBanner reads mBasicInfoEntity to build the banner dots
 * and adapter, then picks the tab count from the business-doctor flag and calls initViewPager. The
 * tab lists report scrolling through onScroll, which translates basicInfo and sectionName, while
 * vertical drags on the service grid are pushed into every list through moveList. Banner cycling
 * shares mBannerCurrentItem, notOnDown and isPauser and is started and stopped by the fragment
 * resume and pause callbacks.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.HospitalGridviewAdapter;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.consulting.entity.HospitalMeassageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.selvotec.ptt.consulting.hospitaltingzhen.TingZhenDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;

/**
 * 医院基本信息
 */

public class HospitalSectionFragment extends AbsBaseFragment implements OnListViewScrollListener {
    @InjectView(R.id.viewpager_section_detail)
    public ViewPager viewpager_section_detail;

    @InjectView (R.id.ll_banner_notice_point)
    public LinearLayout ll_bannerNoticePoint;

    @InjectView (R.id.rl_banner)
    public RelativeLayout rl_banner;

    @InjectView (R.id.viewpager_banner)
    public ViewPager vp_banner;
    @InjectView (R.id.tv_section_name)
    public TextView sectionName;

    @InjectView (R.id.tv_title_hint)
    public TextView titleHint;

    @InjectView (R.id.rl_title)
    public RelativeLayout layoutTitle;

    /**
     * PagerSlidingTabStrip的实例
     */
    @InjectView(R.id.tabstrip)
    public PagerSlidingTabStrip mTabStrip;

    /**
     * Tab fragments in pager order: division list, doctor list, then the consultation list when
     * three tabs are built. Rebuilt from scratch by each initViewPager call.
     */
    private List<Fragment> list;

    @InjectView(R.id.layout_basic_info)
    public FrameLayout basicInfo;
    /**
     * 医院等级名称
     */
    @InjectView(R.id.hospital_section_grade)
    public TextView hospitalGrade;
    /**
     * 医院所在的地名
     */
    @InjectView(R.id.hospital_location_tv)
    public TextView hospitalLocation;

    @InjectView(R.id.location_details_line)
    public View line;

    /**
     * 接诊时间
     */
    @InjectView(R.id.house_call_time)
    public TextView houseCallTime;

    @InjectView(R.id.house_call_message)
    public RelativeLayout houseCallLayout;
    /**
     * 是否收藏
     */
    @InjectView(R.id.iv_collect)
    public ImageView collectImg;
    @InjectView(R.id.hospital_details_tv)
    public TextView hospitalDetail;
    /**
     * 返回
     */
    @InjectView(R.id.iv_back)
    public ImageView back;
    @InjectView(R.id.grid)
    public GridView mGridView;
    @InjectView(R.id.service_star_layout)
    public LinearLayout serviceStarLayout;
    @InjectView(R.id.tv_more_service_doctor)
    public TextView moreDoctor;
    @InjectView(R.id.ly_scrollview)
    public HorizontalScrollView mHorizontalScrollView;

    private HospitalMessageActivity activity;
    private List<View> mListBanner;
    private ImageView[] mTips;
    /**
     * banner总数
     */
    private int num;
    /**
     * These three flags are handed to each tab's setHeader when the tabs are created, so they need
     * their final values before initViewPager runs; initBanner sets isHideBanner before calling
     * it.
     */
    private boolean isHideBanner;
    private boolean isHideLayout;
    private boolean isHideServieStar = true;
    /**
     * Delay in milliseconds before the first automatic banner advance and between later ones.
     */
    private long INTERVAL_TIME = 5000;
    /**
     * Built once in init. startRecycle and cancelRecycle post and remove this same instance, which
     * is why removal finds the pending post.
     */
    private Runnable mRunnable = null;
    /**
     * Pager position of the banner, not a banner index; pages map to banners by position modulo
     * num. For example, with num 3, position 1502 shows banner 2.
     */
    private int mBannerCurrentItem = 0;
    // 记录banner是否未被按下
    private boolean notOnDown = true;
    /**
     * 记录广告栏是否暂停自动循环
     */
    private boolean isPauser;
    /**
     * Y of the previous ACTION_MOVE of the current gesture. Each step's drag distance is measured
     * from here, not from ACTION_DOWN.
     */
    private float startY = 0;
    /**
     * True until the first ACTION_MOVE of a gesture, so that move only seeds startY and yields a
     * drag distance of 0 instead of a jump measured from 0.
     */
    private boolean flag = true;


    private ConsultationDoctorListFragment consultationDoctorListFragment;
    /**
     * Backing list for HospitalGridviewAdapter, emptied by addToServiceList before each grid
     * build.
     */
    List<ServiceStarEntity> serviceList = new ArrayList<ServiceStarEntity>();

    /**
     * mRunnable is posted through this handler, so banner advances run on the looper of the thread
     * that created the fragment.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ToastUtil.shortShow("切换图片");
            // Any message sent here moves the banner pager to mBannerCurrentItem.
            vp_banner.setCurrentItem(mBannerCurrentItem);
        }
    };
    /**
     * "1" marks the hospital as collected. Any other value, including null before data is loaded,
     * makes the next tap on collectImg send the add request.
     */
    private String isCollect;
    private String hospitalId;
    private String hospitalName;
    /**
     * Header translation last computed by onScroll, -1 until then. It gates downward drags in the
     * touch listener: they reach the lists only while this is negative, meaning the header is
     * pushed up.
     */
    private int mDistanceListViewScroll = -1;
    private HospitalDoctorListFragment mDoctorListFragment;
    private HostpitalDivisionListFragment mDivisionFragment;
    private HospitalMeassageEntity mBasicInfoEntity;
    private String isHasBusinessDoctor;
    private List<String> titleArrays;
    /**
     * Untranslated bottom of sectionName, refreshed on every layout pass. 0 means it has not been
     * measured, and onScroll then moves sectionName with the header instead.
     */
    private int mSectionNameOriginalBottom;
    /**
     * Status bar height in pixels. The touch listener ignores moves whose raw Y is above it.
     */
    private int phoneStatusHeight;
    /**
     * Set to 0 when a basic-info response with content arrives.
     */
    private int type;

    /**
     * Opens the screen for a tapped banner. The pager position is reduced modulo num to index the
     * banner list, e.g. num 4 and position 2001 selects banner 1. The type is compared in lower
     * case, so "Article" also matches, and any unlisted type falls back to WebViewActivity with
     * the banner's url and title.
     */
    private BannerViewPagerAdapter.SendDetailInfoListener sendDetailInfoListener =new BannerViewPagerAdapter.SendDetailInfoListener() {
        @Override
        public void SendDetailInfo(int mPosition) {
            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HospitalMeassageEntity.BannerEntity bannerEntity = mBasicInfoEntity.getBanner().get(mPosition % num);
            String type = bannerEntity.getType();
            if (type.toLowerCase().equals("article")) {
                it.setClass(getContext(), ArticleDetailActivity.class);
                it.putExtra("type", type);
                it.putExtra("articleId", bannerEntity.getId());
            } else if (type.toLowerCase().equals("thesis")) {
                it.setClass(getContext(), ThesisArticleDetailActivity.class);
                it.putExtra("articleId", bannerEntity.getId());
            } else if (type.toLowerCase().equals("touchthesis")) {
                it.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                it.putExtra("type", type);
                it.putExtra("articleId", bannerEntity.getId());
                it.putExtra("url", bannerEntity.getWebViewUrl());
                it.putExtra("title", bannerEntity.getTitle());
                it.putExtra("content", bannerEntity.getContent());

            } else if (type.toLowerCase().equals("flow")) {
                it.setClass(getContext(), OtherFlowDetailActivity.class);
                it.putExtra("from", "other");
                it.putExtra("caseId", bannerEntity.getId());
                it.putExtra("caseType", "flow");
                it.putExtra("patientId", bannerEntity.getPatientId());
                it.putExtra("doctorId", bannerEntity.getDoctorId());
                it.putExtra("doctorName", bannerEntity.getDoctorName());
            } else if (type.toLowerCase().equals("doctor")) {
                it.setClass(getContext(), DoctorHomeActivity.class);
                it.putExtra("doctorId", bannerEntity.getId());
                it.putExtra("doctorName", bannerEntity.getDoctorName());
            } else {
                it.setClass(getContext(), WebViewActivity.class);
                it.putExtra("url", bannerEntity.getWebViewUrl());
                it.putExtra("title", bannerEntity.getTitle());
            }
            getActivity().startActivity(it);
        }
    };

    @Override
    public void setFragmentType(int mFragmentType) {
    }

    @Override
    public void onFragmentPause() {
        // isPauser is set before the pending post is removed, so a run that is already executing
        // sees it and does not post itself again.
        super.onFragmentPause();
        isPauser = true;
        cancelRecycle();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Cleared here because a touch that ended without ACTION_UP can leave notOnDown false,
        // which would stop the cycle again immediately.
        notOnDown = true;
        isPauser = false;
        startRecycle();
    }

    /**
     * 开始循环
     */
    private void startRecycle() {
        // Posts a single run. The runnable keeps re-posting itself only while it is not paused and
        // no finger is on the banner; once the chain ends, only another startRecycle call restarts
        // it.
        handler.postDelayed(mRunnable, INTERVAL_TIME);
    }

    /**
     * 停止循环
     */
    private void cancelRecycle() {
        // Removes pending posts of mRunnable only. A run already executing is not interrupted.
        handler.removeCallbacks(mRunnable);
    }

    @Override
    protected void init(Bundle savedState, View contentView) {
        // Must come first, because every later step in init and setOnClick uses the bound view
        // fields.
        ButterKnife.inject(this, contentView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        openEventBus();
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // HospitalMessageActivity.
        activity = (HospitalMessageActivity) getActivity();


        mRunnable = new Runnable() {

            public void run() {
                // Skips the advance while paused or while the banner is held. Not re-posting here
                // is what ends the chain.
                if (isPauser || !notOnDown) {
                } else {
                    // Resets before the increment, so the ++ below can never overflow past
                    // Integer.MAX_VALUE.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem++;
                    vp_banner.setCurrentItem(mBannerCurrentItem);
                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                }
            }
        };

        // Must exist before initBanner appends the tab titles to it, and before MyPagerAdapter
        // reads titles from it.
        titleArrays = new ArrayList<String>();
        // Read before the request is built, because the GetHospitalBasicInfoAPI constructor copies
        // hospitalId into its parameters.
        hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
        hospitalName = getActivity().getIntent().getStringExtra("hospitalName");

        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this));
        // Registered now, so the first layout pass records sectionName's bottom before any scroll
        // arrives.
        initViewObserver();
        setOnClick();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // With no connection the fragment shows its error state and no request is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this));
        }
    }

    private void setOnClick() {
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    if (User.newInstance().isLogined()) {
                        UmengUtil.umengClick(getActivity(), "hospitalcollectionclick");
                        // Disabled until the request's success or error callback re-enables it, so
                        // repeated taps cannot queue overlapping requests.
                        collectImg.setClickable(false);
                        // The current state chooses the request: "1" sends the cancel action,
                        // anything else sends the add action. Both send hospitalId with "3".
                        if ("1".equals(isCollect)) {
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest(HospitalSectionFragment.this, hospitalId, "3", "article_cancelBooking") {
                                @Override
                                public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                                    // When the fragment is detached, the icon and isCollect are
                                    // left unchanged.
                                    if (getActivity() != null) {
                                        collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_uncollect));
                                        ToastUtil.shortShow("取消收藏");
                                        collectImg.setClickable(true);
                                        isCollect = "0";
                                    }
                                }

                                @Override
                                public void onRequestError(Fragment fragment, int errCode, String msg) {
                                    ToastUtil.shortShow(msg);
                                    collectImg.setClickable(true);

                                }
                            });
                        } else {
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest(HospitalSectionFragment.this, hospitalId, "3", "article_addBooking") {
                                @Override
                                public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                                    if (getActivity() != null) {
                                        collectImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ptt_collect));
                                        ToastUtil.shortShow("收藏成功");
                                        collectImg.setClickable(true);
                                        isCollect = "1";
                                    }
                                }

                                @Override
                                public void onRequestError(Fragment fragment, int errCode, String msg) {
                                    ToastUtil.shortShow(msg);
                                    collectImg.setClickable(true);
                                }
                            });

                        }
                    } else {
                        // A user who is not logged in is sent to the login screen and no request
                        // is sent.
                        LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                    }
                }
            }
        });

        hospitalLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "hospitaladdressclick");
            }
        });

        hospitalDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "hospitalinfoclick");
                HospitalDetailsActivity.startActivity(getActivity(), hospitalId, hospitalName);

            }
        });
        houseCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "hospitaloutpatienttimeclick");

                TingZhenDetailActivity.startActivity(getActivity(), hospitalId);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Measured once here and used by the touch listener for every move.
        phoneStatusHeight = getPhoneStatusBarHeight();
        // Turns vertical drags on the service grid and its horizontal scroller into list
        // scrolling. Each step's distance is the previous Y minus the current Y, positive when the
        // finger moves up; for example, startY 400 and a move to 380 calls moveList(20). Returning
        // false leaves the event to the view, so horizontal scrolling still works.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (flag) {
                            startY = event.getY();
                            flag = false;
                        }
                        // Moves whose raw screen Y falls inside the status bar strip are ignored.
                        if (event.getRawY() >= phoneStatusHeight) {
                            // Upward drags always scroll the lists. Downward drags do so only
                            // while the header is pushed up (mDistanceListViewScroll below 0), so
                            // pulling down with the header fully shown does nothing.
                            if (mDistanceListViewScroll < 0 || startY - event.getY() > 0) {
                                moveList(startY - event.getY());
                            }
                        }
                        // Updated even when the step was ignored, so the next step measures only
                        // its own movement.
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //flag,每次触摸屏幕，第一次移动的标识
                        flag = true;
                        //startY,每次触摸时上一次移动的位置
                        startY = 0;
                        break;
                }

                return false;
            }
        };
        // Both views share one listener, and so share flag and startY.
        mGridView.setOnTouchListener(touchListener);
        mHorizontalScrollView.setOnTouchListener(touchListener);

        moreDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospital_more");
                HospitalServiceListActivity.startActivity(getActivity(), hospitalId, hospitalName);
            }
        });
    }

    /**
     * Scrolls every tab list by the same pixel distance so the shared header stays in step across
     * tabs. Does nothing for division and doctor lists that do not exist yet.
     */
    private void moveList(float distanceListViewScroll) {
        // SDK levels above 19 use the public ListView.scrollListBy. Lower levels scroll through
        // reflection in scrollVertical.
        if (Build.VERSION.SDK_INT > 19) {
            if (mDivisionFragment != null && mDoctorListFragment != null
                    && mDivisionFragment.listView != null && mDoctorListFragment.listView != null) {
                mDivisionFragment.listView.scrollListBy((int) distanceListViewScroll);
                mDoctorListFragment.listView.scrollListBy((int) distanceListViewScroll);
            }

            // Checked on its own because this list exists only when three tabs were built.
            if (consultationDoctorListFragment != null && consultationDoctorListFragment.listView != null)
                consultationDoctorListFragment.listView.scrollListBy((int) distanceListViewScroll);
        } else {
            if (mDivisionFragment != null && mDoctorListFragment != null
                    && mDivisionFragment.listView != null && mDoctorListFragment.listView != null && getActivity() != null) {
                scrollVertical(mDoctorListFragment.listView, getActivity(), (int) distanceListViewScroll);
                scrollVertical(mDivisionFragment.listView, getActivity(), (int) distanceListViewScroll);
            }

            if (consultationDoctorListFragment != null && consultationDoctorListFragment.listView != null)
                scrollVertical(consultationDoctorListFragment.listView, getActivity(), (int) distanceListViewScroll);
        }

    }

    /**
     * Calls the ListView's non-public trackMotionScroll by reflection, with -y for both arguments,
     * on the UI thread. Nothing is posted for a null list. A lookup or call failure is swallowed
     * inside invokeMethod, so the list simply does not move.
     */
    public void scrollVertical(final ListView listView, Activity activity, final int y) {
        if (listView != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    invokeMethod(listView, "trackMotionScroll", new Object[]{-y, -y}, new Class[]{int.class, int.class});
                }
            });
        }
    }

    /**
     * 反射调用方法
     */
    public Object invokeMethod(Object o, String methodName, Object[] params, Class[] parameterTypes) {
         /* 根据 传入的 Class对象 以及 方法名  和 参数类型（方法重载可能用到）来得到需要获取的Method对象  */
        Method method = null;
        /* 通过获得的Method对象 要在类的对象上用  都需要先获得类的Class对象*/

        Object returnObj = null;
        // A null target returns null without any lookup.
        if (null != o) {
            Class cls = o.getClass();

            // Walks from the runtime class up through its superclasses, so a private method
            // declared on an ancestor such as AbsListView is found. The walk stops before Object,
            // so an unmatched name leaves method null and the result null.
            while (cls != Object.class) {
                try {
                    method = cls.getDeclaredMethod(methodName, parameterTypes);
                } catch (NoSuchMethodException | SecurityException e) {
                    cls = cls.getSuperclass();
                    continue;
                }
                break;
            }

            // setAccessible is needed because getDeclaredMethod also returns private methods,
            // which invoke would otherwise reject.
            if (method != null) {
            /*  压制对私有方法的Java安全检查  从而获取对一个类中私有方法的使用权限 */
                method.setAccessible(true);
                // Call failures are printed and swallowed, leaving the result null. A void method
                // also returns null.
                try {
                    returnObj = method.invoke(o, params);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }

        return returnObj;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_hospital_section_fragment;
    }

    /**
     * 初始化tabs
     */
    public void initViewPager(int tabCount) {
        // Only indices 0 to 2 create a fragment, so list holds at most three tabs. Each tab gets
        // this fragment as its scroll listener, which feeds onScroll, and receives the current
        // hide flags through setHeader.
        list = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            switch (i) {
                case 0:
                    mDivisionFragment = new HostpitalDivisionListFragment();
                    mDivisionFragment.setHospitalId(hospitalId);
                    mDivisionFragment.setHospitalName(hospitalName);
                    mDivisionFragment.setListViewOnScrollListener(this);
                    mDivisionFragment.setHeader(isHideBanner, isHideLayout, isHideServieStar);
                    list.add(mDivisionFragment);
                    break;
                case 1:
                    mDoctorListFragment = new HospitalDoctorListFragment();
                    mDoctorListFragment.setHospitalId(hospitalId);
                    mDoctorListFragment.setHospitalName(hospitalName);
                    mDoctorListFragment.setListViewOnScrollListener(this);
                    mDoctorListFragment.setHeader(isHideBanner, isHideLayout, isHideServieStar);
                    list.add(mDoctorListFragment);
                    break;
                case 2:
                    consultationDoctorListFragment = new ConsultationDoctorListFragment();
                    consultationDoctorListFragment.setHospitalId(hospitalId);
                    consultationDoctorListFragment.setHospitalName(hospitalName);
                    consultationDoctorListFragment.setListViewOnScrollListener(this);
                    consultationDoctorListFragment.setHeader(isHideBanner, isHideLayout, isHideServieStar);
                    list.add(consultationDoctorListFragment);
                    break;
            }
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager(), list);
        // A limit of 4 exceeds the tab count, so every tab fragment stays alive and moveList can
        // reach each listView.
        viewpager_section_detail.setOffscreenPageLimit(4);
        viewpager_section_detail.setAdapter(adapter);
        mTabStrip.setViewPager(viewpager_section_detail);
        // When a tab is selected, its list is scrolled to basicInfo's height plus its current
        // translation minus 100dp, matching the header's current position. For example, a 600px
        // header translated by -200 on a 3x screen (100dp = 300px) gives scrollTo(100).
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int tag) {
                switch (tag) {
                    case 0://科室列表
                        UmengUtil.umengClick(getActivity(), "hospitalpage_departmentlistbuttonclick");
                        mDivisionFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo)
                                - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    case 1://推荐医生
                        UmengUtil.umengClick(getActivity(), "hospitalrecommenddoctorclick");
                        mDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo)
                                - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    case 2://外院会诊专家
                        consultationDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo)
                                - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Called after setViewPager, once the tab strip has its tabs.
        setTabsValue();
    }

    /**
     * The listener stays registered and records sectionName's bottom after each layout. getBottom
     * ignores translation, so the value stays the untranslated position even after onScroll moves
     * the view.
     */
    public void initViewObserver() {
        sectionName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSectionNameOriginalBottom = sectionName.getBottom();
            }
        });
    }

    public int getPhoneStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension. The result stays 0 if the id is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Estimates how far a list has scrolled from its first visible child. The result is that
     * child's hidden top part, plus one child height for each position above it, plus basicInfo's
     * height once position 0 has scrolled away. For example, position 2, top -30, child height 100
     * and a 500px header give 30 + 200 + 500 = 730. An empty list returns 0.
     */
    public int getScrollY(AbsListView absListView) {
        View c = absListView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = basicInfo.getHeight();
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    /**
     * 初始化bannerView控件
     */
    public void initBanner() {
        mListBanner = new ArrayList<View>();
        // The banner is hidden unless the entity has at least one banner. This also keeps num
        // above 0 wherever the page listener takes a modulo.
        isHideBanner = true;
        if (mBasicInfoEntity.getBanner() != null && mBasicInfoEntity.getBanner().size() > 0) {
            isHideBanner = false;
            num = mBasicInfoEntity.getBanner().size();
            // Runs before the adapter is set, because it creates mTips and sets the starting
            // mBannerCurrentItem that setCurrentItem uses below.
            initBannerView();
            vp_banner.setAdapter(new BannerViewPagerAdapter(getContext(),num,mBasicInfoEntity.getBanner(),sendDetailInfoListener));
            vp_banner.setOnPageChangeListener(new BannerPagerChangerListener());
            vp_banner.setCurrentItem(mBannerCurrentItem);
            // Any DOWN or MOVE on the banner stops auto cycling, and only ACTION_UP clears the
            // hold. ACTION_CANCEL is not handled, so after a cancel the hold lasts until
            // onFragmentResume. Returning false lets the pager still handle swipes.
            vp_banner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            notOnDown = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            notOnDown = true;
                            break;
                    }
                    return false;
                }
            });
        }
        if (!isHideBanner) {
            rl_banner.setVisibility(View.VISIBLE);
        } else {
            rl_banner.setVisibility(View.GONE);
        }

        // Only the value "1" adds the third consultation tab. Null, empty or any other value
        // builds two tabs. Titles are appended in the same order as the fragments in
        // initViewPager.
        isHasBusinessDoctor = mBasicInfoEntity.getIsHasBusinessDoctor();
        if (!TextUtils.isEmpty(isHasBusinessDoctor) && isHasBusinessDoctor.equals("1")) {
            titleArrays.addAll(Arrays.asList("科室列表", "推荐医生", "外院会诊专家"));
            initViewPager(3);

        } else {
            titleArrays.addAll(Arrays.asList("科室列表", "推荐医生"));
            initViewPager(2);
        }
    }

    /**
     * banner页切换监听，更新底部的点
     */
    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Storing the position lets the next automatic advance continue from a page the user
            // swiped to.
            mBannerCurrentItem = position;
            // Reaching num * 100 resets the stored position to 0, e.g. position 400 when num is 4.
            // The dot index is still taken from position itself.
            if (mBannerCurrentItem == num * 100) {
                mBannerCurrentItem = 0;
            }
            setImageBackground(position % num);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                default:
                    break;
            }
        }
    }


    /**
     * 设置选中的View
     */
    private void setImageBackground(int selectItems) {
        // Highlights the dot at selectItems and whitens the rest. The caller passes position %
        // num, which keeps the index within mTips.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
        }

    }

    private void initBannerView() {
        // 设置底部的点的个数，并加入到viewGroup中
        ll_bannerNoticePoint.removeAllViews();
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            // Dot size and margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12,12);
            params.setMargins(6,0,6,0);
            ImageView imageView = new ImageView(getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            ll_bannerNoticePoint.addView(imageView, params);
        }

        // A single banner hides the dot row.
        if (num == 1) {
            ll_bannerNoticePoint.setVisibility(View.GONE);
        } else {
            ll_bannerNoticePoint.setVisibility(View.VISIBLE);
        }
        // The start is a multiple of num, so it maps to banner 0 and matches the dot focused
        // above. For example, num 4 starts at 2000, and 2000 % 4 = 0.
        mBannerCurrentItem = num * 500;
    }

    /**
     * 用来添加tabs的adapter
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the caller's list itself, so later changes to that list change the pages.
         */
        List<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> listTemp) {
            super(fm);
            this.list = listTemp;
        }

        @Override
        public long getItemId(int position) {
            // 每次返回不同的id，不复用已缓存的Fragment
            return System.currentTimeMillis() + position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titleArrays must hold at least getCount() entries, or this throws
            // IndexOutOfBoundsException.
            return titleArrays.get(position).toString();
        }
    }

    // 设置tabs的属性
    private void setTabsValue() {
        // 底部的下划线的高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabStrip.setShouldExpand(true);
        // 0.5dp and 2dp are converted to pixels and truncated by the int cast; the underline keeps
        // at least 1 px on low-density screens.
        mTabStrip.setUnderlineHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm)));
        // The 2dp indicator height and the 12sp text size are converted to pixels and truncated by
        // the int cast.
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm));
        mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        mTabStrip.setTabBackground(0);
    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int currentPage) {
        // Only the page currently shown moves the header. Scroll reports from the other tabs are
        // ignored.
        if (viewpager_section_detail.getCurrentItem() == currentPage) {
            int scrollY = getScrollY(view);
            // The header follows the list up but is clamped at a lower bound of tab strip height
            // minus header height plus title height plus 99dp. For example, with a tab strip of
            // 120, a header of 900, a title of 150 and 99dp = 297px, the bound is -333: scrollY
            // 300 gives -300, and scrollY 500 stops at -333.
            mDistanceListViewScroll = Math.max(-scrollY, mTabStrip.getHeight() - basicInfo.getHeight() + layoutTitle.getHeight() + DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 99));
            ViewHelper.setTranslationY(basicInfo, mDistanceListViewScroll);

            // Until sectionName is measured it moves with the header. After that it moves at half
            // the scroll speed, clamped so its bottom never rises above titleHint's bottom, with
            // the status bar height added on SDK 19 and above.
            if (mSectionNameOriginalBottom == 0) {
                ViewHelper.setTranslationY(sectionName, mDistanceListViewScroll);
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom + getPhoneStatusBarHeight()));
                } else {
                    ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom));
                }
            }
        }
    }

    /**
     * A login event queues the basic-info request again, now carrying the logged-in user's id.
     */
    public void onEvent(LoginEvent loginEvent) {
        UtilLog.e("return login", "hha ");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalBasicInfoAPI(this));
    }

    /**
     * 加载推荐医生的grid
     */
    private void setGridView(List<HospitalMeassageEntity.WXServiceStartEntity> serviceIntroEntityList) {
        addToServiceList(serviceIntroEntityList);
        // Lays the items out in one row of size columns, each 220dp wide, so the grid is wider
        // than the screen and scrolls inside mHorizontalScrollView. For example, 3 items at
        // density 2 give 440px columns and a 1320px grid. NO_STRETCH keeps each column at exactly
        // that width.
        int size = serviceIntroEntityList.size();
        int length = 220;
        DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(getActivity());
        if (getActivity() != null) {
            float density = dm.density;
            int gridviewWidth = (int) (size * (length) * density);
            int itemWidth = (int) (length * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);
            mGridView.setLayoutParams(params);
            mGridView.setColumnWidth(itemWidth);
            mGridView.setStretchMode(GridView.NO_STRETCH);
            mGridView.setNumColumns(size);
            HospitalGridviewAdapter adapter1 = new HospitalGridviewAdapter(getActivity(), serviceList);
            mGridView.setAdapter(adapter1);
        }
    }

    private void addToServiceList(List<HospitalMeassageEntity.WXServiceStartEntity> serviceIntroEntityList) {
        // Cleared first, so a repeated call does not keep entries from an earlier one.
        serviceList.clear();
        for (HospitalMeassageEntity.WXServiceStartEntity wxServiceStartEntity : serviceIntroEntityList) {
        }

    }

    /**
     * 获取医院基本信息
     */
    class GetHospitalBasicInfoAPI extends AbsAPIRequestNew<HospitalSectionFragment, HospitalMeassageEntity> {
        public GetHospitalBasicInfoAPI(HospitalSectionFragment reference) {
            super(reference);
            // Parameters are captured at construction. hospitalId comes from the intent read in
            // init, and the user id is converted to a string through concatenation.
            putParams("hospitalId", hospitalId);
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<HospitalMeassageEntity> getClazz() {
            // The response is parsed into a HospitalMeassageEntity.
            return HospitalMeassageEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getHospitalBaseInfo";
        }

        @Override
        public void onSuccess(HospitalSectionFragment fragment, HospitalMeassageEntity entity) {
            if (getActivity() != null) {
                if (entity != null && entity.getContent() != null) {
                    type = 0;
                } else {
                    fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }
        }

        @Override
        public void onError(HospitalSectionFragment fragment, int errCode, String msg) {
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(msg);

        }
    }


}

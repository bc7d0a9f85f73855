/*
 * Shows a hospital department page: a header with name, hospital, an introduction link and a
 * collect icon, an auto-advancing image banner, a horizontal strip of service doctors, and two or
 * three tabbed doctor lists. init binds the views, sets up touch forwarding and sends the
 * basic-info request. A full response is stored in mBasicInfoEntity and passed to initBanner,
 * which fills the header, banner and strip and then builds the tab pager through initViewPager.
 * Each list fragment reports its scrolling to onScroll, which slides the header and the section
 * name up in step. Drags on the service strip are passed on to every list by moveList, and a
 * LoginEvent re-requests the info only to refresh the collected state.
 */
package com.selvotec.ptt.section;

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
import butterknife.OnClick;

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
import com.selvotec.ptt.consulting.doctorservicestar.activity.SectionServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.HospitalGridviewAdapter;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.me.home.HospitalFacultyIntroActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoEntity;

/**
 * Acts as the scroll listener for every doctor-list tab, so the shared header can follow whichever
 * list is on screen.
 */
public class SectionDetailFragment extends AbsBaseFragment implements OnListViewScrollListener {
    /**
     * Empty, so the fragment type passed in is ignored.
     */
    @Override
    public void setFragmentType(int fragmentType) {

    }

    @InjectView(R.id.viewpager_section_detail)
    public ViewPager viewpager_section_detail;
    @InjectView(R.id.ll_banner_notice_point)
    public LinearLayout ll_bannerNoticePoint;
    @InjectView(R.id.rl_banner)
    public RelativeLayout rl_banner;
    /*
        科室Banner
         */
    @InjectView(R.id.viewpager_banner)
    public ViewPager vp_banner;
    private SectionDetailActivity mActivity;
    /**
     * Banner page index. initBannerView starts it at num*500, and a page maps to an image by index
     * modulo num; with 3 images, page 1500 shows image 0 and page 1501 shows image 1.
     */
    private int mBannerCurrentItem = 0;
    private ImageView[] mTips;
    /**
     * isPauser is true while the fragment is paused, and notOnDown is false while a finger is on
     * the banner. The auto-advance runnable reschedules itself only when isPauser is false and
     * notOnDown is true.
     */
    private boolean isPauser, notOnDown = true;
    /**
     * Number of banner images. It stays 0 until initBanner sees a non-empty banner list, and the
     * modulo in onPageSelected and in the banner click relies on it being set by then.
     */
    private int num;
    /**
     * Delay between automatic banner advances, in milliseconds.
     */
    private long INTERVAL_TIME = 5 * 1000;
    private Runnable mRunnable = null;
    /**
     * Whether the banner and the service strip were hidden. initBanner sets both before
     * initViewPager passes them to each list fragment's setHeader.
     */
    private boolean isHideBanner, isHideServieStar;

    //科室头部
    @InjectView(R.id.tv_section_name)
    public TextView sectionName;
    /**
     * Bottom of sectionName as of the last layout pass. It stays 0 until the first layout, and
     * onScroll treats 0 as the case where the name simply moves with the header.
     */
    private int mSectionNameOriginalBottom;
    @InjectView(R.id.tv_section_introduce)
    public TextView sectionIntroduce;
    @InjectView(R.id.tv_hospital_name)
    public TextView hospitalName;
    /**
     * Department id taken from the launching intent. It is sent with every basic-info request and
     * passed on to the service list screen.
     */
    private String hospitalFacultyId;
    @InjectView(R.id.tv_title_hint)
    public TextView titleHint;

    /**
     * Tab fragments created in initViewPager. The consultation fragment exists only when there are
     * three tabs, so code using it checks for null.
     */
    private SectionConsultationDoctorListFragment sectionConsultationDoctorListFragment;
    private SectionDoctorListFragment mDoctorListFragment;
    private SectionRecommondDoctorListFragment mRecommondDoctorListFragment;
    @InjectView(R.id.rl_title)
    public RelativeLayout layoutTitle;
    @InjectView(R.id.tabstrip)
    public PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.iv_collect)
    public ImageView mIvCollect;
    /**
     * Mirrors isHasBooking == 1. It decides whether a tap on the collect icon cancels or adds, and
     * it changes only when a request succeeds.
     */
    private boolean hasCollected;
    @InjectView(R.id.layout_basic_info)
    public FrameLayout basicInfo;

    /**
     * Tab titles, filled in initBanner. MyPagerAdapter reads them by position, so this list must
     * hold one entry per fragment in list, in the same order.
     */
    private List<String> titleArrays;
    private List<Fragment> list;
    /**
     * Set by onEvent(LoginEvent) so that the next successful response only updates the collected
     * state and does not rebuild the page.
     */
    private boolean isFresh = false;

    @InjectView(R.id.grid)
    GridView mGridView;

    @InjectView(R.id.tv_more_service_doctor)
    public TextView moreDoctor;

    @InjectView(R.id.ly_scrollview_service)
    public HorizontalScrollView mHorizontalScrollView;

    @InjectView(R.id.service_star_layout)
    LinearLayout serviceStarLayout;
    /**
     * Set only by a full response, so it is null before the first load. Click handlers check it
     * before use.
     */
    private SectionBasicInfoEntity mBasicInfoEntity;

    /**
     * Views are bound first because initViewObserver and the runnable below both use them. The
     * runnable is created here so that later startRecycle calls have something to post.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        titleArrays = new ArrayList<>();
        openEventBus();
        // The same status code is set again after a successful load, and FRAGMENT_STATUS_ERROR is set on failure.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mActivity = (SectionDetailActivity) getActivity();
        hospitalFacultyId = getActivity().getIntent().getStringExtra("hospitalFacultyId");
        // Auto-advance step. Each run moves the banner one page and reposts itself after
        // INTERVAL_TIME. It stops rescheduling as soon as the fragment is paused or a finger is
        // down, so startRecycle has to restart the chain.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPauser && notOnDown) {
                    // Wraps before the increment can overflow: from Integer.MAX_VALUE the index
                    // goes to 0 and then to 1.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem++;
                    vp_banner.setCurrentItem(mBannerCurrentItem);
                    handler.postDelayed(mRunnable, INTERVAL_TIME);
                }
            }
        };
        initViewObserver();
        // With no network no request is sent. The page is marked as failed and the activity's wait
        // dialog is closed here, because no response callback will run to close it.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            closeActivityDialog();
        } else {
            // The response arrives in GetSectionBasicInfoAPI.onSuccess or onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
        }
    }

    /**
     * Removing the pending runnable and setting isPauser together stop the banner until onResume
     * restarts it.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isPauser = true;
        cancelRecycle();
    }

    /**
     * Both flags are cleared before posting because the runnable checks them every time it fires.
     * A touch still unfinished when the fragment paused would otherwise leave notOnDown false and
     * stall the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        notOnDown = true;
        isPauser = false;
        startRecycle();
    }

    /**
     * Sends the same request as init. Unlike init, it does not close the activity dialog when the
     * network is missing.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
        }
    }

    /**
     * Request for the department's basic information. Its callbacks receive the fragment instance
     * passed to the constructor as reference.
     */
    class GetSectionBasicInfoAPI extends AbsAPIRequestNew<SectionDetailFragment, SectionBasicInfoEntity> {
        public GetSectionBasicInfoAPI(SectionDetailFragment reference, String hospitalFacultyId) {
            super(reference);
            putParams("hospitalFacultyId", hospitalFacultyId);
            // userId is sent only for a logged-in user with an id above 0, and as an empty string
            // otherwise. The isHasBooking field read from the response sets the collect icon.
            putParams("userId", User.newInstance().getUserId() > 0 ? User.newInstance().getUserId() + "" : "");
        }

        @Override
        public Class<SectionBasicInfoEntity> getClazz() {
            return SectionBasicInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getHospitalFacultyBaseInfo";
        }

        @Override
        public void onSuccess(SectionDetailFragment fragment, SectionBasicInfoEntity entity) {
            // A null entity leaves the status, the dialog notification and the page untouched.
            if (entity != null) {
                // The login-refresh path is taken only after an earlier full load has set
                // mBasicInfoEntity.
                if (fragment.isFresh && fragment.mBasicInfoEntity != null) {
                    // Only isHasBooking is copied into the stored entity. initBanner is not
                    // called, so the titles and tabs are not added a second time.
                    fragment.isFresh = false;
                    fragment.mBasicInfoEntity.setIsHasBooking(entity.getIsHasBooking());
                    fragment.hasCollected = fragment.mBasicInfoEntity.getIsHasBooking() == 1;
                    if (fragment.mBasicInfoEntity.getIsHasBooking() == 1) {
                        mIvCollect.setImageResource(R.drawable.ptt_collect);
                    } else {
                        mIvCollect.setImageResource(R.drawable.ptt_uncollect);
                    }
                    fragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    fragment.notifyActivityGetDataStatus();
                } else {
                    // Full load: stores the entity, tells the activity, then fills the whole page
                    // through initBanner.
                    fragment.isFresh = false;
                    fragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    fragment.mBasicInfoEntity = entity;
                    fragment.notifyActivityGetDataStatus();
                    fragment.initBanner();
                }
            }
        }

        @Override
        public void onError(SectionDetailFragment fragment, int errorCode, String msg) {
            // Marks the failure and still notifies the activity so it learns the fetch ended; the
            // server message is shown as is.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            fragment.notifyActivityGetDataStatus();
            ToastUtil.shortShow(msg);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; mRunnable runs on that thread
     * and changes the banner page there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.shortShow("切换图片");
            vp_banner.setCurrentItem(mBannerCurrentItem);
        }
    };

    /**
     * Posts one run after 5 seconds. Calling it twice without cancelRecycle queues two chains,
     * which is why the banner touch handler cancels first.
     */
    private void startRecycle() {
        handler.postDelayed(mRunnable, 5 * 1000);
    }

    private void cancelRecycle() {
        handler.removeCallbacks(mRunnable);
    }

    /**
     * Handles the three views that the view injector wires to this method, told apart by view id.
     */
    @OnClick({R.id.tv_section_introduce, R.id.iv_collect, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_section_introduce:
                // The introduction screen opens only after the basic info has loaded with a
                // non-empty department id.
                if (mBasicInfoEntity != null && StringUtils.isNotEmpty(mBasicInfoEntity.getHospitalFacultyid())) {
                    //科室信息友盟统计
                    UmengUtil.umengClick(getActivity(), "departmentpage_departmentinfoclick");
                    HospitalFacultyIntroActivity.startHospitalFacltyIntroActivity(
                            getActivity(), mBasicInfoEntity.getHospitalFacultyid());
                }
                break;
            case R.id.iv_collect:
                // Checked before the login check, so an offline tap neither opens login nor sends
                // a request.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.shortShow(R.string.no_internet);
                    return;
                }
                if (!User.newInstance().isLogined()) {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                } else if (mBasicInfoEntity != null) {
                    if (hasCollected) {
                        //取消收藏
                        UmengUtil.umengClick(getActivity(), "departmentpage_collectionclick");
                        // The icon stays unclickable until the cancel request answers, so a second
                        // tap cannot send a duplicate request. Both callbacks on this path make it
                        // clickable again.
                        mIvCollect.setClickable(false);
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<SectionDetailFragment>(this,
                                mBasicInfoEntity.getHospitalFacultyid(), "4", CollectionNetRequest.CANCLE_API) {
                            @Override
                            public void onRequestSuccess(SectionDetailFragment sectionDetailFragment, CollectionEntity entity) {
                                ToastUtil.shortShow("取消收藏");
                                mIvCollect.setImageResource(R.drawable.ptt_uncollect);
                                hasCollected = false;
                                mIvCollect.setClickable(true);
                            }

                            @Override
                            public void onRequestError(SectionDetailFragment sectionDetailFragment, int errorCode, String msg) {
                                mIvCollect.setClickable(true);
                                ToastUtil.shortShow(msg);
                            }
                        });
                    } else {
                        // On the add path, the success callback makes the icon clickable again
                        // only when the returned collectionId equals this department's id. Any
                        // other reply leaves the icon unclickable and hasCollected unchanged.
                        mIvCollect.setClickable(false);
                        //添加收藏
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<SectionDetailFragment>(this,
                                mBasicInfoEntity.getHospitalFacultyid(), "4", CollectionNetRequest.ADD_API) {
                            @Override
                            public void onRequestSuccess(SectionDetailFragment sectionDetailFragment, CollectionEntity entity) {
                                if (entity != null && entity.getContent() != null && entity.getContent().collectionId.
                                        equals(mBasicInfoEntity.getHospitalFacultyid())) {
                                    ToastUtil.shortShow("收藏成功");
                                    mIvCollect.setImageResource(R.drawable.ptt_collect);
                                    mIvCollect.setClickable(true);
                                    hasCollected = true;
                                }
                            }

                            @Override
                            public void onRequestError(SectionDetailFragment sectionDetailFragment, int errorCode, String msg) {
                                mIvCollect.setClickable(true);
                                ToastUtil.shortShow(msg);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_secion_detail;
    }

    /**
     * Builds n tab fragments; initBanner passes 2 or 3, and indexes above 2 add nothing. Each
     * fragment gets this fragment as its scroll listener and the two hide flags, so those flags
     * must already be set.
     */
    public void initViewPager(int n) {
        list = new ArrayList<Fragment>();
        for (int i = 0; i < n; i++) {
            switch (i) {
                case 0:
                    mDoctorListFragment = new SectionDoctorListFragment();
                    mDoctorListFragment.setListViewOnScrollListener(this);
                    mDoctorListFragment.setHeader(isHideBanner, isHideServieStar);
                    list.add(mDoctorListFragment);
                    break;
                case 1:
                    mRecommondDoctorListFragment = new SectionRecommondDoctorListFragment();
                    mRecommondDoctorListFragment.setListViewOnScrollListener(this);
                    mRecommondDoctorListFragment.setHeader(isHideBanner, isHideServieStar);
                    list.add(mRecommondDoctorListFragment);
                    break;
                case 2:
                    sectionConsultationDoctorListFragment = new SectionConsultationDoctorListFragment();
                    sectionConsultationDoctorListFragment.setListViewOnScrollListener(this);
                    sectionConsultationDoctorListFragment.setHeader(isHideBanner, isHideServieStar);
                    list.add(sectionConsultationDoctorListFragment);
                    break;
                default:
                    break;
            }
        }
        // If the activity is gone, the fragments are still created but the pager gets no adapter.
        if (getActivity() == null) {
            return;
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager(), list);
        // A limit of 4 is above the tab count, so every list fragment stays created, and moveList
        // and onScroll can reach all of their list views.
        viewpager_section_detail.setOffscreenPageLimit(4);
        viewpager_section_detail.setAdapter(adapter);
        mTabStrip.setViewPager(viewpager_section_detail);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        UmengUtil.umengClick(getActivity(), "departmentpage_doctorlistclick");
                        mDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper
                                .getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    case 1:
                        UmengUtil.umengClick(getActivity(), "departmentpage_recommenddoctorclick");
                        mRecommondDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper
                                .getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    case 2:
                        sectionConsultationDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper
                                .getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setTabsValue();
    }

    /**
     * 通知activity数据获取状态
     */
    public void notifyActivityGetDataStatus() {
        UtilLog.i("---------------------detailFragment notify");
        if (getActivity() != null) {
            ((SectionDetailActivity) getActivity()).notifyActivityGetDataStatus();
        }
    }

    //强制关闭activity的等待框，必须执行在主线程
    public void closeActivityDialog() {
        if (getActivity() != null) {
            ((SectionDetailActivity) getActivity()).closeDialog();
        }
    }


    /**
     * Status bar height in pixels, read once in initViewObserver. It is 0 when the activity is
     * missing or the system dimension is not found.
     */
    private int phoneStatusHeight;

    /**
     * Tracks sectionName's laid-out bottom and makes vertical drags on the service grid and its
     * scroll view also scroll the doctor lists, so the page still scrolls when the finger starts
     * on the strip.
     */
    public void initViewObserver() {
        sectionName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Recorded on every layout pass, because the listener is never removed.
                // Translation does not change getBottom, so onScroll gets the untranslated
                // position.
                mSectionNameOriginalBottom = sectionName.getBottom();

            }
        });
        phoneStatusHeight = getPhoneStatusBarHeight();
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // DOWN does nothing here, so the first MOVE of a gesture fixes startY. UP
                        // and CANCEL reset flag for the next gesture.
                        if (flag) {
                            startY = event.getY();
                            flag = false;
                        }
                        // Moves are forwarded only below the status bar. Dragging up gives a
                        // positive startY minus y, which scrolls the lists forward.
                        if (event.getRawY() > phoneStatusHeight)
                            moveList(startY - event.getY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        flag = true;
                        startY = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        flag = true;
                        startY = 0;
                        break;
                }
                // Returning false leaves the event to the grid and the scroll view, so horizontal
                // scrolling and item taps keep working.
                return false;
            }
        };
        mGridView.setOnTouchListener(touchListener);
        mHorizontalScrollView.setOnTouchListener(touchListener);
    }

    private float startY = 0;
    private boolean flag = true;

    /**
     * Scrolls every existing list view by y pixels: with scrollListBy above API 19, otherwise
     * through scrollVertical. The first two lists are scrolled only when both have views, and the
     * consultation list is checked on its own because it exists only with three tabs.
     */
    private void moveList(float y) {
        if (Build.VERSION.SDK_INT > 19) {
            if (mRecommondDoctorListFragment.listView != null && mDoctorListFragment.listView != null) {
                mRecommondDoctorListFragment.listView.scrollListBy((int) y);
                mDoctorListFragment.listView.scrollListBy((int) y);
            }
            if(sectionConsultationDoctorListFragment!=null&&sectionConsultationDoctorListFragment.listView!=null){
                sectionConsultationDoctorListFragment.listView.scrollListBy((int) y);
            }
        } else {
            if (mRecommondDoctorListFragment.listView != null && mDoctorListFragment.listView != null) {
                if (getActivity() != null) {
                    scrollVertical(mDoctorListFragment.listView, getActivity(), (int) y);
                    scrollVertical(mRecommondDoctorListFragment.listView, getActivity(), (int) y);
                }
            }
            if(sectionConsultationDoctorListFragment!=null&&sectionConsultationDoctorListFragment.listView!=null){
                scrollVertical(sectionConsultationDoctorListFragment.listView, getActivity(), (int) y);
            }
        }
    }

    /**
     * Posts to the UI thread. y is negated for both arguments, so a positive y scrolls the list
     * the same way scrollListBy(y) does.
     */
    public void scrollVertical(final ListView listView, Activity activity, final int y) {
        if (listView != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    invokeMethod(listView, "trackMotionScroll", new Object[]{
                            -y, -y}, new Class[]{Integer.TYPE, Integer.TYPE});
                }
            });
        }
    }

    /**
     * Looks up methodName with exactly these parameter types, starting at the runtime class and
     * walking up the superclasses until one declares it, so a method declared on a parent class
     * such as AbsListView is found from a ListView. Returns null when object is null, when no
     * class declares the method, or when the call fails. Failures are printed, not thrown.
     */
    public Object invokeMethod(Object object, String methodName, Object[] params, Class[] types) {
        Object returnObj = null;
        if (object != null) {
            Class ownerClass = object.getClass();
            Method method = null;
            while (ownerClass != Object.class) {
                try {
                    method = ownerClass.getDeclaredMethod(methodName, types);
                } catch (SecurityException e) {
                    ownerClass = ownerClass.getSuperclass();
                    continue;
                } catch (NoSuchMethodException ex) {
                    ownerClass = ownerClass.getSuperclass();
                    continue;
                }
                break;
            }
            if (method != null) {
                // Needed because getDeclaredMethod also returns private and package-private
                // methods, which cannot be invoked otherwise.
                method.setAccessible(true);
                try {
                    returnObj = method.invoke(object, params);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            return returnObj;
        }
        return null;
    }

    /**
     * 返回手机状态栏的高度
     */
    public int getPhoneStatusBarHeight() {
        int result = 0;
        if (getActivity() == null) {
            return result;
        }
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Every tab's list calls this, but only the list on the shown tab moves the header, so scroll
     * events from hidden tabs cannot fight it.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount,
                         int pagePosition) {
        if (viewpager_section_detail.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(absListView);
            // The header follows the list up by scrollY but stops at the lowest translation: tab
            // strip + title bar + 99dp - header height. With header 900, tabs 120, title 150 and
            // 99dp = 297, the floor is -333, so scrollY 100 gives -100 and scrollY 500 gives -333.
            int temp = Math.max(-scrollY, mTabStrip.getHeight() - basicInfo.getHeight() + layoutTitle.getHeight() + DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 99));
            ViewHelper.setTranslationY(basicInfo, temp);
            // Before the first layout (bottom 0) the name moves with the header. After that it
            // moves at half speed and stops when its bottom reaches titleHint's bottom, with the
            // status bar height added from API 19 on.
            if (mSectionNameOriginalBottom == 0) {
                ViewHelper.setTranslationY(sectionName, temp);
            } else if (Build.VERSION.SDK_INT >= 19) {
                ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom + getPhoneStatusBarHeight()));
            } else {
                ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom));
            }
        }
    }

    /**
     * Estimates the scroll distance from the first visible child: the rows above it times that
     * child's height, minus its top, plus the header height once row 0 has scrolled away. For
     * example, position 3, height 200, top -50 and header 900 give 50 + 600 + 900 = 1550. An empty
     * list gives 0.
     */
    public int getScrollY(AbsListView view) {
        int scrollY = 0;
        View c = view.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = c.getTop();
            int headerHeight = 0;
            if (firstVisiblePosition >= 1) {
                headerHeight = basicInfo.getHeight();
            }
            scrollY = -top + firstVisiblePosition * c.getHeight() + headerHeight;
        }
        return scrollY;
    }

    /**
     * Returns the text shown in the header, which initBanner wraps in parentheses.
     */
    public String getHospitalName() {
        return this.hospitalName.getText().toString();
    }

    /**
     * 初始化banner
     */
    public void initBanner() {
        // Fills the whole page from mBasicInfoEntity in order: collect icon, header texts, banner,
        // service strip, then the tabs. The tabs come last because they need both hide flags. The
        // more-doctors listener reads the entity at click time.
        moreDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospitaldepartment_more");
                    SectionServiceListActivity.startActivity((SectionDetailActivity) getActivity(), hospitalFacultyId,
                            mBasicInfoEntity.getHospitalName(), mBasicInfoEntity.getName());
                }
            }
        });
        hasCollected = mBasicInfoEntity.getIsHasBooking() == 1;
        if (hasCollected) {
            mIvCollect.setImageResource(R.drawable.ptt_collect);
        } else {
            mIvCollect.setImageResource(R.drawable.ptt_uncollect);
        }
        hospitalName.setText("(" + mBasicInfoEntity.getHospitalName() + ")");
        sectionName.setText(mBasicInfoEntity.getName());
        if (mBasicInfoEntity.getIsShowIntro() == 1) {
            sectionIntroduce.setVisibility(View.VISIBLE);
        } else {
            sectionIntroduce.setVisibility(View.INVISIBLE);
        }
        // A null or empty banner list hides the banner area and leaves num and mTips unchanged.
        if (mBasicInfoEntity.getBanner() != null && mBasicInfoEntity.getBanner().size() > 0) {
            num = mBasicInfoEntity.getBanner().size();
            initBannerView();
            // Returning here also skips the service strip and the tabs.
            if (getActivity() == null) {
                return;
            }
            vp_banner.setAdapter(new SectionBannerAdapter(getActivity(), mBasicInfoEntity.getBanner(), new SectionBannerAdapter.IClickImageViewListener() {
                @Override
                public void SendDetailInfo(int position) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Pager positions run past the list size, so position % num picks the banner:
                    // with 3 banners, position 1501 is banner 1.
                    SectionBasicInfoEntity.SectionBasicInfo.BannerInfo entity = mBasicInfoEntity.getBanner().get(position % num);
                    String type = entity.getType();
                    // The type is matched without regard to case. Any type not listed opens the
                    // web view with the banner's URL and title.
                    if (type.toLowerCase().equals("article")) {
                        intent.setClass(getContext(), ArticleDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("articleId", entity.getId());
                    } else if (type.toLowerCase().equals("thesis")) {
                        intent.setClass(getContext(), ThesisArticleDetailActivity.class);
                        intent.putExtra("articleId", entity.getId());
                    } else if (type.toLowerCase().equals("touchthesis")) {
                        intent.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                        intent.putExtra("articleId", entity.getId());
                        intent.putExtra("type", type);
                        intent.putExtra("url", entity.getWebViewUrl());
                        intent.putExtra("title", entity.getTitle());
                        intent.putExtra("content", entity.getContent());
                    } else if (type.toLowerCase().equals("flow")) {
                        intent.setClass(getContext(), OtherFlowDetailActivity.class);
                        intent.putExtra("from", "other");
                        intent.putExtra("caseId", entity.getId());
                        intent.putExtra("caseType", "flow");
                        intent.putExtra("patientId", entity.getPatientId());
                        intent.putExtra("doctorId", entity.getDoctorId());
                    } else if (type.toLowerCase().equals("doctor")) {
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.putExtra("doctorId", entity.getId());
                        intent.putExtra("doctorName", entity.getDoctorName());
                    } else {
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", entity.getWebViewUrl());
                        intent.putExtra("title", entity.getTitle());
                    }
                    getContext().startActivity(intent);
                }
            }));
            vp_banner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Any touch on the banner sets notOnDown to false, and the
                            // auto-advance runnable then stops rescheduling. Lifting the finger
                            // reposts it.
                            notOnDown = false;
                            break;
                        // Restarts the 5-second countdown from the moment the finger lifts, after
                        // removing any pending run.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            notOnDown = true;
                            cancelRecycle();
                            startRecycle();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            notOnDown = false;
                            break;
                    }
                    return false;
                }
            });
            vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the auto-advance index in step with manual swipes, so the next
                    // automatic step continues from the page the user chose.
                    mBannerCurrentItem = position;
                    if (mBannerCurrentItem == num * 100) {
                        mBannerCurrentItem = 0;
                    }
                    setImageBackground(position % num);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE : // 闲置状
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING : // 拖拽状
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING : // 寻找位置状
                            break;
                    }

                }
            });
            // num*500 is a multiple of num, so the start page shows image 0.
            vp_banner.setCurrentItem(mBannerCurrentItem);
            rl_banner.setVisibility(View.VISIBLE);
            isHideBanner = false;
        } else {
            rl_banner.setVisibility(View.GONE);
            isHideBanner = true;
        }

        // A null or empty service list hides the strip.
        if (mBasicInfoEntity.getServiceStar() == null || mBasicInfoEntity.getServiceStar().size() == 0) {
            isHideServieStar = true;
            serviceStarLayout.setVisibility(View.GONE);
        } else {
            isHideServieStar = false;
            serviceStarLayout.setVisibility(View.VISIBLE);
            setGridView(mBasicInfoEntity.getServiceStar());
        }

        String isHasBusinessDoctor = mBasicInfoEntity.getIsHasBusinessDoctor();
        // Only the string "1" adds the third tab. Titles are appended in the same order that
        // initViewPager creates the fragments.
        if (!TextUtils.isEmpty(isHasBusinessDoctor) && isHasBusinessDoctor.equals("1")) {
            titleArrays.addAll(Arrays.asList("医生列表", "推荐医生", "外院会诊专家"));
            initViewPager(3);
        } else {
            titleArrays.addAll(Arrays.asList("医生列表", "推荐医生"));
            initViewPager(2);
        }
    }

    /**
     * Creates one 12x12 px dot with 6 px side margins per banner image, highlights the first dot,
     * and hides the dots when there is a single image.
     */
    private void initBannerView() {
        ll_bannerNoticePoint.removeAllViews();
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 0, 6, 0);
            ImageView imageView = new ImageView(HelperFactory.getInstance().getContext());
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
            ll_bannerNoticePoint.addView(imageView, params);
        }
        if (num == 1) {
            ll_bannerNoticePoint.setVisibility(View.GONE);
        } else {
            ll_bannerNoticePoint.setVisibility(View.VISIBLE);
        }
        // Starting at a multiple of num keeps page and image aligned: with num 4, page 2000 shows
        // image 0.
        mBannerCurrentItem = num * 500;
    }

    /**
     * selectItems should be in 0..num-1; any other value leaves every dot unhighlighted.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
        }
    }

    /**
     * Serves the prebuilt fragments in list order, with page titles taken from titleArrays at the
     * same index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        /**
         * The id is different on every call, so FragmentPagerAdapter's tag lookup never finds an
         * earlier fragment and asks getItem again.
         */
        @Override
        public long getItemId(int position) {
            // 每次返回新的id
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
            return titleArrays.get(position);
        }
    }

    /**
     * Styles the tab strip. dp and sp sizes are converted to pixels with the app context's display
     * metrics; for example, 2dp at density 3 gives a 6px indicator.
     */
    private void setTabsValue() {
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        mTabStrip.setShouldExpand(true);
        /* 下划线高度*/
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, dm));
        /* 指示器高度*/
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        /* 字号*/
        mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        /* 指示器颜色*/
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        /* 选中的字体颜色*/
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        /* 下划线颜色*/
        mTabStrip.setUnderlineColor(Color.parseColor("#dcdcdc"));
        /* 中间切换每个tab的背景色*/
        mTabStrip.setTabBackground(0);
    }

    /**
     * Delivered through the event bus opened in init after a login. Setting isFresh makes
     * onSuccess update only the collected state and the icon.
     */
    public void onEvent(LoginEvent event) {
        ((SectionDetailActivity) getActivity()).showWaitDialog();
        isFresh = true;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
    }

    /**
     * Lays the service doctors out in a single row: one 220dp column per doctor, with the grid as
     * wide as all columns inside the horizontal scroll view. For example, 3 doctors at density 2
     * give 440px columns and a 1320px grid.
     */
    private void setGridView(List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> list) {
        int size = list.size();
        // The list is converted before the activity check, so serviceList is filled even when no
        // adapter gets set.
        addToServiceList(list);
        int length = 220;
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int gridviewWidth = (int) (size * (length) * density);
            int itemWidth = (int) (length * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            mGridView.setLayoutParams(params);
            mGridView.setColumnWidth(itemWidth);
            mGridView.setStretchMode(GridView.NO_STRETCH);
            mGridView.setNumColumns(size);
            HospitalGridviewAdapter adapter = new HospitalGridviewAdapter(getActivity(), serviceList);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * Data for the grid adapter. Each setGridView call clears and refills it, so it holds only the
     * latest list.
     */
    private List<ServiceStarEntity> serviceList = new ArrayList<>();

    /**
     * Maps each entry to a ServiceStarEntity with labelled texts. The specialty gets its label
     * only when it is not blank and is empty otherwise; the experience is always shown as a
     * patient count.
     */
    private void addToServiceList(List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> list) {
        serviceList.clear();
        for (SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity bean : list) {
            serviceList.add(
                    new ServiceStarEntity(bean.getDoctorName(), bean.getDoctorGrade(), ""
                            , StringUtils.isNotBlank(bean.getStrSpeciality()) ? "经验分布:" + bean.getStrSpeciality() : ""
                            , "诊治过的患者:" + bean.getExperience() + "例", bean.getImgUrl(), bean.getDoctorId(), HospitalHomeActivity.TYPE_SECTION));
        }
    }

}

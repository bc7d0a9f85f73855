/*
 * Shows a hospital department's detail screen: a header with name, intro and collect toggle, a
 * rotating banner, service-star and expert-team sections, and a tabbed pager of two or three
 * doctor-list fragments. init binds views, prepares the banner runnable and the drag-forwarding
 * touch listener, then queues GetSectionBasicInfoAPI. Its onSuccess stores the entity and calls
 * initBanner, which fills the header and, after basicInfo's first layout, builds the pager using
 * the measured header height. Child lists report scrolling through onScroll, which slides the
 * header and section name. A LoginEvent re-requests with isFresh set, so only the collection state
 * is refreshed.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.fragment;

import android.annotation.TargetApi;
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
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.drcooperation.expertteam.DiseaseExpertTeamFragment;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.section.SectionConsultationDoctorListFragment;
import com.selvotec.ptt.section.SectionRecommondDoctorListFragment;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity;
import com.selvotec.ptt.doctorbrand.servicestar.adapter.ServiceStarAdapter;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.HospitalFacultyIntroActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.adapter.SectionBannerAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implementing OnListViewScrollListener lets each child doctor-list fragment report its scrolls
 * here, tagged with its page position, through onScroll.
 */
public class SectionDetailFragment extends AbsBaseFragment implements OnListViewScrollListener {

    @InjectView(R.id.viewpager_section_detail)
    public ViewPager viewpager_section_detail;
    @InjectView(R.id.ll_banner_notice_point)
    public LinearLayout ll_bannerNoticePoint;
    @InjectView(R.id.rl_banner)
    public RelativeLayout rl_banner;
    @InjectView(R.id.viewpager_banner)
    public ViewPager vp_banner;
    @InjectView(R.id.tv_section_name)
    public TextView sectionName;
    @InjectView(R.id.tv_section_introduce)
    public TextView sectionIntroduce;
    @InjectView(R.id.tv_hospital_name)
    public TextView hospitalName;
    @InjectView(R.id.tv_title_hint)
    public TextView titleHint;
    @InjectView(R.id.rl_title)
    public RelativeLayout layoutTitle;
    @InjectView(R.id.tabstrip)
    public PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.iv_collect)
    public ImageView mIvCollect;
    @InjectView(R.id.layout_basic_info)
    public ScrollView basicInfo;
    @InjectView(R.id.ly_scrollview_service)
    public HorizontalScrollView mHorizontalScrollView;
    @InjectView(R.id.service_star_layout)
    LinearLayout serviceStarLayout;
    @InjectView(R.id.tv_more_service_doctor)
    public TextView moreDoctor;
    /**
     * Pages of the doctor pager, rebuilt each time initViewPager runs.
     */
    private List<Fragment> list;
    private SectionDetailActivity mActivity;
    /**
     * Adapter position of the banner pager. initBannerView starts it at num*500 so the user can
     * also swipe backwards, and the runnable increments it; position % num picks the real banner.
     */
    private int mBannerCurrentItem = 0;
    @InjectView(R.id.grid)
    GridView mServiceStarGridView;
    /**
     * One indicator dot per banner image, indexed 0..num-1.
     */
    private ImageView[] mTips;
    private SectionBasicInfoEntity mBasicInfoEntity;
    /**
     * Banner count. It is set only when the banner list is non-empty, and it is used as the
     * modulus that maps pager positions to banners.
     */
    private int num;
    /**
     * False while a finger is down or moving on the banner; the runnable then neither advances nor
     * reposts itself.
     */
    private boolean notOnDown = true;
    /**
     * Milliseconds between later automatic banner advances; startRecycle uses its own literal 5000
     * for the first delay.
     */
    private long INTERVAL_TIME = 5000;
    /**
     * Mirrors isHasBooking == 1. It chooses the collect icon and whether a click sends the cancel
     * request or the add request.
     */
    private boolean hasCollected;
    private String hospitalFacultyId;
    @InjectView(R.id.expert_team_layout)
            LinearLayout mTeamLayout;
    private DiseaseExpertTeamFragment mDiseaseExpertTeamFragment;
    private Runnable mRunnable = null;
    /**
     * Set by onEvent(LoginEvent); the next successful response then only updates isHasBooking
     * instead of rebuilding the screen.
     */
    private boolean isFresh = false;
    /**
     * Bottom of sectionName, recorded on every global layout. While it is still 0, onScroll moves
     * sectionName together with the header.
     */
    private int mSectionNameOriginalBottom;

    /**
     * True from onFragmentPause until onResume; the banner runnable stops while it is set.
     */
    private boolean isPauser;

    /**
     * True means the next ACTION_MOVE of a drag records startY; ACTION_UP or ACTION_CANCEL sets it
     * back to true.
     */
    private boolean flag = true;
    private float startY = 0;


    /**
     * Status-bar height in px. Drag moves whose raw y is at or above this value are not forwarded
     * to the lists.
     */
    private int phoneStatusHeight;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because initViewObserver and everything later in this method read the
        // injected view fields.
        ButterKnife.inject(this, contentView);
        // Created before any request so that initBanner's layout listener can append tab titles
        // and MyPagerAdapter can read them.
        titleArrays = new ArrayList<>();
        openEventBus();
        // FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are the status codes this fragment passes for loaded and failed states;
        // the same pair is used on every path below.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // SectionDetailActivity.
        mActivity = (SectionDetailActivity) getActivity();
        hospitalFacultyId = getActivity().getIntent().getStringExtra("hospitalFacultyId");
        // initViewObserver calls setTouchListener on this child fragment, so it must be found
        // here, before that call.
        mDiseaseExpertTeamFragment = (DiseaseExpertTeamFragment) getChildFragmentManager().findFragmentById(R.id.fragment_expert_team);
        // Each run advances the banner one page and reposts itself after INTERVAL_TIME. A run
        // while paused or touched simply ends, and startRecycle starts the loop again.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPauser && notOnDown) {
                    // Wraps to 0 before the increment so the position never overflows; the next
                    // item is then 1.
                    if (mBannerCurrentItem == Integer.MAX_VALUE) {
                        mBannerCurrentItem = 0;
                    }
                    mBannerCurrentItem++;
                    vp_banner.setCurrentItem(mBannerCurrentItem);
                    handler.postDelayed(this, INTERVAL_TIME);
                }
            }
        };

        // Called after mDiseaseExpertTeamFragment is assigned, because it attaches the shared
        // touch listener to that fragment.
        initViewObserver();

        // When offline, the screen shows the error state, the host's dialog is closed and no
        // request is sent; onRefresh can retry later.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            closeActivityDialog();
        } else {
            // The response arrives in GetSectionBasicInfoAPI.onSuccess or onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
        }

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Both the flag and removeCallbacks are needed: the flag stops a run that is already
        // executing from reposting, and removeCallbacks drops the pending one.
        isPauser = true;
        cancelRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the touch flag in case a finger-up was missed while the fragment was away, so the
        // banner can rotate again.
        notOnDown = true;
        isPauser = false;
        startRecycle();
    }

    /**
     * Same request as init, but without closing the host dialog. isFresh stays false, so a success
     * replaces the entity and runs initBanner again.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
        }
    }

    private void startRecycle() {
        // Uses mRunnable, which exists only after init has run.
        handler.postDelayed(mRunnable, 5000);
    }

    private void cancelRecycle() {
        handler.removeCallbacks(mRunnable);
    }

    @OnClick({R.id.iv_back, R.id.tv_section_introduce, R.id.iv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_section_introduce:
                // The intro page needs a loaded entity with a non-empty faculty id; otherwise the
                // click is ignored.
                if (mBasicInfoEntity == null || !StringUtils.isNotEmpty(mBasicInfoEntity.getHospitalFacultyid())) {
                    return;
                }
                UmengUtil.umengClick(getActivity(), "departmentpage_departmentinfoclick");
                HospitalFacultyIntroActivity.startHospitalFacltyIntroActivity(getActivity(), mBasicInfoEntity.getHospitalFacultyid());

                break;
            case R.id.iv_collect:
                // Checks run in order: network, then login, then loaded data. A user who is not
                // logged in is sent to LoginActivity, and the later LoginEvent refreshes the
                // collected state through onEvent.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(getActivity(), -1, null, null);
                    return;
                }
                if (mBasicInfoEntity == null) {
                    return;
                }
                if (hasCollected) {
                    UmengUtil.umengClick(getActivity(), "departmentpage_collectionclick");
                    // The icon is made unclickable while the request is in flight so it cannot be
                    // sent twice; both callbacks make it clickable again. The id and the "4" are
                    // passed to CollectionNetRequest unchanged.
                    mIvCollect.setClickable(false);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<SectionDetailFragment>(this, mBasicInfoEntity.getHospitalFacultyid(), "4", CollectionNetRequest.CANCLE_API) {
                        @Override
                        public void onRequestSuccess(SectionDetailFragment sectionDetailFragment, CollectionEntity entity) {
                            ToastUtil.longShow("取消收藏");
                            mIvCollect.setImageResource(R.drawable.ptt_uncollect);
                            hasCollected = false;
                            mIvCollect.setClickable(true);
                        }

                        @Override
                        public void onRequestError(SectionDetailFragment sectionDetailFragment, int errorCode, String msg) {
                            mIvCollect.setClickable(true);
                            ToastUtil.longShow(msg);
                        }
                    });
                } else {
                    mIvCollect.setClickable(false);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<SectionDetailFragment>(this, mBasicInfoEntity.getHospitalFacultyid(), "4", CollectionNetRequest.ADD_API) {
                        @Override
                        public void onRequestSuccess(SectionDetailFragment sectionDetailFragment, CollectionEntity entity) {
                            // Icon and state change only when the response carries a collectionId
                            // equal to this department's id.
                            if (entity != null && entity.getContent() != null && entity.getContent().collectionId.equals(mBasicInfoEntity.getHospitalFacultyid())) {
                                ToastUtil.longShow("收藏成功");
                                mIvCollect.setImageResource(R.drawable.ptt_collect);
                                mIvCollect.setClickable(true);
                                hasCollected = true;
                            }
                        }

                        @Override
                        public void onRequestError(SectionDetailFragment sectionDetailFragment, int errorCode, String msg) {
                            mIvCollect.setClickable(true);
                            ToastUtil.longShow(msg);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_secion_detail;
    }

    private List<String> titleArrays;
    private SectionConsultationDoctorListFragment sectionConsultationDoctorListFragment;
    private SectionDoctorListFragment mDoctorListFragment;
    private SectionRecommondDoctorListFragment mRecommondDoctorListFragment;

    /**
     * Builds up to three pages for indexes 0, 1 and 2; a larger num adds nothing more. Each list
     * reports scrolls to this fragment and receives mBasicInfoHeight, which initBanner's layout
     * listener sets just before calling this method.
     */
    public void initViewPager(int num) {
        list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            switch (i) {
                case 0:
                    mDoctorListFragment = new SectionDoctorListFragment();
                    mDoctorListFragment.setListViewOnScrollListener(this);
                    mDoctorListFragment.setHeader(mBasicInfoHeight);
                    list.add(mDoctorListFragment);
                    break;
                case 1:
                    mRecommondDoctorListFragment = new SectionRecommondDoctorListFragment();
                    mRecommondDoctorListFragment.setListViewOnScrollListener(this);
                    mRecommondDoctorListFragment.setHeader(mBasicInfoHeight);
                    list.add(mRecommondDoctorListFragment);
                    break;
                case 2:
                    sectionConsultationDoctorListFragment = new SectionConsultationDoctorListFragment();
                    sectionConsultationDoctorListFragment.setListViewOnScrollListener(this);
                    sectionConsultationDoctorListFragment.setHeader(mBasicInfoHeight);
                    list.add(sectionConsultationDoctorListFragment);
                    break;
            }
        }
        if (getActivity() != null) {
            MyPagerAdapter adapter = new MyPagerAdapter(this.getChildFragmentManager(), list);
            // A limit of 4 keeps all three pages attached, so moveList and onScroll can reach
            // every list, not only the visible one.
            viewpager_section_detail.setOffscreenPageLimit(4);
            viewpager_section_detail.setAdapter(adapter);
            mTabStrip.setViewPager(viewpager_section_detail);
            mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {

                    switch (position) {
                        case 0:
                            UmengUtil.umengClick(getActivity(), "departmentpage_doctorlistclick");
                            // Scrolls the newly selected list to match where the header currently
                            // sits: header height plus its (negative) translation minus 100dp. For
                            // example, a 600px header moved -200 at density 3 gives 600 - 200 -
                            // 300 = 100.
                            mDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                            break;
                        case 1:
                            UmengUtil.umengClick(getActivity(), "departmentpage_recommenddoctorclick");
                            mRecommondDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                            break;
                        case 2:
                            // Reached only when three pages exist; with two pages position 2 is
                            // never selected.
                            sectionConsultationDoctorListFragment.scrollTo((int) (basicInfo.getHeight() + ViewHelper.getTranslationY(basicInfo) - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100)));
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            setTabsValue();
        }
    }

    /**
     * Loads the department's basic info. Parameters are the faculty id and userId, which is sent
     * as an empty string when getUserId() is 0 or less.
     */
    class GetSectionBasicInfoAPI extends AbsAPIRequestNew<SectionDetailFragment, SectionBasicInfoEntity> {
        public GetSectionBasicInfoAPI(SectionDetailFragment reference, String hospitalFacultyId) {
            super(reference);
            putParams("hospitalFacultyId", hospitalFacultyId);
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
            // A null entity is ignored and leaves the current status unchanged.
            if (entity != null) {
                // Refresh path: only isHasBooking is copied into the existing entity, so this path
                // is taken only after a first successful load has set mBasicInfoEntity.
                if (fragment.isFresh && fragment.mBasicInfoEntity != null) {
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
                    // Full load: store the entity, tell the host activity, then render the screen
                    // through initBanner. isFresh is cleared here too, so a login before the first
                    // load leads to a normal full load.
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
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            fragment.notifyActivityGetDataStatus();
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Forwards to the host activity only while the fragment is attached; a detached fragment skips
     * the call.
     */
    public void notifyActivityGetDataStatus() {
        UtilLog.i("---------------------detailFragment notify");
        if (getActivity() != null) {
            ((SectionDetailActivity) getActivity()).notifyActivityGetDataStatus();
        }
    }

    public void closeActivityDialog() {
        if (getActivity() != null) {
            ((SectionDetailActivity) getActivity()).closeDialog();
        }
    }


    public void initViewObserver() {
        // This listener is never removed, so the recorded bottom follows every layout pass.
        sectionName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSectionNameOriginalBottom = sectionName.getBottom();
            }
        });

        phoneStatusHeight = getPhoneStatusBarHeight();
        // 在列表之外的区域拖动时，同步滚动各个医生列表
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(flag){
                            startY = event.getY();
                            flag = false;
                        }
                        if(event.getRawY()>phoneStatusHeight){
                            moveList(startY - event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        flag = true;
                        startY = 0;
                        break;
                }
                return false;
            }
        };
        // One listener is shared by the grid, the horizontal scroller, the team layout and the
        // expert-team fragment, so dragging any of them scrolls the lists.
        mServiceStarGridView.setOnTouchListener(touchListener);
        mHorizontalScrollView.setOnTouchListener(touchListener);
        mTeamLayout.setOnTouchListener(touchListener);
        mDiseaseExpertTeamFragment.setTouchListener(touchListener);

    }

    private void moveList(float y){

        // Above SDK 19 the lists scroll through ListView.scrollListBy; otherwise scrollVertical is
        // used. The doctor and recommend lists are scrolled only when both have a listView; the
        // consultation list may be null when just two pages exist.
        if(Build.VERSION.SDK_INT>19){
            if(mRecommondDoctorListFragment.listView!=null&&mDoctorListFragment.listView!=null){
                mRecommondDoctorListFragment.listView.scrollListBy((int)y);
                mDoctorListFragment.listView.scrollListBy((int)y);
            }
            if(sectionConsultationDoctorListFragment!=null&&sectionConsultationDoctorListFragment.listView!=null){
                sectionConsultationDoctorListFragment.listView.scrollListBy((int)y);
            }
        }else {
            if(mRecommondDoctorListFragment.listView!=null&&mDoctorListFragment.listView!=null&&getActivity()!=null){
                scrollVertical(mDoctorListFragment.listView,getActivity(), (int) y);
                scrollVertical(mRecommondDoctorListFragment.listView,getActivity(), (int) y);
            }
            if(sectionConsultationDoctorListFragment!=null&&sectionConsultationDoctorListFragment.listView!=null){
                scrollVertical(sectionConsultationDoctorListFragment.listView,getActivity(), (int) y);
            }
        }
    }

    // 旧版本没有 scrollListBy，通过反射调用 AbsListView 的 trackMotionScroll
    public void scrollVertical(final ListView listView,Activity activity, final int y){
        // Runs on the UI thread and passes -y as both arguments; for example, y = 20 becomes
        // trackMotionScroll(-20, -20).
        if (listView != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final int y2 = -y;
                    invokeMethod(listView, "trackMotionScroll",new Object[]{y2,y2},new Class[]{int.class,int.class});
                }
            });
        }
    }

    /**
     * Searches the object's runtime class and then its superclasses, stopping before Object, for a
     * declared method with exactly these parameter types. The first match is made accessible and
     * invoked. It returns null when obj is null, when no method matches, or when invocation
     * throws; those exceptions are only printed.
     */
    public Object invokeMethod(Object obj, String methodName, Object[] args, Class[] parameterTypes) {
        Class cls;
        Method method = null;
        Object retObj = null;
        if (obj != null) {
            cls = obj.getClass();
            while (cls != Object.class) {
                try {
                    method = cls.getDeclaredMethod(methodName, parameterTypes);
                } catch (NoSuchMethodException | SecurityException e) {
                    cls = cls.getSuperclass();
                    continue;
                }
                break;
            }
            if (method != null) {
                method.setAccessible(true);
                try {
                    retObj = method.invoke(obj, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else {
            retObj = null;
        }
        return retObj;
    }

    /*
        * 获取手机状态栏高度 px
        */
    public int getPhoneStatusBarHeight(){
        // Looks up the platform "status_bar_height" dimen by name; the result is 0 when the
        // fragment is detached or the id is not found.
        int statusBarHeight = 0;
        if(getActivity() != null){
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * Estimates the list's scroll offset by treating every row as tall as the first visible child,
     * and adds basicInfo's height once row 0 has scrolled away. Example: first visible 3, top -40,
     * row 150, header 500 gives 40 + 450 + 500 = 990. An empty list gives 0.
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
     * Header height minus 100dp, set in initBanner's layout listener before initViewPager passes
     * it to the lists.
     */
    private int mBasicInfoHeight = 0;

    public String getHospitalName() {
        return hospitalName.getText().toString();
    }

    /**
     * Banner rotation uses postDelayed with a Runnable, and posted Runnables run directly without
     * reaching handleMessage. This method therefore runs only for messages sent to the handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.longShow("切换图片");
            vp_banner.setCurrentItem(mBannerCurrentItem);
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initBanner() {
        moreDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospitaldepartment_more");
                    RankSectionActivity.startActivity((SectionDetailActivity) getActivity(), hospitalFacultyId, mBasicInfoEntity.getHospitalName(), mBasicInfoEntity.getName());
                }
            }
        });
        hasCollected = mBasicInfoEntity.getIsHasBooking() == 1;
        if (hasCollected) {
            mIvCollect.setImageResource(R.drawable.ptt_collect);
        } else {
            mIvCollect.setImageResource(R.drawable.ptt_uncollect);
        }
        // For example, a hospital name "X" is shown as "(X)".
        hospitalName.setText("(" + mBasicInfoEntity.getHospitalName() + ")");
        sectionName.setText(mBasicInfoEntity.getName());
        // INVISIBLE rather than GONE keeps the intro's space in the header layout.
        if (mBasicInfoEntity.getIsShowIntro() == 1) {
            sectionIntroduce.setVisibility(View.VISIBLE);
        } else {
            sectionIntroduce.setVisibility(View.INVISIBLE);
        }
        // num is set before initBannerView, because that method sizes the dot array from it.
        if (mBasicInfoEntity.getBanner() != null && mBasicInfoEntity.getBanner().size() > 0) {
            num = mBasicInfoEntity.getBanner().size();
            initBannerView();
            // Returning here also skips the expert team, the service stars and the pager setup
            // below.
            if (getActivity() == null) {
                return;
            }
            vp_banner.setAdapter(new SectionBannerAdapter(getActivity(), mBasicInfoEntity.getBanner(), new SectionBannerAdapter.IClickImageViewListener() {
                @Override
                public void SendDetailInfo(int position) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Maps the endless pager position to a real banner; for example, position 1501
                    // with 3 banners gives index 1.
                    SectionBasicInfoEntity.SectionBasicInfo.BannerInfo banner = mBasicInfoEntity.getBanner().get((position) % num);
                    String articleType = banner.getType();
                    // The type is compared in lower case. For articles, the articleType sub-code
                    // is compared as a string to choose the video, audio or text screen.
                    if (articleType.toLowerCase().equals("article")) {//科普文章
                        if ("5".equals(banner.articleType.toLowerCase())) {    //视频科普文章
                            intent.setClass(getContext(), VideoArticleActivity.class);
                            intent.putExtra("articleId", banner.getId());
                        } else if ("3".equals(banner.articleType.toLowerCase())) { //音频科普文章
                            intent.setClass(getContext(), AudioExplainActivity.class);
                            intent.putExtra("articleId", banner.getId());
                        } else { //图文科普文章
                            intent.setClass(getContext(), ArticleDetailActivity.class);
                            intent.putExtra("type", articleType);
                            intent.putExtra("articleId", banner.getId());
                        }
                    } else if (articleType.toLowerCase().equals("thesis")) {
                        intent.setClass(getContext(), ThesisArticleDetailActivity.class);
                        intent.putExtra("articleId", banner.getId());
                    } else if (articleType.toLowerCase().equals("touchthesis")) {
                        intent.setClass(getContext(), SubscribeInterViewDetailActivity.class);
                        intent.putExtra("articleId", banner.getId());
                        intent.putExtra("type", articleType);
                        intent.putExtra("url", banner.getWebViewUrl());
                        intent.putExtra("title", banner.getTitle());
                        intent.putExtra("content", banner.getContent());
                    } else if (articleType.toLowerCase().equals("flow")) {//病例详情
                        intent.setClass(getContext(), OtherFlowDetailActivity.class);
                        intent.putExtra("from", "other");
                        intent.putExtra("caseId", banner.getId());
                        intent.putExtra("caseType", "flow");
                        intent.putExtra("patientId", banner.getPatientId());
                        intent.putExtra("doctorId", banner.getDoctorId());
                    } else if (articleType.toLowerCase().equals("doctor")) {//医生详情
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.setClass(getContext(), DoctorHomeActivity.class);
                        intent.putExtra("doctorId", banner.getId());
                        intent.putExtra("doctorName", banner.getDoctorName());
                    } else {
                        intent.setClass(getContext(), WebViewActivity.class);
                        intent.putExtra("url", banner.getWebViewUrl());
                        intent.putExtra("title", banner.getTitle());
                    }
                    getContext().startActivity(intent);
                }
            }));
            vp_banner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            notOnDown = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            notOnDown = false;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            notOnDown = true;
                            cancelRecycle();
                            // On release the pending run is removed and reposted, so the next
                            // advance comes a full 5 seconds after the finger lifts.
                            startRecycle();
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
                    mBannerCurrentItem = position;
                    // Sets the stored position to 0 only when the selected position is exactly
                    // num*100. The dot always follows position % num.
                    if (mBannerCurrentItem == num * 100) {
                        mBannerCurrentItem = 0;
                    }
                    setImageBackground(position % num);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:

                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:

                            break;
                    }
                }
            });
            // Jumps to num*500 as set by initBannerView; that position % num is 0, which matches
            // the first dot marked as focused.
            vp_banner.setCurrentItem(mBannerCurrentItem);
            rl_banner.setVisibility(View.GONE);
        } else {
            rl_banner.setVisibility(View.GONE);
        }
        initExpertTeamView();
        if (mBasicInfoEntity.getServiceStar() == null || mBasicInfoEntity.getServiceStar().size() == 0) {
            serviceStarLayout.setVisibility(View.GONE);
        } else {
            serviceStarLayout.setVisibility(View.VISIBLE);
            setServiceStarGridView(mBasicInfoEntity.getServiceStar());
        }
        // Read later by the layout listener to decide the number of tabs.
        isHasBusinessDoctor = mBasicInfoEntity.getIsHasBusinessDoctor();
        basicInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so each initBanner builds the pager only once, after
                // basicInfo has a measured height.
                basicInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 1000px header at density 3 gives 1000 - 300 = 700.
                mBasicInfoHeight = basicInfo.getMeasuredHeight() - DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 100);
                UtilLog.d("mBasicInfoHeight = " + mBasicInfoHeight);
                // A value of "1" adds the consultation tab and builds three pages; any other value
                // builds two.
                if (!TextUtils.isEmpty(isHasBusinessDoctor) && isHasBusinessDoctor.equals("1")) {
                    titleArrays.addAll(Arrays.asList("医生列表", "推荐医生", "外院会诊专家"));
                    initViewPager(3);
                } else {
                    titleArrays.addAll(Arrays.asList("医生列表", "推荐医生"));
                    initViewPager(2);
                }
            }
        });
    }

    private String isHasBusinessDoctor;

    private void initExpertTeamView() {
        // The section is shown only when the team list is non-empty; it passes an empty string,
        // the faculty id and the hospital name to the child fragment.
        if (mBasicInfoEntity.getDoctorTeam() != null && !mBasicInfoEntity.getDoctorTeam().isEmpty()) {
            mTeamLayout.setVisibility(View.VISIBLE);
            mDiseaseExpertTeamFragment.setDiseaseValue("", hospitalFacultyId, mBasicInfoEntity.getHospitalName()
            );
            mDiseaseExpertTeamFragment.setTeamList(mBasicInfoEntity.getDoctorTeam());
        } else {
            mTeamLayout.setVisibility(View.GONE);
        }
    }


    private void initBannerView() {
        ll_bannerNoticePoint.removeAllViews();
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            // LayoutParams sizes and margins are raw pixels, so each dot is 12px with 6px on
            // either side at every screen density.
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
        // A single banner needs no indicator, so the dot row is hidden.
        if (num == 1) {
            ll_bannerNoticePoint.setVisibility(View.GONE);
        } else {
            ll_bannerNoticePoint.setVisibility(View.VISIBLE);
        }


        // For example, num 4 gives 2000, and 2000 % 4 = 0 matches the first dot set as focused
        // above.
        mBannerCurrentItem = num * 500;
    }

    private void setImageBackground(int selectItems) {
        // selectItems must be in 0..num-1; every other dot is set to unfocused.
        for (int i = 0; i < mTips.length; i++) {
            if (i == selectItems) {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_focus);
            } else {
                mTips[i].setBackgroundResource(R.drawable.ptt_banner_dian_white);
            }
        }
    }

    private void setTabsValue() {
        // 获取屏幕信息
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();

        // 设置Tab是自动填充满屏幕的
        mTabStrip.setShouldExpand(true);
        // 设置Tab底部线的高度
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, dm));
        // 设置Tab Indicator的高度
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        // 设置Tab Indicator的颜色
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        // 设置选中Tab文字的颜色
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        mTabStrip.setUnderlineColor(Color.parseColor("#dcdcdc"));
        mTabStrip.setTabBackground(0);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the list on the current page moves the header, so hidden pages scrolling their own
        // lists do not shift it.
        if (viewpager_section_detail.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(absListView);
            //  我们此时上滑，则scrolly >0 ，view的y值需要上移，因此需要乘-1
            int temp = Math.max(-scrollY, mTabStrip.getHeight() - basicInfo.getHeight() + layoutTitle.getHeight() + DensityUtils.dp2px(HelperFactory.getInstance().getContext(), 99));
            ViewHelper.setTranslationY(basicInfo, temp);

            // Before sectionName's first layout its bottom is unknown, so it moves with the
            // header.
            if (mSectionNameOriginalBottom == 0) {
                ViewHelper.setTranslationY(sectionName, temp);
            } else {
                // Otherwise sectionName moves at half the scroll speed and stops once its bottom
                // reaches titleHint's bottom, plus the status-bar height on SDK 19 and above.
                if (Build.VERSION.SDK_INT >= 19) {
                    ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom + getPhoneStatusBarHeight()));
                } else {
                    ViewHelper.setTranslationY(sectionName, Math.max(-scrollY / 2, titleHint.getBottom() - mSectionNameOriginalBottom));
                }
            }
        }
    }

    /**
     * Serves the fixed fragment list built by initViewPager, with titles taken from titleArrays.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds each page's fragment tag from this id. Because the id
            // depends on the time of the call, a later call gives a new tag, and getItem is asked
            // for the page rather than a fragment being reused by tag.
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
            // titleArrays must hold at least as many entries as list.
            return titleArrays.get(position);
        }
    }

    /**
     * After a login, the info is re-requested with isFresh set, so the collect icon reflects the
     * new user. The cast assumes the fragment is attached to SectionDetailActivity.
     */
    public void onEvent(LoginEvent loginEvent) {
        ((SectionDetailActivity) getActivity()).showWaitDialog();
        isFresh = true;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionBasicInfoAPI(this, hospitalFacultyId));
    }

    /**
     * Reused by every setServiceStarGridView call; addToServiceList clears it first.
     */
    private List<ServiceStarEntity> serviceList = new ArrayList<>();

    /**
     * Lays the doctors out in a single row with one 220dp column per doctor, so the horizontal
     * scroller can scroll through them. For example, 3 doctors at density 2 give a 1320px grid
     * with 440px columns.
     */
    private void setServiceStarGridView(List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> list) {
        int size = list.size();
        addToServiceList(list);
        int length = 220;
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int gridviewWidth = (int) (size * (length) * density);
            int itemWidth = (int) ((length) * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            mServiceStarGridView.setLayoutParams(params);
            mServiceStarGridView.setColumnWidth(itemWidth);
            mServiceStarGridView.setStretchMode(GridView.NO_STRETCH);
            mServiceStarGridView.setNumColumns(size);
            ServiceStarAdapter adapter = new ServiceStarAdapter(getActivity(), serviceList);
            mServiceStarGridView.setAdapter(adapter);
        }
    }

    private void addToServiceList(List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> list) {
        // Cleared first so that a repeated load does not duplicate entries. A blank speciality
        // gives an empty label, and the experience count is placed inside a fixed label.
        serviceList.clear();
        for (SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity entity : list) {
            serviceList.add(new ServiceStarEntity(entity.getDoctorName(), entity.getDoctorGrade(), "",
                    StringUtils.isNotBlank(entity.getStrSpeciality()) ? "经验分布:" + entity.getStrSpeciality() : "", "诊治过的患者:" + entity.getExperience() + "例", entity.getImgUrl(),
                    entity.getDoctorId(), HospitalHomeActivity.TYPE_SECTION));
        }
    }


}

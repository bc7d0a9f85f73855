/*
 * Shows a paged list of doctors recommended for one disease, under a list header that holds area
 * expert banners, up to two expert teams and a second copy of the filter tab bar. Startup runs
 * onViewCreated and then a location lookup, whose result sets the area parameters and starts a
 * hotline request; only a successful hotline reply starts the doctor list request, and that reply
 * fills the header once and the list on every page. Area, service type and section filters come
 * from the area selector event and from popups owned by PopupWindowManager, and each change goes
 * back to page one and reloads. The filter values live in string fields that every getDoctorList
 * call sends, while scroll callbacks show or hide the pinned copy of the tab bar using heights
 * measured from the header.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.PermissionsChecker;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.drcooperation.expertteam.widget.GroupView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.AreaDoctorBannerAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.SicknessDoctorListAdapter;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.FilterUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.PopupWindowManager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.SectionFilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.section.DistrictDoctorInfo;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;
import com.selvotec.ptt.sickness.HotlineInfoEntity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Serves as its own click, retry, scroll and load-more listener. The pinned tab bar (llTab and its
 * children) and the header tab bar (headerRl* and headerTv* views) share onClick, and the code
 * keeps their texts and colors the same.
 */
public class SicknessSymptomaticDoctorListActivityNew extends BaseActivity implements View.OnClickListener,
        AllOrderErrorPager.IReloadListener, ScrollMonitorListView.OnScrollChangedListener,
        ScrollMonitorListView.OnLoadMoreListener {

    @InjectView(R.id.lv_doctor)
    ScrollMonitorListView lvDoctor;
    @InjectView(R.id.tv_location_one)
    TextView tvLocationOne;
    @InjectView(R.id.iv_right_one)
    ImageView ivRightOne;
    @InjectView(R.id.rl_bottom_left)
    RelativeLayout rlBottomLeft;
    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;
    @InjectView(R.id.iv_service_type_right)
    ImageView ivServiceTypeRight;
    @InjectView(R.id.rl_bottom_middle)
    RelativeLayout rlBottomMiddle;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;

    /**
     * Created on the first tab click by generatePopupWindowManager. While it is null, the filter
     * getters return null and initFilterParams falls back to empty strings.
     */
    private PopupWindowManager mPopupWindowManager;
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;
    @InjectView(R.id.tv_shadow)
    TextView shadow;

    private ViewPager bannerDoctor;
    /**
     * Holds one indicator dot per banner entry. showBannerDot rebuilds it and setImageBackground
     * recolors it.
     */
    private ImageView[] mTips;

    private AreaDoctorBannerAdapter areaDoctorBannerAdapter;
    private SicknessDoctorListAdapter sicknessDoctorListAdapter;
    private LinearLayout indicatorGroup;

    private View headerView, footerView;
    private LinearLayout llExpertDoctor;
    private LinearLayout llLocalAreaExpert;
    private TextView tvLocalTitle;
    private TextView tvLocalAreaExpertNum;
    private LinearLayout llProvinceExpert;
    private TextView tvProvinceTitle;
    private RelativeLayout rlBanner;
    private TextView tvProvinceExpertNum;
    private LinearLayout llCountryExpert;
    private TextView tvCountryTitle;
    private TextView tvCountryExpertNum;
    private LinearLayout llBannerEmpty;
    private LinearLayout llTeamList;
    private TextView tvTeamServicTitle;
    private TextView tvMoreTeamList;
    private RelativeLayout rlMoreTeam;
    private RelativeLayout headerRlBottomLeft;
    private RelativeLayout headerRlBottomMiddle;
    private RelativeLayout headerRlBottomRight;
    private TextView headerTvLocationOne;
    private TextView headerTvFilter;
    private TextView headerTvServiceType;

    private TextView tvDiseaseName;
    private LinearLayout headerTab;
    private LinearLayout llEmptyView;
    private LinearLayout llDiseaseEmpty;
    private AllOrderLoadingPager mLoadingPage;
    private AllOrderErrorPager mErrorPager;
    //数据
    private HotlineInfoEntity mHotlineInfo;

    /**
     * Number of entries in the banner on screen. onPageSelected divides by it only when it is not
     * zero.
     */
    private int bannerNum = 0;
    private int mBannerCurrentItem = 0;
    /**
     * These start empty. dealDoctorHeaderContent replaces them only with non-null response lists,
     * so its size checks always get a list.
     */
    private List<DistrictDoctorInfo> localDoctorList = new ArrayList<DistrictDoctorInfo>();
    private List<DistrictDoctorInfo> provinceDoctorList = new ArrayList<DistrictDoctorInfo>();
    private List<DistrictDoctorInfo> allCountryList = new ArrayList<DistrictDoctorInfo>();

    /**
     * Every filter string starts empty and getDoctorList sends them as they are. provinceArr and
     * areaProvinceArr come from the location, and the rest come from initFilterParams.
     */
    private String disease = "";
    private String diseaseId = "";
    private String provinceArr = "";
    private String serviceArr = "";
    private String doctorGrade = "";
    private String hospitalGrade = "";
    private String doctorTime = "";
    private String facultyId = "";
    private String areaProvinceArr = "";

    /**
     * Passed to the section filter popup when it opens, then set back to 3. The service type and
     * area handlers set it to 1, so the next opening receives 1.
     */
    private int mCurrentSectionFilterStatus = 3;
    private static final int DEFAULT_SERVICE_TYPE = 0;
    /**
     * Holds the checked view id from the service type popup, or 0 before any choice.
     * changeFilterUI switches on this value.
     */
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;
    //设置header高度
    private int carViewHeight;
    /**
     * The header's scroll listener fills these. headerViewHeight leaves out a visible empty view,
     * menuPosition is the header tab height, and carViewHeight = headerViewHeight - menuPosition
     * is the scroll offset where the header tab reaches the top. Example: a 900 px header with a
     * 200 px empty view showing and a 100 px tab gives 700 and then 600.
     */
    private int headerViewHeight;
    private int menuPosition;//Tab到列表滚动距离
    /**
     * pageId counts from 1 and goes back to 1 for each new query. maxPageSize is the page count
     * from the last reply that had doctors, or -1 when that reply had none; loadMore treats -1 as
     * nothing to load.
     */
    private int pageId = 1;
    private int maxPageSize = -1;

    /**
     * Rows for the adapter: doctor entries plus, on page one only, a single hotline entry. Page
     * one replaces this with the reply's own list object.
     */
    private ArrayList doctorEntity = new ArrayList();
    /**
     * Section options passed to the filter popup, with an added 全部 entry first.
     */
    private ArrayList facultyListEntity = new ArrayList();

    private WebShareBuilder mShareBuilder;

    /**
     * isFirstRequest marks the next doctor reply as the first for this query. That reply sets
     * beginExistData, which picks the empty view: true shows llEmptyView and false shows
     * llDiseaseEmpty.
     */
    private boolean isFirstRequest = true;
    private boolean beginExistData = true;
    /**
     * The location the area selector opens with. It is set from a direct-city location fix or from
     * an area chosen through onEvent.
     */
    private HospitalLocation mFilterLocation;
    /**
     * While true, a page-one load does not scroll the list. The first page-one result with doctors
     * clears it, and onRefresh sets it again.
     */
    private boolean isFirstIn = true;
    /**
     * Once true, later replies skip building the banner, teams and header height listener.
     */
    private boolean isHeaderInit = false;
    /**
     * Reused buffer of placeholder bitmaps for team icons; setDefaultIcon clears it on every call.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_sickness_doctor_list;
    }

    // Bound in onViewCreated, before the list header brings a second ll_tab, tv_service_type and tv_filter.
    @Override
    protected void injectViews() {
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Fills the @InjectView fields, which the listener setup below and initList read.
        ButterKnife.inject(this);
        // Registration lets onEvent receive area choices; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Extras written by startActivity. disease feeds the title and header texts, and diseaseId
        // goes into every request.
        disease = getIntent().getStringExtra("disease");
        diseaseId = getIntent().getStringExtra("diseaseId");

        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        // The loading page stays up until a request callback hides it.
        mLoadingPage.showLoading(getContentView());

        rlBottomLeft.setOnClickListener(this);
        rlBottomMiddle.setOnClickListener(this);
        rlBottomRight.setOnClickListener(this);

        // initList has to add the header before initBDLoc runs, because the location path ends in
        // updateBottomTxt writing headerTvLocationOne. Without location permission, that happens
        // before initBDLoc returns.
        initList();
        initBDLoc();
    }

    /**
     * Returns the id taken from the intent extras, or null when the intent had none.
     */
    public String getDiseaseId() {
        return diseaseId;
    }

    /**
     * initBDLoc  位置信息获取
     */
    private void initBDLoc() {
        PermissionsChecker checker = new PermissionsChecker(this);
        //当没有定位授权时 直接按定位失败处理
        if (checker.lacksPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A lookup is still requested but its result is ignored. The page goes on at once with
            // a location marked 定位失败, which is not a success message, so onLocation falls back to
            // nationwide.
            LocationHelper.getInstanceCompletely().requestLocation(this, new LocationListener() {
                @Override
                public void onReceiveLocation(HospitalLocation location) {
                }
            });
            HospitalLocation location = new HospitalLocation();
            location.setMsg("定位失败");
            onLocation(location);

            //当有定位授权时 使用定位结果
        } else {
            // Every callback of this listener reaches onLocation, and each one starts a new
            // hotline request.
            LocationHelper.getInstanceCompletely().requestLocation(this, new LocationListener() {
                @Override
                public void onReceiveLocation(HospitalLocation location) {
                    onLocation(location);
                }
            });
        }
    }

    /**
     * Derives the area parameters from one location fix and starts loading. areaProvinceArr always
     * comes from the raw fix. provinceArr comes from the fix only if getIsLocalLocation accepts
     * it; otherwise it comes from a nationwide default. Example: a successful fix whose city is
     * not in its province's list gives a three-part areaProvinceArr but a provinceArr of ["全国"],
     * because the default's city is 全国.
     */
    private void onLocation(HospitalLocation location) {
        // Built before the fix is checked, so the default carries the fix's original message.
        HospitalLocation defaultLocation = getDefaultLocation(location.getMsg());
        areaProvinceArr = getDirectArr(location);
        // Only fixes in a direct city preset the area selector's starting location.
        if (BdLocationHelpter.isDirectCity(location.getCity()))
            mFilterLocation = location;
        if (!getIsLocalLocation(location)) {
            ToastUtil.longShow("定位失败，已为您切换至全国");
            location = defaultLocation;
        }
        provinceArr = getProvinceArr(location);
        // On the first load no popup manager exists yet, so every filter field becomes an empty
        // string here.
        initFilterParams();
        getHotLineInfo();
        // Shows the resulting location text in both the pinned and the header tab bars.
        updateBottomView(location);
    }

    /**
     * Wires the list callbacks, inflates the header with its banner, team and second tab bar
     * views, adds the header and footer, then sets the adapter.
     */
    private void initList() {
        lvDoctor.setLoadMorePosition(0);
        lvDoctor.setOnScrollChangedListener(this);
        lvDoctor.setOnLoadMoreListener(this);
        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$3",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The header sits at list position 0, so list position 1 maps to doctorEntity
                // index 0.
                position = position - 1;
                if (position >= 0 && position < doctorEntity.size() && doctorEntity != null) {
                    // A row is either a doctor entry or the hotline entry; the handler ignores any
                    // other type.
                    if (doctorEntity.get(position) instanceof SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) {
                        SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity sectionDoctorInfo = (SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity) doctorEntity
                                .get(position);

                        // A doctor with isServiceStar == 1 sends one extra umengClick event before
                        // the common one that carries the disease name.
                        if (sectionDoctorInfo.isServiceStar == 1) {
                            UmengUtil.umengClick(SicknessSymptomaticDoctorListActivityNew.this, "doctor_servicestar_listclick");
                        }
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("click_sickName", disease);
                        UmengUtil.umengClick(SicknessSymptomaticDoctorListActivityNew.this, "diseasepage_recommenddoctorareaclick", map);
                        DoctorHomeActivity.startActivity(SicknessSymptomaticDoctorListActivityNew.this,
                                sectionDoctorInfo.getDoctorId(), sectionDoctorInfo.getName());
                    }else if (doctorEntity.get(position) instanceof HotlineInfoEntity){
                        UmengUtil.umengClick(SicknessSymptomaticDoctorListActivityNew.this, "UMengEventDiseaselistHotlinePhonelistpageButtonClick");
                        QuicknessPhoneIndexOneActivity.startActivity(SicknessSymptomaticDoctorListActivityNew.this);
                    }
                }
            }
        });

        // Views inside the header are looked up through headerView, so these lookups return the
        // header's copies while the injected fields keep the pinned ones.
        headerView = View.inflate(this, R.layout.ptt_activity_sickness_doctor_list_header, null);

        llExpertDoctor = (LinearLayout) headerView.findViewById(R.id.ll_expert_doctor);
        llLocalAreaExpert = (LinearLayout) headerView.findViewById(R.id.ll_local_area_expert);
        tvLocalTitle = (TextView) headerView.findViewById(R.id.tv_local_title);
        tvLocalAreaExpertNum = (TextView) headerView.findViewById(R.id.tv_local_area_expert_num);
        llProvinceExpert = (LinearLayout) headerView.findViewById(R.id.ll_province_expert);
        tvProvinceTitle = (TextView) headerView.findViewById(R.id.tv_province_title);
        tvProvinceExpertNum = (TextView) headerView.findViewById(R.id.tv_province_expert_num);
        llCountryExpert = (LinearLayout) headerView.findViewById(R.id.ll_country_expert);
        tvCountryTitle = (TextView) headerView.findViewById(R.id.tv_country_title);
        tvCountryExpertNum = (TextView) headerView.findViewById(R.id.tv_country_expert_num);

        rlBanner = (RelativeLayout) headerView.findViewById(R.id.rl_banner);
        bannerDoctor = (ViewPager) headerView.findViewById(R.id.banner_doctor);
        indicatorGroup = (LinearLayout) headerView.findViewById(R.id.indicatorGroup);
        llBannerEmpty = (LinearLayout) headerView.findViewById(R.id.ll_banner_empty);

        llTeamList = (LinearLayout) headerView.findViewById(R.id.ll_team_list);
        tvTeamServicTitle = (TextView) headerView.findViewById(R.id.tv_team_service_title);
        tvMoreTeamList = (TextView) headerView.findViewById(R.id.tv_more_service_team);
        rlMoreTeam = (RelativeLayout) headerView.findViewById(R.id.rl_more_team);

        headerTab = (LinearLayout) headerView.findViewById(R.id.ll_tab);
        headerRlBottomLeft = (RelativeLayout) headerView.findViewById(R.id.rl_header_bottom_left);
        headerRlBottomMiddle = (RelativeLayout) headerView.findViewById(R.id.rl_header_bottom_middle);
        headerRlBottomRight = (RelativeLayout) headerView.findViewById(R.id.rl_header_bottom_right);
        headerTvLocationOne = (TextView) headerView.findViewById(R.id.tv_location_one);
        headerTvServiceType = (TextView) headerView.findViewById(R.id.tv_service_type);
        headerTvFilter = (TextView) headerView.findViewById(R.id.tv_filter);

        llEmptyView = (LinearLayout) headerView.findViewById(R.id.ll_empty_view);
        llDiseaseEmpty = (LinearLayout) headerView.findViewById(R.id.ll_disease_empty);
        tvDiseaseName = (TextView) headerView.findViewById(R.id.tv_disease_name);

        // With no disease name passed, the layout's own text stays.
        if (!TextUtils.isEmpty(disease)) {
            tvDiseaseName.setText(disease);
        }

        areaDoctorBannerAdapter = new AreaDoctorBannerAdapter(this);

        bannerDoctor.setAdapter(areaDoctorBannerAdapter);
        bannerDoctor.setOnPageChangeListener(new BannerPagerChangerListener());
        // Keeps up to 3 pages alive on each side of the current banner page and spaces pages 20 px
        // apart.
        bannerDoctor.setOffscreenPageLimit(3);
        bannerDoctor.setPageMargin(20);

        headerRlBottomLeft.setOnClickListener(this);
        headerRlBottomMiddle.setOnClickListener(this);
        headerRlBottomRight.setOnClickListener(this);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        lvDoctor.addHeaderView(headerView);

        View fView = View.inflate(this, R.layout.ptt_doctor_list_footer, null);
        // footerView is the inner foot_view that the list code shows and hides, while fView stays
        // in the list as the footer.
        footerView = fView.findViewById(R.id.foot_view);
        lvDoctor.addFooterView(fView);

        sicknessDoctorListAdapter = new SicknessDoctorListAdapter(this);
        lvDoctor.setAdapter(sicknessDoctorListAdapter);
        tvMoreTeamList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Opens the team list for diseaseId, titled with the disease name plus 专家团队; the
                // other arguments are passed as empty strings or "0".
                DoctorHomeTeamListActivity.startTeamListActivity(SicknessSymptomaticDoctorListActivityNew.this, "",
                        disease + "专家团队", "", "", diseaseId, "", "", "0");
            }
        });
    }

    /**
     * Scrolls list position 1, the first row after the header, to menuPosition px below the top,
     * just under the pinned tab bar. Below API 11, which lacks smoothScrollToPositionFromTop, it
     * scrolls by an offset instead.
     */
    private void scrollToMenuTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lvDoctor.smoothScrollToPositionFromTop(1, menuPosition);
        } else {
            scrollToLisTop();
        }
    }

    /**
     * Scrolls by the gap between carViewHeight and the list's current offset, which brings the
     * header tab to the top. Example: carViewHeight 600 with getScrollV 250 scrolls 350 px
     * further, and an offset of 800 gives -200. Before the header is measured, carViewHeight is 0.
     */
    private void scrollToLisTop() {
        int curScrollY = lvDoctor.getScrollV();
        int scrollBy = carViewHeight - curScrollY;
        lvDoctor.smoothScrollBy(scrollBy, 0);
    }

    /**
     * Called by the list when it wants more rows. Example: a page count of 3 lets pageId go 1, 2,
     * 3, and the next call reports no more data and shows a toast.
     */
    @Override
    public void loadMore() {
        // -1 means the last reply had no doctors, so the call only stops the load-more spinner.
        if (maxPageSize == -1) {
            lvDoctor.setLoadingMoreFinished();
            return;
        } else if (pageId >= maxPageSize) {
            lvDoctor.setIsNoMoreData(true);
            lvDoctor.setLoadingMoreFinished();
            ToastUtil.longShow(R.string.ptt_no_data_more);
            return;
        }

        // pageId goes up before the request, and getDoctorList sends the new value.
        pageId++;
        getDoctorList();
    }

    /**
     * Pins llTab once scrollY passes carViewHeight and unpins it below that. Neither branch runs
     * until the header is measured (carViewHeight > 0). While a popup is open, isMenuOpen keeps
     * the tab pinned, because onClick shows the popups against llTab.
     */
    @Override
    public void onScroll(int scrollY) {
        if (carViewHeight > 0 && scrollY >= carViewHeight) {
            menuViewBindTop();
        } else if (carViewHeight > 0 && scrollY < carViewHeight) {
            menuViewDebindTop();
        }

        if (isMenuOpen) {
            menuViewBindTop();
        }
    }

    /**
     * Set only by setShadow: true while a filter popup is showing.
     */
    private boolean isMenuOpen;

    private void menuViewBindTop() {
        llTab.setVisibility(View.VISIBLE);
    }

    private void menuViewDebindTop() {
        llTab.setVisibility(View.GONE);
    }

    /**
     * 从服务器获取热线信息
     */
    private void getHotLineInfo() {
        // Fetches the hotline entry for diseaseId. Only errorCode 0 stores it and goes on to
        // getDoctorList, so a failed hotline call leaves the list unloaded and shows the error
        // pager, whose retry calls onRefresh.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("disease_getHotLineInfoItem4DoctorList");
        builder.clazz(HotlineInfoEntity.class);
        builder.put("diseaseId", diseaseId);
        builder.callback(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                        // Closes the loading dialog that triggerLoading may have shown.
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        if (response == null) {
                            mLoadingPage.hideLoading();
                            mErrorPager.showLoading(getContentView());
                        } else {
                            switch (response.errorCode) {
                                case 0:
                                    mHotlineInfo = (HotlineInfoEntity) response;
                                    getDoctorList();
                                    break;
                                default:
                                    mLoadingPage.hideLoading();
                                    mErrorPager.showLoading(getContentView());
                                    ToastUtil.longShow(response.msg);
                                    break;
                            }
                        }
                    }
                });
        builder.request();
    }


    /**
     * Sends the current page and every filter field. On errorCode 0 the reply goes to
     * dealSuccessContent; otherwise the error pager shows.
     */
    private void getDoctorList() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("disease_getDoctorListAndFacultyListByDisease");
        builder.clazz(SickNessSymptomaticDoctorEntity.class);
        builder.put("diseaseId", diseaseId);
        // A user id of 0 or less is sent as an empty string.
        builder.put("userId", User.newInstance().getUserId() > 0 ? User.newInstance().getUserId() + "" : "");
        builder.put("serviceArr", serviceArr);
        builder.put("provinceArr", provinceArr);
        builder.put("pageId", pageId + "");
        builder.put("doctorGrade", doctorGrade);
        builder.put("hospitalGrade", hospitalGrade);
        builder.put("doctorScheduleArr", doctorTime);
        builder.put("facultyId", facultyId);
        builder.put("areaProvinceArr", areaProvinceArr);
        builder.callback(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        mLoadingPage.hideLoading();
                        // Both empty views are cleared before each result, and dispatchToEmptyView
                        // shows one again when no doctors come back.
                        hideEmpty();
                        if (response == null) {
                            mErrorPager.showLoading(getContentView());
                        } else {
                            switch (response.errorCode) {
                                case 0:
                                    dealSuccessContent((SickNessSymptomaticDoctorEntity) response);
                                    break;
                                default:
                                    mErrorPager.showLoading(getContentView());
                                    ToastUtil.longShow(response.msg);
                                    break;
                            }
                        }
                    }
                });
        builder.request();
    }

    /**
     * Applies one doctor list reply: the header parts from the first successful reply only, then
     * either the doctor rows or the empty state.
     */
    private void dealSuccessContent(SickNessSymptomaticDoctorEntity response) {
        // The footer is hidden first. dealDoctorListContent shows it again on page one when there
        // are two or fewer doctors.
        footerView.setVisibility(View.GONE);
        SickNessSymptomaticDoctorEntity.SickNessSymptomaticDoctorInfo content = response
                .getContent();
        // isHeaderInit is only ever set to true. Filters and refreshes therefore leave the banners
        // and teams as first loaded, and the header scroll listener is added only once.
        if (!isHeaderInit) {
            dealDoctorHeaderContent(content.areaDoctors);
            initHeaderHeight();
            dealDoctorTeamData(content.doctorTeamList);
            isHeaderInit = true;
        }
        if (content.getDoctorList() != null && !content.getDoctorList().isEmpty()) {
            // The first reply of a query with doctors records that results existed.
            if (isFirstRequest) {
                beginExistData = true;
                isFirstRequest = false;
            }
            ShareInfoEntity shareInfo = content.shareInfo;
            // The share button shows only while the reply carries shareInfo, and onShareClick uses
            // the builder made here.
            if (shareInfo != null) {
                mShareBuilder = new WebShareBuilder(this).setTitle(shareInfo.shareTitle)
                        .setText(shareInfo.shareContent).setUrl(shareInfo.shareUrl);
                titleRightBtn.getContentView().setVisibility(View.VISIBLE);
            } else {
                titleRightBtn.getContentView().setVisibility(View.GONE);
            }
            // Later pages use this page count to decide when to stop.
            maxPageSize = response.getPageCount();
            lvDoctor.setIsNoMoreData(false);
            dealDoctorListContent(content.getDoctorList());
            dealFacultyListContent(content.getFacultyList());
        } else {
            // With no doctors, the umengClick event and beginExistData = false happen only on the
            // query's first reply. So a disease that starts empty shows llDiseaseEmpty, and a
            // later empty filter result shows llEmptyView.
            if (isFirstRequest) {
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listblank_relateddeseasepage");
                beginExistData = false;
                isFirstRequest = false;
            }
            // -1 stops loadMore, and an empty data set clears the rows.
            maxPageSize = -1;
            sicknessDoctorListAdapter.setData(new ArrayList<SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity>());
            sicknessDoctorListAdapter.notifyDataSetInvalidated();
            // Except on the initial load: scroll the tab up, show the empty view, then align by
            // offset.
            if (!isFirstIn) {
                scrollToMenuTop();
            }
            dispatchToEmptyView();
            if (!isFirstIn) {
                scrollToLisTop();
            }
        }
    }

    private void dealDoctorTeamData(List<DoctorTeamEntity> doctorTeamInfoEntities) {
        // Shows at most the first two teams; an empty or null list hides the block.
        if (doctorTeamInfoEntities != null && doctorTeamInfoEntities.size() > 0) {
            llTeamList.setVisibility(View.VISIBLE);
            tvTeamServicTitle.setText(disease + "专家团队");
            if (doctorTeamInfoEntities.size() >= 2) {
                initTeamDoctor(llTeamList, doctorTeamInfoEntities.get(0));
                initTeamDoctor(llTeamList, doctorTeamInfoEntities.get(1));
            } else {
                initTeamDoctor(llTeamList, doctorTeamInfoEntities.get(0));
            }
        } else {
            llTeamList.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one team card, fills it from doctorTeamEntity and appends it to root.
     */
    private void initTeamDoctor(LinearLayout root, final DoctorTeamEntity doctorTeamEntity) {
        View teamInfo = LayoutInflater.from(this).inflate(R.layout.doctor_team_item, null);
        GroupView groupViewImg = (GroupView) teamInfo.findViewById(R.id.team_icon);
        TextView tvTitle = (TextView) teamInfo.findViewById(R.id.team_name);
        TextView tvLeaderDoctor = (TextView) teamInfo.findViewById(R.id.expert_lead);
        TextView tvGoodAt = (TextView) teamInfo.findViewById(R.id.doctor_good_at);
        TextView tvHelpCount = (TextView) teamInfo.findViewById(R.id.tv_help_count);
        TextView tvReplayDesc = (TextView) teamInfo.findViewById(R.id.tv_reply_desc);
        TextView tvReplayFate = (TextView) teamInfo.findViewById(R.id.tv_reply_count);
        // When members have images, the card gets one placeholder per image and then the URLs;
        // otherwise it gets four placeholders.
        if (doctorTeamEntity.membersImgList != null && doctorTeamEntity.membersImgList.size() > 0) {
            setDefaultIcon(groupViewImg, doctorTeamEntity.membersImgList.size());
            setTeamIcon(groupViewImg, doctorTeamEntity.membersImgList);
        } else {
            setDefaultIcon(groupViewImg, 4);
        }

        // Each call replaces root's listener, so with two cards the container opens the second
        // team, while each card's own listener opens its own team.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                TeamDetailActivity.startTeamDetailActivity(SicknessSymptomaticDoctorListActivityNew.this, doctorTeamEntity.teamId);
            }
        });

        // The title takes the form name (N人).
        tvTitle.setText(doctorTeamEntity.teamName + " (" + doctorTeamEntity.memberCount + "人)");
        tvLeaderDoctor.setText("领衔专家：" + doctorTeamEntity.leaderName);
        tvGoodAt.setText("团队擅长：" + doctorTeamEntity.specialty);
        tvHelpCount.setText(doctorTeamEntity.helpPatientCnt);
        tvReplayDesc.setText(doctorTeamEntity.replyTips);
        tvReplayFate.setText(doctorTeamEntity.replyValue);
        teamInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$8",
                        "onClick", "onClick(Landroid/view/View;)V");
                TeamDetailActivity.startTeamDetailActivity(SicknessSymptomaticDoctorListActivityNew.this, doctorTeamEntity.teamId);
            }
        });
        root.addView(teamInfo);
    }

    private void setTeamIcon(GroupView groupView, List<String> urls) {
        groupView.setImageUrls(urls);
    }

    private void setDefaultIcon(GroupView groupView, int size) {
        // Refills the shared mBitmapList with size decodes of the default head image and passes
        // that list to groupView.
        mBitmapList.clear();
        for (int i = 0; i < size; i++) {
            mBitmapList.add(BitmapInjector.decodeResource(getResources(), R.drawable.icon_default_doctor_head,
                    "android.graphics.BitmapFactory", "decodeResource"));
        }
        groupView.setImageBitmaps(mBitmapList);
    }

    /**
     * 头部区域专家建议
     */
    private void dealDoctorHeaderContent(SickNessSymptomaticDoctorEntity.AreaDoctors areaDoctors) {
        // The expert block is hidden, and the pinned tab shown, when area data is missing, when
        // locationValid is not "1", or when all three lists are empty.
        if (areaDoctors == null) {
            menuViewBindTop();
            llExpertDoctor.setVisibility(View.GONE);
        } else if (!"1".equals(areaDoctors.locationValid)) {
            menuViewBindTop();
            llExpertDoctor.setVisibility(View.GONE);
        } else {
            // A null list from the reply keeps the previous one, which starts empty.
            if (areaDoctors.allCountryInfo.allCountryDoctorList != null)
                allCountryList = areaDoctors.allCountryInfo.allCountryDoctorList;

            if (areaDoctors.provinceInfo.provinceDoctorList != null)
                provinceDoctorList = areaDoctors.provinceInfo.provinceDoctorList;

            if (areaDoctors.localInfo.localDoctorList != null)
                localDoctorList = areaDoctors.localInfo.localDoctorList;

            allCountryNum = allCountryList.size();

            provinceNum = provinceDoctorList.size();

            localNum = localDoctorList.size();

            if (localNum == 0 && provinceNum == 0 && allCountryNum == 0) { /*没有专家推荐*/
                menuViewBindTop();
                llExpertDoctor.setVisibility(View.GONE);
            } else {
                // Each card's label is 暂无推荐 when its count is zero, otherwise 优选N位.
                if (allCountryNum == 0) {
                    tvCountryExpertNum.setText("暂无推荐");
                } else {
                    tvCountryExpertNum.setText("优选" + allCountryNum + "位");
                }

                if (provinceNum == 0) {
                    tvProvinceExpertNum.setText("暂无推荐");
                } else {
                    tvProvinceExpertNum.setText("优选" + provinceNum + "位");
                }

                if (localNum == 0) {
                    tvLocalAreaExpertNum.setText("暂无推荐");
                } else {
                    tvLocalAreaExpertNum.setText("优选" + localNum + "位");
                }

                // The first selection prefers nationwide, then province, then local. Example:
                // local 2, province 0 and nationwide 0 selects local.
                if (allCountryNum > 0) {
                    setSelectBanner(2, allCountryList);
                } else if (provinceNum > 0) {
                    setSelectBanner(1, provinceDoctorList);
                } else {
                    setSelectBanner(0, localDoctorList);
                }

                // Each card re-selects its own list, even an empty one, which shows the empty
                // banner instead.
                llLocalAreaExpert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$9",
                                "onClick", "onClick(Landroid/view/View;)V");
                        setSelectBanner(0, localDoctorList);
                    }
                });
                llProvinceExpert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$10",
                                "onClick", "onClick(Landroid/view/View;)V");
                        setSelectBanner(1, provinceDoctorList);
                    }
                });
                llCountryExpert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$11",
                                "onClick", "onClick(Landroid/view/View;)V");
                        setSelectBanner(2, allCountryList);
                    }
                });
            }
        }
    }

    /**
     * Counts of the last loaded local, province and nationwide lists, set in
     * dealDoctorHeaderContent.
     */
    int localNum = 0;
    int provinceNum = 0;
    int allCountryNum = 0;

    /***
     * 专家推荐有数据的时候
     * @param type 0 表示本地 1 表示省级 2 全国。
     * @param areaDoctorList
     */
    private void setSelectBanner(int type, List<DistrictDoctorInfo> areaDoctorList) {

        // Type 0 is local, 1 province and 2 nationwide. The chosen card gets the filled blue
        // background with white text and the other two get the outlined style; any other type only
        // reloads the banner.
        switch (type) {
            //                本地 有值
            case 0:
                llLocalAreaExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg_radius_8));
                tvLocalTitle.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tvLocalAreaExpertNum.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));

                llProvinceExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvProvinceTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvProvinceExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));

                llCountryExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvCountryTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvCountryExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));
                break;
            //            省级 有值
            case 1:
                llLocalAreaExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvLocalTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvLocalAreaExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));

                llProvinceExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg_radius_8));
                tvProvinceTitle.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tvProvinceExpertNum.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));

                llCountryExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvCountryTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvCountryExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));
                break;
            //            全国有值
            case 2:
                llLocalAreaExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvLocalTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvLocalAreaExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));

                llProvinceExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_stroke_radius_8));
                tvProvinceTitle.setTextColor(getResources().getColor(R.color.color_46a0f0));
                tvProvinceExpertNum.setTextColor(getResources().getColor(R.color.color_46a0f0));

                llCountryExpert.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bg_radius_8));
                tvCountryTitle.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                tvCountryExpertNum.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                break;
        }
        setDoctorBannerData(areaDoctorList);

    }

    private void setDoctorBannerData(List<DistrictDoctorInfo> areaDoctorList) {
        // An empty list hides the pager and shows llBannerEmpty without touching the adapter or
        // the dots.
        bannerNum = areaDoctorList.size();
        if (bannerNum == 0) {
            rlBanner.setVisibility(View.GONE);
            llBannerEmpty.setVisibility(View.VISIBLE);
        } else {
            rlBanner.setVisibility(View.VISIBLE);
            llBannerEmpty.setVisibility(View.GONE);
            try {
                // Uses reflection to set ViewPager's private mFirstLayout flag to true before the
                // data and current item change.
                Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                field.setAccessible(true);
                field.set(bannerDoctor, true);
                areaDoctorBannerAdapter.setData(areaDoctorList);
                // One entry starts at item 1 and several start at bannerNum * 100. Example: 4
                // entries start at 400, and onPageSelected maps 400 % 4 = 0 to the first dot.
                if (bannerNum == 1) {
                    mBannerCurrentItem = 1;
                } else {
                    mBannerCurrentItem = bannerNum * 100;
                }
                bannerDoctor.setCurrentItem(mBannerCurrentItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showBannerDot(bannerNum);
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew",
                "onClick", "onClick(Landroid/view/View;)V");
        // The header tab cases have no break. They scroll the header tab to the top and then fall
        // through into the pinned case, so both bars open the same selector or popup.
        switch (v.getId()) {
            case R.id.rl_header_bottom_left:
                scrollToLisTop();
            case R.id.rl_bottom_left:
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listselectareaclick");
                jumpToSelectDistrictionActivity();
                break;
            case R.id.rl_header_bottom_middle:
                scrollToLisTop();
            case R.id.rl_bottom_middle:
                generatePopupWindowManager();
                // The service popup is shown against llTab, with the up arrow and the shadow,
                // until onDismissListener restores them.
                mPopupWindowManager.showServiceTypeViewFromTop(serviceTypeListener, llTab);
                ivServiceTypeRight.setImageResource(R.drawable.biz_arrow_up);
                setShadow(true);
                break;
            case R.id.rl_header_bottom_right:
                scrollToLisTop();
            case R.id.rl_bottom_right:
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listscreenclick");
                generatePopupWindowManager();
                mPopupWindowManager.setSectionFilterViewData(facultyListEntity);
                // The popup receives the current status, which is then set back to 3 for later
                // openings. changeFilterUI then adjusts the popup's sections to the chosen service
                // type.
                mPopupWindowManager.showSectionFilterView(onWidgetClickListener, llTab, mCurrentSectionFilterStatus);
                mCurrentSectionFilterStatus = 3;
                changeFilterUI();
                ivRight.setImageResource(R.drawable.biz_arrow_up);
                setShadow(true);
                break;
        }
    }

    private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the selected page; a page at Integer.MAX_VALUE is stored as 0.
            mBannerCurrentItem = position;
            if (mBannerCurrentItem == Integer.MAX_VALUE) {
                mBannerCurrentItem = 0;
            }
            // The dot index is the page modulo the entry count; with no entries no dot changes.
            if (bannerNum != 0) {
                setImageBackground(position % bannerNum);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initHeaderHeight() {
        // Recomputes the heights on every scroll change in the header's view tree, so they follow
        // the header as its content changes size. Subtracting a visible empty view keeps the pin
        // threshold at the tab instead of below the empty block.
        headerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (llEmptyView.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - llEmptyView.getHeight();
                } else if (llDiseaseEmpty.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - llDiseaseEmpty.getHeight();
                } else {
                    headerViewHeight = headerView.getHeight();
                }
                menuPosition = headerTab.getHeight();
                carViewHeight = headerViewHeight - menuPosition;
            }
        });
    }

    private void showBannerDot(int num) {
        // Rebuilds one dot per entry, each 12 dimen square with 5 dimen side margins and the first
        // one blue. A single entry hides the dot row.
        indicatorGroup.removeAllViews();
        mTips = new ImageView[num];
        for (int i = 0; i < mTips.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.base_dimen_12), getResources().getDimensionPixelSize(R.dimen.base_dimen_12));
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.base_dimen_5), 0, getResources().getDimensionPixelSize(R.dimen.base_dimen_5), 0);
            ImageView imageView = new ImageView(this);
            mTips[i] = imageView;
            if (i == 0) {
                mTips[i].setBackgroundResource(R.drawable.bg_round_blue);
            } else {
                mTips[i].setBackgroundResource(R.drawable.bg_round_gray);
            }
            indicatorGroup.addView(imageView, params);
        }
        if (num == 1) {
            indicatorGroup.setVisibility(View.GONE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
    }

    private void setImageBackground(int selectItems) {
        // Colors the dot at selectItems blue and all others gray; with no dots built it does
        // nothing.
        if (mTips != null) {
            for (int i = 0; i < mTips.length; i++) {
                if (i == selectItems) {
                    mTips[i].setBackgroundResource(R.drawable.bg_round_blue);
                } else {
                    mTips[i].setBackgroundResource(R.drawable.bg_round_gray);
                }
            }
        }
    }

    private void dealDoctorListContent(List<SickNessSymptomaticDoctorEntity.SymptomaticDoctorListEntity> content) {
        // Page one replaces the rows and may insert the hotline; later pages only append.
        if (pageId == 1) {
            doctorEntity.clear();
            sicknessDoctorListAdapter.notifyDataSetChanged();
            // The reply's list object itself becomes doctorEntity, so the hotline insertion below
            // changes that list.
            doctorEntity = (ArrayList) content;
            // The footer decision counts only doctors, because it runs before the hotline is
            // inserted.
            if (doctorEntity.size() <= 2) {
                footerView.setVisibility(View.VISIBLE);
            }
            if (mHotlineInfo != null && mHotlineInfo.content != null && mHotlineInfo.content.isShowHotline()) {
                // The hotline goes at index 2, or at the end of a shorter list. Example: 5 doctors
                // put it third, and 1 doctor puts it at index 1.
                int position = 2;
                if (position >= content.size()) {
                    position = content.size();
                }
                doctorEntity.add(position,mHotlineInfo);
            }
            sicknessDoctorListAdapter.setData(doctorEntity);
            // Setting the adapter again, rather than only notifying, resets the list to the new
            // page-one rows.
            lvDoctor.setAdapter(sicknessDoctorListAdapter);
            sicknessDoctorListAdapter.notifyDataSetInvalidated();
            if (isFirstIn) {
                isFirstIn = false;
            } else {
                scrollToMenuTop();
            }
        } else {
            // A later page is appended unless every one of its entries is already present.
            if (!doctorEntity.containsAll(content)) {
                doctorEntity.addAll(content);
                sicknessDoctorListAdapter.notifyDataSetChanged();
            }
        }
        // Stops the load-more spinner after both page-one and later-page results.
        lvDoctor.setLoadingMoreFinished();
    }

    private void dealFacultyListContent(List<SickNessSymptomaticDoctorEntity.FacultyListEntity> entity) {
        // A null or empty list keeps the previous options. Otherwise the list object itself
        // becomes the options, with a selected 全部 entry with empty facultyId inserted at index 0.
        if (entity != null && entity.size() > 0) {
            SickNessSymptomaticDoctorEntity.FacultyListEntity allSection = new SickNessSymptomaticDoctorEntity.FacultyListEntity();
            allSection.setSelected(true);
            allSection.setFacultyId("");
            allSection.setFacultyName("全部");
            facultyListEntity = (ArrayList) entity;
            facultyListEntity.add(0, allSection);
        }
    }

    @Override
    public void onRefresh() {
        // Retry from the error pager. It does nothing while offline; otherwise it reruns the
        // hotline and doctor list chain as a first load, so the list does not scroll.
        if (NetWorkUtils.checkNetWork()) {
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            isFirstIn = true;
            isFirstRequest = true;
            getHotLineInfo();
        }
    }

    /**
     * Does nothing until a reply with shareInfo has built mShareBuilder; until then the button
     * stays hidden.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SicknessSymptomaticDoctorListActivityNew$13",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (mShareBuilder != null) {
                mShareBuilder.setDefaultSharemedias().openShareBoard();
            }
        }
    };

    /**
     * The title bar's share button, created hidden in onTitleBarCreated.
     */
    TitleBarItem titleRightBtn;

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title shows the disease name, cut to six characters, before 的推荐医生.
        titlebar.setTitle(isMaxLengthForName(disease, 6) + "的推荐医生");
        titleRightBtn = titlebar.newRightItem();
        titleRightBtn.getContentView().setVisibility(View.GONE);
        titleRightBtn.setIcon(R.drawable.ptt_share_hospital);
        titleRightBtn.setOnClickListener(onShareClick);
    }

    /**
     * Names longer than length are cut to their first length characters plus "...". Example: an
     * 8-character name with length 6 becomes 6 characters plus "...", while a 6-character name
     * stays as it is.
     */
    private String isMaxLengthForName(String disease, int length) {
        if (disease.length() > length) {
            return disease.substring(0, length) + "...";
        }
        return disease;
    }

    /**
     * Restores the arrows and hides the shadow on every dismissal. A confirm handler sets
     * isFromUser just before it dismisses, so its own dismissal only clears the flag; any other
     * dismissal rolls the popup back.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setShadow(false);
            ivServiceTypeRight.setImageResource(R.drawable.biz_arrow_down);
            ivRight.setImageResource(R.drawable.biz_arrow_down);
            if (isFromUser) {
                isFromUser = false;
            } else {
                mPopupWindowManager.rollBack();
            }
        }

    };
    /**
     * Set by a confirm handler right before it dismisses the popup, and cleared by onDismiss.
     */
    private boolean isFromUser;

    /**
     * Both getters return null until the popup manager exists.
     */
    private Map<String, String> getSectionFilterParams() {
        return mPopupWindowManager == null ? null : mPopupWindowManager.getSectionFilterParams();
    }

    private String getServiceTypeParams() {
        return mPopupWindowManager == null ? null : mPopupWindowManager.getServiceTypeParams();
    }

    /**
     * Runs only once the manager exists: it resets the section popup and grays both filter labels.
     */
    private void changeFilterToDefault() {
        if (mPopupWindowManager != null) {
            mPopupWindowManager.changeSectionFilterViewToDefault();
            setWidgetToDefault(tvFilter);
            setWidgetToDefault(headerTvFilter);
        }
    }

    /**
     * Highlight and default colors are applied to the pinned and header copies of a label
     * together.
     */
    public void setWidgetToHighLight(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_46a0f0));
    }

    public void setWidgetToDefault(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.ptt_text_color_646464));
    }

    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {

        @Override
        public void onUmengClick() {
            UmengUtil.umengClick(SicknessSymptomaticDoctorListActivityNew.this, "diseasePage_symptomaticdoctor_list_serviceareaclick");
        }

        @Override
        public void onServiceTypeClick(int checkedId) {
            // The flag is set before dismiss, so onDismiss does not roll back a confirmed choice.
            // While offline, the choice is rolled back here instead and nothing reloads.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            setWidgetToHighLight(tvServiceType);
            setWidgetToHighLight(headerTvServiceType);
            updateServiceTypeTxt(checkedId);
            // A new service type resets the section filter, and status 1 is passed to the section
            // popup on its next opening.
            mCurrentSectionFilterStatus = 1;
            changeFilterToDefault();
            triggerLoading();
        }
    };

    private SectionFilterView.OnWidgetClickListener onWidgetClickListener = new SectionFilterView.OnWidgetClickListener() {

        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(SicknessSymptomaticDoctorListActivityNew.this, "diseasePage_symptomaticdoctor_listareaclick");
        }

        @Override
        public void dealCompleteClick(Map<String, String> params) {
            // Same order as the service handler. triggerLoading reads the filter values from the
            // manager in initFilterParams, not from params.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            setWidgetToHighLight(tvFilter);
            setWidgetToHighLight(headerTvFilter);
            triggerLoading();
        }

    };

    public void reFreshFirstRequestFlag() {
        // Makes the next doctor reply choose beginExistData again.
        isFirstRequest = true;
    }

    private void updateServiceTypeTxt(int checkedId) {
        // Stores the id that changeFilterUI switches on and updates both service labels.
        currentServiceTypeId = checkedId;
        FilterUtil.changeServiceTypeText(tvServiceType, checkedId);
        FilterUtil.changeServiceTypeText(headerTvServiceType, checkedId);
    }

    private HospitalLocation getDefaultLocation(String msg) {
        // Nationwide fallback: key area flag set, city 全国, and the message kept, so getProvinceArr
        // still sees it but returns ["全国"].
        HospitalLocation location = new HospitalLocation();
        location.setIsKeyArea(true);
        location.setCity("全国");
        location.setMsg(msg);
        return location;
    }

    /**
     * 更新底部栏展示
     *
     * @param location
     */
    private void updateBottomView(HospitalLocation location) {
        // Shows the arrow next to the location label and writes the location text into both bars.
        ivRightOne.setVisibility(View.VISIBLE);
        updateBottomTxt(location);
    }

    public void updateBottomTxt(HospitalLocation location) {
        tvLocationOne.setText(BdLocationHelpter.getFormatStrByHospitalLocation(location));
        headerTvLocationOne.setText(BdLocationHelpter.getFormatStrByHospitalLocation(location));
    }

    /**
     * 事件点击了选择地区页面某个地区
     *
     * @param event
     */
    public void onEvent(SicknessPageHospitalLocationEvent event) {
        if (NetWorkUtils.isNetworkConnected()) {   //只有在网络通畅时候才有反应
            // A chosen area highlights both location labels, resets the section filter with status
            // 1, becomes the selector's start location and the new provinceArr, and reloads as a
            // first request. areaProvinceArr keeps the value from the location fix.
            if (event != null && event.getLocation() != null) {
                setWidgetToHighLight(tvLocationOne);
                setWidgetToHighLight(headerTvLocationOne);
                mCurrentSectionFilterStatus = 1;
                changeFilterToDefault();
                mFilterLocation = event.getLocation();
                provinceArr = getProvinceArr(event.getLocation());
                updateBottomView(mFilterLocation);
                reFreshFirstRequestFlag();
                triggerLoading();
            }
        }
    }

    private boolean getIsLocalLocation(HospitalLocation location) {
        // True only when the message is post传参 or 定位成功 and the city is a direct city or appears in
        // the string array resource looked up for its province.
        boolean isLocal = false;
        String address = location.getMsg();
        if ("post传参".equals(address) || "定位成功".equals(address)) {
            String city = location.getCity();
            if (!BdLocationHelpter.isDirectCity(city)) {
                String province = location.getProvince();
                String[] currentCitys = getResources().getStringArray(BdLocationHelpter.getResourceByNameOnSicknessPage(province));
                for (int i = 0; i < currentCitys.length; i++) {
                    String cityItem = currentCitys[i];
                    if (city.equals(cityItem)) {
                        isLocal = true;
                        break;
                    }
                }
            } else {  //直辖市,直接为true
                isLocal = true;
            }
        }
        return isLocal;
    }

    private String getProvinceArr(HospitalLocation location) {
        String address = location.getMsg();
        String provinceArr = "";
        // Only a successful, non-nationwide location gives an area; anything else gives ["全国"].
        if (("post传参".equals(address) || "定位成功".equals(address)) && !"全国".equals(location.getCity())) {
            String province = location.getProvince();
            String city = location.getCity();
            String distrction = location.getDistrict();
            if (BdLocationHelpter.isDirectCity(city)) {   //直辖市
                if (StringUtils.isNotBlank(distrction)) {  //有区县
                    // Example: city C with district D区 gives ["C,D"]; replace removes every 区
                    // character.
                    provinceArr = "[\"" + city + "," + distrction.replace("区", "") + "\"]";
                } else {  //没有区县
                    provinceArr = "[\"" + city + "\"]";
                }
            } else {  //非直辖市
                // A blank province is looked up from the city. Example: province P and city C give
                // ["P,C"], and a blank city gives ["P"].
                if (StringUtils.isBlank(province))
                    province = BdLocationHelpter.getImportantCityProvince(city);
                if (StringUtils.isBlank(city)) {
                    provinceArr = "[\"" + province + "\"]";
                } else {
                    provinceArr = "[\"" + province + "," + city + "\"]";
                }
            }
        } else {
            provinceArr = "[\"全国\"]";
        }
        return provinceArr;
    }

    private String getDirectArr(HospitalLocation location) {
        String address = location.getMsg();
        String provinceArr = "";
        // Builds a three-element array of province, city and district, and stays empty for a
        // failed or nationwide location. Example: direct city C with district D区 gives
        // ["C","C","D区"], repeating the city as province and keeping 区, unlike getProvinceArr.
        if (("post传参".equals(address) || "定位成功".equals(address)) && !"全国".equals(location.getCity())) {
            String province = location.getProvince();
            String city = location.getCity();
            String distrction = location.getDistrict();
            if (BdLocationHelpter.isDirectCity(city)) {   //直辖市
                if (StringUtils.isNotBlank(distrction)) {  //有区县
                    provinceArr = "[\"" + city + "\",\"" + city + "\",\"" + distrction + "\"]";
                } else {  //没有区县
                    provinceArr = "[\"" + city + "\",\"" + city + "\",\"\"]";
                }
            } else {  //非直辖市
                if (StringUtils.isBlank(province))
                    province = BdLocationHelpter.getImportantCityProvince(city);

                    provinceArr = "[\"" + province + "\",\"" + city + "\",\"" + distrction + "\"]";
            }
        }
        return provinceArr;
    }

    private void jumpToSelectDistrictionActivity() {
        // With no known location, the selector opens without a starting area.
        if (mFilterLocation == null) {
            SelectDistrictionActivity.startActivity(this, "diseasePage_symptomaticdoctor_listselectareapage");
        } else {
            SelectDistrictionActivity.startActivity(this, mFilterLocation, "diseasePage_symptomaticdoctor_listselectareapage");
        }
    }

    public void setShadow(boolean off) {
        // true marks a popup as open, which onScroll uses to keep llTab pinned, and shows the
        // shadow; false undoes both.
        if (off) {
            isMenuOpen = true;
            shadow.setVisibility(View.VISIBLE);
        } else {
            isMenuOpen = false;
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * 更换筛选栏的状态
     */
    private void changeFilterUI() {
        // Maps the chosen service radio id to one of the manager's section layouts. 0 (no choice
        // yet) uses the default, and any unlisted id leaves the popup as it is.
        switch (currentServiceTypeId) {
            case DEFAULT_SERVICE_TYPE:
                mPopupWindowManager.changeSectionFilterDefault();
                break;
            case R.id.rb_service_order:
            case R.id.rb_service_phone:
                mPopupWindowManager.changeSectionFilterByServicePhone();
                break;
            case R.id.rb_service_remote_book:
            case R.id.rb_service_doctor_book:
            case R.id.rb_service_online:
            case R.id.rb_online_doctor:
                mPopupWindowManager.changeSectionFilterByServiceOnline();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeSectionFilterByServicePre();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeSectionFilterByAllSrvice();
                break;
        }
    }

    private void generatePopupWindowManager() {
        // Creates the manager only once, with onDismissListener, on the first tab click.
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    private void triggerLoading() {
        // The getDoctorList callback dismisses the dialog shown here.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "正在加载", false);
        initDataByType();
        scrollToLisTop();
    }

    public void initDataByType() {
        // Back to page one so the reply replaces the rows; the filter fields are re-read before
        // the request.
        pageId = 1;
        initFilterParams();
        getDoctorList();
    }

    private void initFilterParams() {
        Map<String, String> sectionFilterParams = getSectionFilterParams();
        // Without a manager every filter is empty. Otherwise four values are read by key from its
        // section params and serviceArr from its service params.
        if (sectionFilterParams == null) {
            doctorTime = "";
            doctorGrade = "";
            hospitalGrade = "";
            facultyId = "";
        } else {
            doctorTime = sectionFilterParams.get("doctor_time");
            doctorGrade = sectionFilterParams.get("doctor_grade");
            hospitalGrade = sectionFilterParams.get("hospital_grade");
            facultyId = sectionFilterParams.get("facultyId");
        }
        String serviceParams = getServiceTypeParams();
        if (serviceParams == null) {
            serviceArr = "";
        } else {
            serviceArr = serviceParams;
        }
    }

    private void dispatchToEmptyView() {
        // Marks the list as having no more data, then shows the empty view that beginExistData
        // picks.
        lvDoctor.setIsNoMoreData(true);
        if (beginExistData) {
            llDiseaseEmpty.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            llDiseaseEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        llDiseaseEmpty.setVisibility(View.GONE);
        llEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the popup manager if one was created and stops receiving area events.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    public static void startActivity(Activity context, String lastDisease, String diseaseId) {
        // Writes the two extras that onViewCreated reads.
        Intent intent = new Intent(context, SicknessSymptomaticDoctorListActivityNew.class);
        intent.putExtra("disease", lastDisease);
        intent.putExtra("diseaseId", diseaseId);
        context.startActivity(intent);
    }
}

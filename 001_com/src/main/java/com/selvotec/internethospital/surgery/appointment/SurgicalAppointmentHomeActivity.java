/*
 * Shows a paged list of surgery doctors under a header of special-disease tags and an
 * introduction, filtered by area and by first and second faculty. Each filter change runs
 * refreshData, which resets pageId to 1, bumps filterVersion and calls getDoctorListInfo. That
 * request's callback drops replies whose captured version is stale, fills or appends to the
 * adapter, and toggles the empty, error and loading views. Area picks arrive as
 * FacultyDoctorLocationEvent over EventBus, and faculty picks arrive through setFirstFaculty and
 * setSecondFaculty. Scroll callbacks pin a copy of the filter strip at the top once the header's
 * tag area has scrolled past.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.privatehospital.FacultyMenuFragment;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.internethospital.surgery.appointment.adapter.SurgicalDoctorListAdapter;
import com.selvotec.internethospital.surgery.appointment.entity.DoctorInfoListBean;
import com.selvotec.internethospital.surgery.appointment.entity.DoctorListInfoEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.oralcavity.listener.IFacultyMenuLIstener;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.FacultyDoctorLocationEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implements the list's scroll and load-more callbacks, the error page refresh hook and the
 * faculty menu listener itself, so all of these events act directly on this activity's fields.
 */
public class SurgicalAppointmentHomeActivity extends AbsBaseActivity implements View.OnClickListener, ScrollMonitorListView.OnScrollChangedListener, ScrollMonitorListView.OnLoadMoreListener, IErrorPage, IFacultyMenuLIstener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_faculty)
    TextView tvTitleFaculty;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.lv_doctor)
    ScrollMonitorListView lvDoctor;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.iv_arrow_area)
    ImageView ivArrowArea;
    @InjectView(R.id.ll_select_area_bind_top)
    LinearLayout llSelectAreaBindTop;
    @InjectView(R.id.tv_faculty)
    TextView tvFaculty;
    @InjectView(R.id.iv_arrow_faculty)
    ImageView ivArrowFaculty;
    @InjectView(R.id.ll_select_faculty_bind_top)
    LinearLayout llSelectFacultyBindTop;
    /**
     * Views inside the list header, found in initListViewHeader. The header*BindTop views form the
     * copy of the filter strip that scrolls with the list; llMenuBindTop is the copy that gets
     * pinned at the top.
     */
    private LinearLayout llSurgeryCar;
    private TextView tvSurgeryCarTitle;
    private FlowLayout diseaseTagList;
    private LinearLayout headerMenuBindTop;
    private LinearLayout headerSelectAreaBindTop;
    private TextView headerTvArea;
    private ImageView headerIvArrowArea;
    private LinearLayout headerSelectFacultyBindTop;
    private TextView headerTvFaculty;
    private ImageView headerIvArrowFaculty;
    @InjectView(R.id.ll_menu_bind_top)
    LinearLayout llMenuBindTop;
    @InjectView(R.id.layout_error)
    FrameLayout layoutError;
    /**
     * headerViewHeight, menuPosition and carViewHeight stay 0 until the first scroll-change
     * callback registered in initHeaderHeight, which explains how they are derived.
     */
    private int headerViewHeight;
    /**
     * Set as soon as a filter popup is requested and cleared by the popup's dismiss listener;
     * while it is set, onScroll keeps the pinned strip visible.
     */
    private boolean isMenuOpen = false;
    private int menuPosition;
    private SurgicalDoctorListAdapter surgicalDoctorListAdapter;
    /**
     * Page last requested, starting at 1. loadMore increments it before fetching, and an empty or
     * failed later page steps it back, so the next load-more asks for the same page again.
     */
    private int pageId = 1;
    /**
     * Counts filter refreshes. getDoctorListInfo captures it for each request, so any reply to a
     * request made before the latest refreshData is ignored.
     */
    private int filterVersion = 0;
    /**
     * Sent as the area parameter in the form that updateLocationTxt builds: province and city
     * joined by a comma, or a single name followed by a comma.
     */
    private String area = "全国,";
    private String province = "";
    private String city = "";
    private String firstFaculty = "";
    private String secondFaculty = "";
    private String firstFacultyId = "";
    private String secondFacultyId = "";
    private PopupWindow mDistrictMenu;
    private PopupWindow mFacultyMenu;
    public HospitalLocation defaultLocation;
    private HospitalLocation mCurrentBaiduLocation;
    private HospitalLocation mCurrentLocation;
    private TextView mTvCurrentLoc;
    private FacultySelectDistrictionFragment mSelectDistrictFragment;
    private FacultyMenuFragment mFacultyMenuFragment;
    private Dialog loadingDialog;
    private View headerView;
    /**
     * The first non-null reply builds the header and the adapter, and until then
     * surgicalDoctorListAdapter is null. isNeedToScorll turns true after the first page-1 fill, so
     * only later page-1 fills, which follow filter changes, scroll the list.
     */
    private boolean isFirstIn = true;
    private boolean isNeedToScorll = false;
    private List<String> specialDisease;
    private RelativeLayout layoutEmpty;
    /**
     * Mirrors the list's own no-more-data flag so that loadMore can stop without sending a
     * request.
     */
    private boolean isNoMoreData = false;
    private int carViewHeight;
    private TextView title;
    private TextView tip1;
    private TextView tip2;
    private TextView tip3;
    private TextView money;
    private TextView moneyTip;


    @Override
    protected int getLayoutID() {
        return R.layout.surgery_activity_home;
    }

    @Override
    protected void init() {
        // This reads a color from the com.fenratia.zhumu R class rather than com.selvotec.android.R, so
        // that resource must exist in the other package.
        getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);

        // Order matters here. Injection must come before initListViewHeader, which adds the header
        // to lvDoctor, and the wait dialog must exist before showRefreshView. The EventBus
        // registration pairs with the unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initLoadingDialog();
        initListViewHeader();
        showRefreshView();
        // The first page is requested before the popups and location are set up, so it uses the
        // initial nationwide area and empty faculty ids.
        getDoctorListInfo();
        initClick();
        initHospitalDistrictMenu();
        initFacultyMenu();
        initBDLoc();


    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.getWaitDialog(this);
    }

    private void initListViewHeader() {
        headerView = View.inflate(this, R.layout.surgery_adapter_doctor_list_header, null);
        llSurgeryCar = (LinearLayout) headerView.findViewById(R.id.ll_surgery_car);
        tvSurgeryCarTitle = (TextView) headerView.findViewById(R.id.tv_surgery_car_title);
        diseaseTagList = (FlowLayout) headerView.findViewById(R.id.disease_tag_list);
        headerMenuBindTop =  (LinearLayout) headerView.findViewById(R.id.ll_header_menu_bind_top);
        headerSelectAreaBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_area_bind_top);
        headerTvArea = (TextView) headerView.findViewById(R.id.tv_header_area);
        headerIvArrowArea = (ImageView) headerView.findViewById(R.id.iv_header_arrow_area);
        headerSelectFacultyBindTop = (LinearLayout) headerView.findViewById(R.id.ll_header_select_faculty_bind_top);
        headerTvFaculty = (TextView) headerView.findViewById(R.id.tv_header_faculty);
        headerIvArrowFaculty = (ImageView) headerView.findViewById(R.id.iv_header_arrow_faculty);
        layoutEmpty = (RelativeLayout) headerView.findViewById(R.id.layout_empty);
        title = (TextView) headerView.findViewById(com.fenratia.zhumu.R.id.title);
        tip1 = (TextView) headerView.findViewById(R.id.tip1_detail);
        tip2 = (TextView) headerView.findViewById(R.id.tip2_detail);
        tip3 = (TextView) headerView.findViewById(R.id.tip3_detail);
        money = (TextView) headerView.findViewById(R.id.pay_money);
        moneyTip = (TextView) headerView.findViewById(R.id.pay_tip);

        // Adding the header puts it at adapter position 0, so it scrolls with the doctors; the
        // first doctor row is position 1, which is the row the scroll calls target.
        lvDoctor.addHeaderView(headerView);


    }

    private void initClick() {
        ivBack.setOnClickListener(this);
        tvSurgeryCarTitle.setOnClickListener(this);
        headerSelectAreaBindTop.setOnClickListener(this);
        headerSelectFacultyBindTop.setOnClickListener(this);
        llSelectAreaBindTop.setOnClickListener(this);
        llSelectFacultyBindTop.setOnClickListener(this);
    }


    /**
     * Registers two scroll-change listeners. This runs only from setHeaderData on the first reply,
     * so the listeners are added once. carViewHeight is the header height minus the header strip's
     * height, which is the part above the strip, and menuPosition is the header height minus
     * carViewHeight. Example: a 600 px header with a 100 px strip gives carViewHeight 500 and
     * menuPosition 100, once both listeners have run.
     */
    private void initHeaderHeight() {
        //获取header布局的高度
        headerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                headerViewHeight = headerView.getHeight();

                menuPosition = headerViewHeight - carViewHeight ;
            }
        });

        //根据headerMenuBind的高度计算车区域高度
        headerMenuBindTop.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //headermenu(特惠手术菜单)距离headerView顶部的距离
                //及车距离lvDoctor顶部的距离
                 carViewHeight = headerViewHeight - headerMenuBindTop.getHeight();

            }
        });


    }



    /**
     * 定位
     */
    public void initBDLoc() {
        // The fix arrives later through the listener and goes to onLocation. This also runs again
        // when the current-location label is tapped after a failed fix.
        LocationHelper.getInstance().requestLocation(this,new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }



    private void getDoctorListInfo() {
        // The filter version and page are copied at request time so the callbacks can compare them
        // with the fields, which may have changed by the time the reply arrives.
        final int version = filterVersion;
        final int requestPage = pageId;
        RequestBuilder builder = new RequestBuilder();
        builder.api("patientoperation_getdoctorinfolist");
        builder.put("area", area);
        builder.put("firstFacultyId", firstFacultyId);
        builder.put("secondFacultyId", secondFacultyId);
        builder.put("pageId", pageId + "");
        builder.put("pageSize", "20");
        builder.request(new RequestCallbackV3<DoctorListInfoEntity>() {
            @Override
            public void onSuccess(APIRequest request, DoctorListInfoEntity entity) {
                // A reply to a request made before the latest refreshData is dropped, but if it
                // was a load-more page the list's load-more state is still ended. Example: page 2
                // is requested at version 0, the user picks a faculty (version 1, page 1), and the
                // page-2 reply that arrives afterwards is ignored.
                if (version != filterVersion) {
                    if (requestPage > 1) lvDoctor.setLoadingMoreFinished();
                    return;
                }
                hiddenRefreshView();
                // A null entity is handled like an empty page. The adapter can still be null here
                // if this is the first reply, which is why the clear on page 1 is guarded.
                if (entity == null) {
                    lvDoctor.setIsNoMoreData(true);
                    isNoMoreData = true;
                    if (pageId == 1) {
                        if (surgicalDoctorListAdapter != null)surgicalDoctorListAdapter.clearData();
                        showEmptyView();
                    } else {
                        pageId--;
                        lvDoctor.setLoadingMoreFinished();
                        ToastUtil.longShow("没有更多了");
                    }
                   return;
                }
                specialDisease = entity.getContent().getSpecialDisease();
                List<DoctorInfoListBean> doctorInfoList = entity.getContent().getDoctorInfoList();

                // Only the first non-null reply builds the tag header and creates the adapter,
                // even if its doctor list is empty; specialDisease from later replies is stored
                // but does not rebuild the tags.
                if (isFirstIn) {
                    setHeaderData();
                    initListView(doctorInfoList);
                    isFirstIn = false;
                }

                if (doctorInfoList != null && doctorInfoList.size() > 0) {
                   //有可能已经加载到底了
                    lvDoctor.setIsNoMoreData(false);
                    isNoMoreData = false;
                    hiddenEmptyView();
                    dealIntroduce(entity.getContent().getIntroduce());
                    // Page 1 replaces the adapter's data. Later pages end the load-more state and
                    // are appended.
                    if (pageId == 1) {
                        surgicalDoctorListAdapter.setData(doctorInfoList);
                        //第一次加载数据不自动滚动
                        if (!isNeedToScorll) {
                            isNeedToScorll = true;
                        } else {
                            //筛选刷新后自动滚动，
                            //兼容 api小于11平滑滚动的方法
                            if (Build.VERSION.SDK_INT >= 11) {
                                // After a filter change, the first doctor row is scrolled to
                                // menuPosition pixels below the top, which is the strip height in
                                // the example in initHeaderHeight. Below API 11, scrollToLisTop is
                                // used instead.
                                lvDoctor.smoothScrollToPositionFromTop(1, menuPosition);
                            } else {
                                scrollToLisTop();
                            }
                        }
                    } else {
                        lvDoctor.setLoadingMoreFinished();
                        surgicalDoctorListAdapter.addData(doctorInfoList);
                    }

                } else {
                    // An empty list gets the same handling as a null entity. The adapter is known
                    // to exist here because the first reply has already created it.
                    lvDoctor.setIsNoMoreData(true);
                    isNoMoreData = true;
                    if (pageId == 1) {
                        surgicalDoctorListAdapter.clearData();
                        showEmptyView();
                    } else {
                        pageId--;
                        lvDoctor.setLoadingMoreFinished();
                        ToastUtil.longShow("没有更多了");
                    }
                }

            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                // Stale failures are dropped as in onSuccess. A failed first page clears the list
                // and shows the error page, whose refresh hook is onErrorRefresh. A failed later
                // page steps pageId back and keeps more data allowed, so scrolling can retry the
                // same page.
                if (version != filterVersion) {
                    if (requestPage > 1) lvDoctor.setLoadingMoreFinished();
                    return;
                }

                hiddenRefreshView();
                if (pageId == 1) {
                    ErrorPageHelper.displayErrorPage(SurgicalAppointmentHomeActivity.this, errorCode, message, null);
                    showErrorView();
                } else {
                    pageId--;
                    ToastUtil.longShow(message);
                    lvDoctor.setLoadingMoreFinished();
                    lvDoctor.setIsNoMoreData(false);
                }
            }

            @Override
            public Class<DoctorListInfoEntity> getClazz() {
                return DoctorListInfoEntity.class;
            }

            // Fills the introduction block: the title, the first three description entries
            // rendered as HTML into tip1 to tip3, the cost and the remark. It runs only for
            // replies that contain doctors.
            private void dealIntroduce(DoctorListInfoEntity.ContentBean.Introduce introduce) {
                title.setText(introduce.getTitle());
                List<String> desctiptions = introduce.getDescription();
                tip1.setText(Html.fromHtml(desctiptions.get(0)));
                tip2.setText(Html.fromHtml(desctiptions.get(1)));
                tip3.setText(Html.fromHtml(desctiptions.get(2)));
                money.setText(introduce.getCost());
                moneyTip.setText(introduce.getRemark());
            }
        });
    }

    /**
     * The scroll puts the first doctor row carViewHeight below the top. filterVersion must be
     * bumped before getDoctorListInfo, so the new request captures the new value while every older
     * reply becomes stale.
     */
    private void refreshData() {
        if (Build.VERSION.SDK_INT >= 11) {
            lvDoctor.smoothScrollToPositionFromTop(1,  carViewHeight);
        } else {
            scrollToLisTop();
        }
        showRefreshView();
        pageId = 1;
        filterVersion++;
        getDoctorListInfo();
    }

    /**
     * Rebuilds the tag area from specialDisease, capping the FlowLayout at two lines; with no tags
     * the whole car area is hidden. initHeaderHeight runs afterwards because the heights it reads
     * depend on this layout.
     */
    private void setHeaderData() {
        diseaseTagList.setMaxLines(2);
        diseaseTagList.removeAllViews();
        if (specialDisease != null && specialDisease.size() > 0) {
            llSurgeryCar.setVisibility(View.VISIBLE);

            for (int i = 0, specialDiseaseSize = specialDisease.size(); i < specialDiseaseSize; i++) {
                View view = View.inflate(this, R.layout.surgery_car_item, null);
                TextView tvDisease = (TextView) view.findViewById(R.id.key_disease_text);
                // Captured as a final local so that each tag's listener opens
                // SpecialDiseaseDoctorListActivity with its own name.
                final String diseaseName = specialDisease.get(i);
                tvDisease.setText(specialDisease.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity$5",
                                "onClick", "onClick(Landroid/view/View;)V");
                        SpecialDiseaseDoctorListActivity.startActivty(SurgicalAppointmentHomeActivity.this, diseaseName);
                    }
                });
                diseaseTagList.addView(view);
            }

        } else {
            llSurgeryCar.setVisibility(View.GONE);
        }
        initHeaderHeight();
    }

    /**
     * Runs once, on the first reply. The scroll and load-more listeners are attached only here, so
     * onScroll and loadMore cannot run before data has arrived.
     */
    private void initListView(List<DoctorInfoListBean> doctorInfoList) {
        surgicalDoctorListAdapter = new SurgicalDoctorListAdapter(this);
        surgicalDoctorListAdapter.setData(doctorInfoList);
        lvDoctor.setAdapter(surgicalDoctorListAdapter);
        //监听lvDoctor滚动的位置
        lvDoctor.setOnScrollChangedListener(this);
        //设置加载更多数据监听
        lvDoctor.setOnLoadMoreListener(this);
    }

    /**
     * 二级菜单的点击事件
     *
     * @param locationEvent
     */
    public void onEvent(final FacultyDoctorLocationEvent locationEvent) {
        // EventBus delivers FacultyDoctorLocationEvent here, including the one posted by the
        // current-location label. This closes the area popup, rewrites area and both labels
        // through updateLocationTxt, then reloads from page 1.
        dismissPopupWindow(mDistrictMenu);
        //这是你搜索结果的 location
        mCurrentLocation = locationEvent.getLocation();
        updateLocationTxt(mCurrentLocation);
        refreshData();
    }

    /**
     * The nationwide fallback keeps the same message, so updateTvCurrentLoc can still tell a
     * failed fix apart. A failed fix is replaced by that fallback. Only the popup label and the
     * header text change here; area stays as it was until an event arrives.
     */
    private void onLocation(HospitalLocation location) {
        //全国
        defaultLocation = getDefaultLocation(location.getMsg());

        //科室医院搜索病友该的时候 location
        mCurrentBaiduLocation = location;
        //如果没有百度定位成功按照全国处理
        if (mCurrentBaiduLocation.getMsg().equals("定位失败")) {
            mCurrentBaiduLocation = defaultLocation;
        }
        updateLocationViewFirst();
        updateTvCurrentLoc(mCurrentBaiduLocation);
        mSelectDistrictFragment.loadData(defaultLocation);
    }

    //全国
    private HospitalLocation getDefaultLocation(String locationMsg) {
        // Nationwide entry marked as a key area with the given message; it serves as the fallback
        // location and as the starting point for the district fragment.
        HospitalLocation defaultLocation = new HospitalLocation();
        defaultLocation.setIsKeyArea(true);
        defaultLocation.setCity("全国");
        defaultLocation.setMsg(locationMsg);
        return defaultLocation;
    }

    //更新界面
    private void updateLocationViewFirst() {
        // Resets the header's area label to nationwide and re-enables its clicks once a location
        // result arrives.
        headerIvArrowArea.setVisibility(View.VISIBLE);
        headerTvArea.setText(getString(R.string.location_nationwide));
        headerSelectAreaBindTop.setClickable(true);
    }

    /**
     * This rebuilds area from the province, city and district parts; a nationwide pick sends the
     * starting "全国," again.
     */
    public void updateLocationTxt(HospitalLocation hospitalLocation) {
        if (hospitalLocation.getCity().equals("全国")) {
            area = "全国,";
            //更新地区的显示
            headerTvArea.setText(getString(R.string.location_nationwide));
            tvArea.setText(getString(R.string.location_nationwide));
        } else {
             String txt = "";
             province = hospitalLocation.getProvince();
             city = hospitalLocation.getCity();

            // Example: province P with city C gives area P,C and label P C. With only one of them
            // set, area is that name plus a comma, such as P, or C,.
            if (!StringUtils.isBlank(province) && !StringUtils.isBlank(city)) {
                area = province + "," + city;
                txt = province + " " + city;
            }

            if (!StringUtils.isBlank(province) && StringUtils.isBlank(city)) {
                area = province + ",";
                txt = province;
            }

            if (StringUtils.isBlank(province) && !StringUtils.isBlank(city)) {
                area = city + ",";
                txt = city;
            }

            // A district is appended only when province is blank; a trailing 区 is dropped from
            // area but kept in the label. Example: blank province, city C and district D区 give
            // area C,D and label C D区.
            if (StringUtils.isBlank(province) && !StringUtils.isBlank(hospitalLocation.getDistrict())) {
                String district = hospitalLocation.getDistrict();
                //去掉末尾的区字
                if(district.endsWith("区")){
                    district = district.substring(0, district.length()-1);
                }
                area = area + district;
                txt = txt + " " + hospitalLocation.getDistrict();
            }
            headerTvArea.setText(txt);
            tvArea.setText(txt);
        }



    }


    /**
     * Builds the full-screen area popup. A touch on v_alpha_area dismisses it and returns false,
     * so the touch is not consumed. Every dismissal clears isMenuOpen and turns both area arrows
     * back down.
     */
    private void initHospitalDistrictMenu() {
        View menuDiseaseFaculty = View.inflate(this, R.layout.surgical_popwindow_area, null);
        mSelectDistrictFragment = (FacultySelectDistrictionFragment) getFragmentById(R.id.f_menu_select_faculty);
        mTvCurrentLoc = (TextView) getViewById(menuDiseaseFaculty, R.id.tv_current_loc);
        View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);

        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity$6", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mDistrictMenu);
                return false;
            }
        });

        mDistrictMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuOpen = false;

                headerIvArrowArea.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
                ivArrowArea.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);

            }
        });

    }

    /**
     * The popup is built only while the network is connected; otherwise mFacultyMenu stays null
     * and showFacultyMenu tries again on the next tap. Its dismiss handling mirrors the area popup
     * but uses the faculty arrows.
     */
    private void initFacultyMenu() {
        if (NetWorkUtils.isNetworkConnected()) {

            View menuDiseaseFaculty = View.inflate(this, R.layout.surgery_menu_faculty, null);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            mFacultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
            //得到省份的参数
            mFacultyMenuFragment.setArea(province);

            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity$8",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    dismissPopupWindow(mFacultyMenu);
                    return false;
                }
            });

            mFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isMenuOpen = false;

                    headerIvArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
                    ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }
    }

    /**
     * Chooses among three cases by message. The failure message shows the failed text, and a tap
     * requests location again. The out-of-area message shows the no-service text and disables
     * taps. Any other message shows province and city joined with no separator, and a tap applies
     * that location.
     */
    private void updateTvCurrentLoc(HospitalLocation hospitalLocation) {
        String txt = "";
        if (hospitalLocation.getMsg().equals("定位失败")) {
            txt = getString(R.string.location_failed);
            mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity$10",
                            "onClick", "onClick(Landroid/view/View;)V");
                    initBDLoc();
                    ToastUtil.longShow(R.string.tmp_cannot_get_your_address);
                }
            });
        } else if (hospitalLocation.getMsg().equals("定位到港澳台或国外")) {
            txt = getString(R.string.special_area_no_service);
            setTvCurrentLocUnClick();
        } else {
             String province = hospitalLocation.getProvince();
             String city = hospitalLocation.getCity();
            if (!StringUtils.isBlank(province)) {
                txt = province;
            }
            if (!StringUtils.isBlank(city)) {
                txt += city;
            }
            setTvCurrentLocClick(hospitalLocation);
        }

        mTvCurrentLoc.setText(txt);

    }

    private void setTvCurrentLocUnClick() {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setClickable(false);
        }
    }

    /**
     * Setting a click listener makes the view clickable again, which undoes an earlier
     * setTvCurrentLocUnClick. The posted event comes back to this activity's onEvent, which
     * applies the location as the filter, and the district fragment is reloaded with it too.
     */
    private void setTvCurrentLocClick(final HospitalLocation location) {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity$11",
                            "onClick", "onClick(Landroid/view/View;)V");
                    EventBus.getDefault().post(new FacultyDoctorLocationEvent(location));
                    mSelectDistrictFragment.loadData(location);
                }
            });
        }
    }

    /**
     * Refreshes the current-location label before each showing. isMenuOpen is set at once. The
     * popup itself appears 100 ms later through a Handler, dropping down from llMenuBindTop, and
     * both area labels turn blue with up arrows.
     */
    public void showDistrictMenu() {
        if (mDistrictMenu == null) {
            initHospitalDistrictMenu();
        }

        if (mCurrentBaiduLocation != null) {
            updateTvCurrentLoc(mCurrentBaiduLocation);
        }

        if (mDistrictMenu != null) {
            isMenuOpen = true;

            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mDistrictMenu.setFocusable(true);
                    mDistrictMenu.setOutsideTouchable(true);
                    mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
                    mDistrictMenu.showAsDropDown(llMenuBindTop, 0, 0);

                    tvArea.setTextColor(getResources().getColor(R.color.blue_title));
                    headerTvArea.setTextColor(getResources().getColor(R.color.blue_title));

                    headerIvArrowArea.setBackgroundResource(R.drawable.arrow_up_blue);
                    ivArrowArea.setBackgroundResource(R.drawable.arrow_up_blue);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");

                }

            }, 100);


        }
    }

    /**
     * Follows the same sequence as showDistrictMenu for the faculty popup. If the popup could not
     * be built earlier for lack of network, it is built now, and nothing is shown if building
     * still fails.
     */
    public void showFacultyMenu() {
        if (mFacultyMenu == null) {
            initFacultyMenu();
        }

        if (mFacultyMenu != null) {
            isMenuOpen = true;

            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mFacultyMenu.setFocusable(true);
                    mFacultyMenu.setOutsideTouchable(true);
                    mFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
                    mFacultyMenu.showAsDropDown(llMenuBindTop, 0, 0);

                    tvFaculty.setTextColor(getResources().getColor(R.color.blue_title));
                    headerTvFaculty.setTextColor(getResources().getColor(R.color.blue_title));

                    headerIvArrowFaculty.setBackgroundResource(R.drawable.arrow_up_blue);
                    ivArrowFaculty.setBackgroundResource(R.drawable.arrow_up_blue);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");

                }

            }, 100);
        }


    }

    /**
     * Stores the first-level pick without reloading. Its name becomes the label whenever the
     * second-level pick is 全部 or has an empty id.
     */
    public void setFirstFaculty(String faculty, final String id) {
        firstFaculty = faculty;
        firstFacultyId = id;
    }

    public String getFirstFacultyId() {
        return firstFacultyId;
    }

    public String getSecondFacultyId() {
        return secondFacultyId;
    }

    /**
     * Closes the faculty popup, stores the pick and reloads; both faculty ids are sent with the
     * next request.
     */
    public void setSecondFaculty(String faculty, final String id) {
        if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
            mFacultyMenu.dismiss();
        }

         secondFaculty = faculty;
         secondFacultyId = id;

        if ("全部".equals(faculty) || TextUtils.isEmpty(id)) {
            tvFaculty.setText(firstFaculty);
            headerTvFaculty.setText(firstFaculty);
        } else {
            tvFaculty.setText(faculty);
            headerTvFaculty.setText(faculty);
        }

        refreshData();
    }

    /**
     * Closes a popup only when it exists and is showing; mFacultyMenu can be null if the network
     * was down when it was built.
     */
    private void dismissPopupWindow(PopupWindow popWindow) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }




    /**
     * Tapping the header copy of a filter first scrolls the strip to the top through
     * scrollToLisTop and then opens the popup; the pinned copy opens it directly. The tag-area
     * title opens the full special-disease list.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/internethospital/surgery/appointment/SurgicalAppointmentHomeActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_area_bind_top:
            case R.id.ll_header_select_area_bind_top:
               if(v.getId() == R.id.ll_header_select_area_bind_top)
                    //点击header中的菜单时先将lvDoctor滚动到菜单位置
                    scrollToLisTop();
                UmengUtil.umengClick(this, "operationareafilter_click");
                showDistrictMenu();
                break;
            case R.id.ll_select_faculty_bind_top:
            case R.id.ll_header_select_faculty_bind_top:
                if(v.getId() == R.id.ll_header_select_faculty_bind_top)
                    scrollToLisTop();
                UmengUtil.umengClick(this, "operationdepartmentfilter_click");
                showFacultyMenu();
                break;
            case R.id.tv_surgery_car_title:
                UmengUtil.umengClick(this, "operationmorespecialdisease_click");
                SpecialDiseaseListActivity.startActivty(this);
                break;
            default:
                break;
        }
    }

    /**
     * pageId rises before the checks. While no more data is flagged, or while the empty view is
     * showing, no request is sent and only the load-more state is ended.
     */
    @Override
    public void loadMore() {
        pageId++;
        if(pageId>1 && isNoMoreData){
            lvDoctor.setLoadingMoreFinished();
        } else if(layoutEmpty.getVisibility() == View.VISIBLE){
            lvDoctor.setLoadingMoreFinished();
        } else{
            getDoctorListInfo();
        }
    }

    /**
     * Pins the strip once scrollY reaches carViewHeight and unpins it below that. While
     * carViewHeight is still 0 the strip's state is left unchanged. Example: with carViewHeight
     * 500, scrollY 480 hides the strip and 520 shows it. An open popup keeps it shown in either
     * case.
     */
    @Override
    public void onScroll(int scrollY) {
        //滚动超过车区域高度时固定menu到顶部，否则取消固定
        if (carViewHeight > 0 && scrollY>= carViewHeight ) {
            menuViewBindTop();
        } else if (carViewHeight > 0 && scrollY < carViewHeight ) {
            menuViewDebindTop();
        }

        //菜单打开时保持menu固定在顶部
        if(isMenuOpen){
            menuViewBindTop();
        }
    }

    //固定menu布局到顶部
    private void menuViewBindTop() {
        llMenuBindTop.setVisibility(View.VISIBLE);
    }
    //取消固定menu布局到顶部
    private void menuViewDebindTop() {
        llMenuBindTop.setVisibility(View.GONE);
    }

    /**
     * Scrolls by the gap between the current offset and carViewHeight, which brings the header
     * strip to the top. Example: carViewHeight 500 with offset 200 scrolls down by 300, and an
     * offset of 650 scrolls back up by 150.
     */
    private void scrollToLisTop() {
        int curScrollY = lvDoctor.getScrollV();
        int scrollBy = carViewHeight-curScrollY;
        lvDoctor.smoothScrollBy(scrollBy, 0);
    }
    /**
     * Shows the wait dialog only when it is not already showing, so repeated refreshes do not
     * stack calls to show.
     */
    private void showRefreshView() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hiddenRefreshView() {
        loadingDialog.dismiss();
    }

    /**
     * Clears the list before showing the error layout; the adapter is null if the very first
     * request failed.
     */
    public void showErrorView() {

        if(surgicalDoctorListAdapter != null)
            surgicalDoctorListAdapter.clearData();

        layoutError.setVisibility(View.VISIBLE);
    }

    public void hiddenErrorView() {
        layoutError.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hiddenEmptyView() {
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Starts the screen with no extras, so each start begins with the nationwide area and empty
     * faculty ids.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity,SurgicalAppointmentHomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * IErrorPage hook: hides the error layout and starts a new filter version from page 1.
     */
    @Override
    public void onErrorRefresh() {
        hiddenErrorView();
        refreshData();
    }

    /**
     * Unregisters from EventBus to match the register call in init, so events stop reaching this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns layoutError, the same layout that showErrorView makes visible, to meet the
     * IErrorPage contract.
     */
    @Override
    public View getErrorViewLayout() {
        return layoutError;
    }

    @Override
    public String getPageSource() {
        return "住院手术申请--首页点击住院手术申请";
    }
}

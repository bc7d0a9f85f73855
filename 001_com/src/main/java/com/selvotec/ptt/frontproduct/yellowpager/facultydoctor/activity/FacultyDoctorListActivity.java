/*
 * Shows the doctors of one faculty in an embedded FacultyDoctorListFragment, under two drop-down
 * filters: region and hospital. Launch extras give the faculty id and name and, optionally, a
 * province, city and hospital. init reads these, sets the fragment's filters and requests the
 * first page, then builds both popup menus and asks LocationHelper for a device location. A region
 * picked in the region menu, or through its current-location row, arrives as a
 * FacultyDoctorLocationEvent on EventBus; this resets the hospital filter and refreshes the list.
 * The public setCategoryDataList and setShareInfo fill the hospital menu and show the share
 * button; needRefreshHospitalList decides whether an incoming hospital list replaces the shown
 * one.
 */
package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.adapter.FacultyHospitalCategoryAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.FacultyDoctorLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.fragment.FacultyDoctorListFragment;
import com.selvotec.internethospital.surgery.appointment.FacultySelectDistrictionFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @title FacultyDoctorListActivity
 * @desc 二级科室医生列表
 */
public class FacultyDoctorListActivity extends AbsBaseActivity {

    /**
     * These are the intent extra keys written by startActivity and read by initialize. A non-empty
     * PROVINCE_NAME is what switches on the initial-filter path.
     */
    public final static String PROVINCE_NAME = "province_name";
    public final static String CITY_NAME = "city_name";
    public final static String HOSPITAL_ID = "hospital_id";
    public final static String HOSPITAL_NAME = "hospital_name";
    public final static String FACULTY_NAME = "faculty_name";
    public final static String FACULTY_ID = "faculty_id";
    /**
     * 启动时传入的初始筛选参数
     */
    private String initialProvinceName;
    private String initialCityName;
    /**
     * initialHospitalId and initialHospitalName are set to null by setHospitalCategoryClickEvent
     * once the first hospital list arrives, so their getters return null after that.
     */
    private String initialHospitalId;
    private String initialHospitalName;

    /**
     * 选择的信息
     */
    private HospitalLocation mCurrentBaiduLocation;
    /**
     * The region last chosen through a FacultyDoctorLocationEvent, unlike mCurrentBaiduLocation,
     * which holds the raw location result. It stays null until such an event arrives, and a
     * hospital pick passes it to refresh as it is.
     */
    private HospitalLocation mCurrentLocation;

    /**
     * Each popup is built only when NetWorkUtils.checkNetWork() passes. Null means it was never
     * built, and the matching show method tries to build it again.
     */
    private PopupWindow mHospitalCategoryMenu;
    private PopupWindow mHospitalDistrictMenu;
    @InjectView(R.id.iv_share)
    View mBtnShare;
    @InjectView(R.id.tv_title_faculty)
    TextView mTitleFaculty;
    @InjectView(R.id.tv_location)
    TextView mTvLocation;

    @InjectView(R.id.iv_location_arrow)
    ImageView mIvLocationArrow;
    @InjectView(R.id.tv_hospital_selector)
    TextView mTvHospCategory;
    @InjectView(R.id.iv_hospital_arrow)
    ImageView mIvHospCateArrow;
    @InjectView(R.id.rl_location)
    RelativeLayout mRlLocation;
    @InjectView(R.id.rl_hospital_types)
    RelativeLayout mRlHospitalCategory;// 医院类别
    @InjectView(R.id.ll_filters_layout)
    LinearLayout mLlFiltersLayout;// 筛选项底部下拉部分Layout
    /**
     * Current-location row inside the region popup; it stays null if that popup was never built.
     */
    private TextView mTvCurrentLoc; // 当前定位

    private FacultySelectDistrictionFragment mSelectDistrictFragment;
    private ListView mLvHospitalCategory;

    private FacultyHospitalCategoryAdapter mHospitalCategoryAdapter;
    /**
     * The adapter holds this same list object. setCategoryDataList refills it in place with clear
     * and addAll, never by reassigning it, so notifyDataSetChanged sees the new items.
     */
    private ArrayList<FacultyDoctorEntity.HospitalInfo> mHospitalDataList = new ArrayList<>();
    private FacultyDoctorListFragment facultyDoctorListFragment;
    private FacultyDoctorEntity.HospitalInfo mHospitalInfo;

    private String province = "";
    private String city = "";

    /**
     * 用于控制需不需要刷新医院列表
     */
    private boolean needRefreshHospitalList = true;

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_faculty_doctor_list;
    }

    @Override
    protected void init() {
        // The order matters. Injection and the fragment lookup must come before initialize, which
        // writes to mTitleFaculty and the fragment. The region menu is built after initialize
        // because it reads the initial filters. The location request comes last so that its result
        // can reach an already built menu fragment.
        ButterKnife.inject(this);
        // Needed for onEvent to receive FacultyDoctorLocationEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        facultyDoctorListFragment = (FacultyDoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_faculty_doctor_list);
        initialize();
        initHospitalDistrictMenu(); //初始化地区选择的菜单
        initLocationView(); // 初始化定位显示
        initHospitalCategoryMenu(); // 初始化医院分类选择的菜单
        initBDLoc(); // 初始化百度定位
    }

    private String mFacultyName;

    private void initialize() {
        // 初始化当前二级科室名称
        Intent data = getIntent();
        mFacultyName = data.getStringExtra(FACULTY_NAME);
        facultyDoctorListFragment.setFacultyId(data.getStringExtra(FACULTY_ID));
        mTitleFaculty.setText(mFacultyName);

        // 初始化传入的筛选参数
        initialProvinceName = data.getStringExtra(PROVINCE_NAME);
        initialCityName = data.getStringExtra(CITY_NAME);
        initialHospitalId = data.getStringExtra(HOSPITAL_ID);
        initialHospitalName = data.getStringExtra(HOSPITAL_NAME);

        if (isHaveInitialFilter()) {
            // For province P and city C, the fragment gets location "P,C" and the label shows
            // "PC". With no city, the fragment gets "P," and the label shows "P".
            StringBuffer locationBuffer = new StringBuffer();
            locationBuffer.append(initialProvinceName).append(",");
            // 当全省时，直接显示省
            if (!TextUtils.isEmpty(initialCityName)) {
                locationBuffer.append(initialCityName);
                setLocationTextContent(initialProvinceName + initialCityName);
            } else {
                setLocationTextContent(initialProvinceName);
            }
            facultyDoctorListFragment.setLocation(locationBuffer.toString());

            // 当有医院ID参数时
            if (!TextUtils.isEmpty(initialHospitalId)) {
                facultyDoctorListFragment.setHospitalFacultyId(initialHospitalId);
                mTvHospCategory.setText(initialHospitalName);
            }
        }

        // 请求医生列表数据
        facultyDoctorListFragment.firstGetDataRequest();
    }

    public String getInitialProvinceName() {
        return initialProvinceName;
    }

    public String getInitialCityName() {
        return initialCityName;
    }

    public String getInitialHospitalId() {
        return initialHospitalId;
    }

    public String getInitialHospitalName() {
        return initialHospitalName;
    }

    public String getFacultyName() {
        return mFacultyName;
    }

    private WebShareBuilder mShareBuilder;

    public void setShareInfo(ShareInfoEntity shareInfo) {
        // Non-null info builds a new share builder and shows the button; null hides the button.
        if (shareInfo != null) {
            mShareBuilder = new WebShareBuilder(this)
                    .setTitle(shareInfo.shareTitle)
                    .setText(shareInfo.shareContent)
                    .setUrl(shareInfo.shareUrl);
            mBtnShare.setVisibility(View.VISIBLE);
        } else {
            mBtnShare.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_share)
    public void onShareClick(View v) {
        // The click does nothing until setShareInfo has received non-null info.
        if (mShareBuilder != null) {
            mShareBuilder.setDefaultSharemedias().openShareBoard();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The faculty name is reported to Umeng on every resume, including each return to this
        // screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_facultyName", mFacultyName);
        UmengUtil.umengClick(this, "faculty_doctorshowlist", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset the view fields are null. A location result that arrives later goes to
        // updateLocationView, which checks isFinishing and null views before using them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs for a region picked in the menu or on the current-location row. It closes the menu
     * and disables the hospital filter, resetting its text. It marks that the next hospital list
     * must replace the old one. It then refreshes with an empty hospital id, so the list is not
     * narrowed by the hospital picked before.
     */
    public void onEvent(FacultyDoctorLocationEvent locationEvent) {
        dismissPopupWindow(mHospitalDistrictMenu);
        mCurrentLocation = locationEvent.getLocation();
        setHospitalCategoryUnclick(); // 改变医院选择的文字和背景
        updateLocationTxt(mCurrentLocation);
        needRefreshHospitalList = true;
        facultyDoctorListFragment.refresh(mCurrentLocation, "");
    }

    /**
     * 初始化百度定位
     */
    private void initBDLoc() {
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                // Every location result, failed or not, goes to onLocation.
                onLocation(result);
            }
        });
    }

    private void initLocationView() {
        // The region row stays unclickable, with its arrow hidden, until the first location result
        // enables it in updateLocationView.
        mRlLocation.setClickable(false);
        mIvLocationArrow.setVisibility(View.GONE);
        // This builds the same label as initialize, so P with city C shows "PC" and P alone shows
        // "P".
        if (isHaveInitialFilter()) {
            String location;
            // 当全省时，直接显示省
            if (TextUtils.isEmpty(initialCityName)) {
                location = initialProvinceName;
            } else {
                location = initialProvinceName + initialCityName;
            }
            setLocationTextContent(location);
        } else {
            mTvLocation.setText(getString(R.string.locating));
        }
        setLocationClick();
    }

    private boolean isHaveInitialFilter() {
        // Only the province counts: a city or hospital given without a province does not make an
        // initial filter.
        return !TextUtils.isEmpty(initialProvinceName);
    }

    private void setLocationClick() {
        mRlLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each listener here first hands its arguments to
                // MobileDispatcher.monitorListener, with a class and method label, before doing
                // its own work.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Tapping the region row toggles the menu: it closes the menu if open, otherwise
                // highlights the label and opens it.
                if (mHospitalDistrictMenu != null
                        && mHospitalDistrictMenu.isShowing()) {
                    mHospitalDistrictMenu.dismiss();
                } else {
                    mTvLocation.setTextColor(getResources().getColor(
                            R.color.blue_title));
                    showHoapitalDistrictMenu();
                }
            }
        });
    }

    /**
     * 百度定位完成
     * @param location
     */
    private void onLocation(HospitalLocation location) {
        // The label and the menu fragment are given a nationwide default that carries only the
        // result's message, not the located place. The raw result is kept for the popup's
        // current-location row.
        HospitalLocation defaultLocation = getDefaultLocation(location.getMsg());
        mCurrentBaiduLocation = location;
        updateLocationView(defaultLocation);

        // This is null when the region menu was not built, for example with no network at init.
        if (mSelectDistrictFragment != null) {
            mSelectDistrictFragment.loadData(defaultLocation);
        }
    }

    private HospitalLocation getDefaultLocation(String locationMsg) {
        HospitalLocation defaultLocation = new HospitalLocation();
        // updateLocationTxt checks for city "全国" and shows the nationwide string for it.
        defaultLocation.setIsKeyArea(true);
        defaultLocation.setCity("全国");
        defaultLocation.setMsg(locationMsg);
        return defaultLocation;
    }

    private void updateLocationView(HospitalLocation hospitalLocation) {
        if (this == null || isFinishing())
            return;
        if (mIvLocationArrow != null)
            mIvLocationArrow.setVisibility(View.VISIBLE);
        // With an initial filter, the label set in initLocationView is kept and not overwritten by
        // the default.
        if (!isHaveInitialFilter()) {
            updateLocationTxt(hospitalLocation);
        }
        if (mRlLocation != null)
            mRlLocation.setClickable(true);
    }

    /***
     * 更新定位文本内容
     * @param hospitalLocation
     */
    public void updateLocationTxt(HospitalLocation hospitalLocation) {
        // getCity() is dereferenced, so the location passed in must have a non-null city.
        if (hospitalLocation.getCity().equals("全国")) {
            if (mTvLocation != null) {
                mTvLocation.setText(getString(R.string.location_nationwide));
            }
            setHospitalCategoryUnclick();
        } else {
            // This also updates the province and city fields. Example: province P and city C give
            // "P C "; a blank province with city C and district D give "C D ". The trailing space
            // is kept.
            String txt = "";
            province = hospitalLocation.getProvince();
            city = hospitalLocation.getCity();
            if (!StringUtils.isBlank(province)) {
                txt += province + " ";
            }
            if (!StringUtils.isBlank(city)) {
                txt += city + " ";
            }
            // 当省份为空而区不为空时
            if (StringUtils.isBlank(province) && !StringUtils.isBlank(hospitalLocation.getDistrict())) {
                txt += hospitalLocation.getDistrict() + " ";
            }

            // If every part is blank, txt stays empty and the previous label remains.
            setLocationTextContent(txt);
        }
    }

    private void setLocationTextContent(String location) {
        // Null or empty text is ignored, leaving both the old label and its color.
        if (!TextUtils.isEmpty(location)) {
            mTvLocation.setTextColor(getResources().getColor(R.color.blue_title));
            mTvLocation.setText(location);
        }
    }

    /**
     * 点击tab定位
     */
    @SuppressWarnings("deprecation")
    private void initHospitalDistrictMenu() {
        // With no network nothing is built and mHospitalDistrictMenu stays null;
        // showHoapitalDistrictMenu calls this again later.
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this,
                    R.layout.ptt_popwindow_search_by_faculty_district_menu, null);
            mSelectDistrictFragment = (FacultySelectDistrictionFragment) getFragmentById(R.id.f_menu_select_faculty);
            if (isHaveInitialFilter()) {
                // The menu fragment is preselected with the launch province, using "全部" when there
                // is no city, so it opens on the initial filter.
                mSelectDistrictFragment.setSelectedProvince(initialProvinceName);
                if (TextUtils.isEmpty(initialCityName)) {
                    mSelectDistrictFragment.setSelectedCity("全部");
                } else {
                    mSelectDistrictFragment.setSelectedCity(initialCityName);
                }
                // With an initial filter the hospital row is enabled at once, before any hospital
                // list has arrived.
                mRlHospitalCategory.setClickable(true);
                mRlHospitalCategory.setOnClickListener(hospitalCategoryClick);
            }

            // 获取定位区域
            mTvCurrentLoc = (TextView) getViewById(menuDiseaseFaculty,
                    R.id.tv_current_loc);
            // 隐藏区域
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$3",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    //隐藏筛选地区区域
                    dismissPopupWindow(mHospitalDistrictMenu);
                    // Returning false leaves the touch unconsumed after the popup is closed.
                    return false;
                }
            });

            // 打开区域
            mHospitalDistrictMenu = new SupportPopupWindow(menuDiseaseFaculty,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Closing the popup in any way turns the arrow back to pointing down.
            mHospitalDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 点击关闭筛选菜单的事件
                    mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
                }
            });
        }
    }

    //展示地区筛选区域
    public void showHoapitalDistrictMenu() {
        if (mHospitalDistrictMenu == null) {
            initHospitalDistrictMenu();
        }
        // The current-location row is refreshed from the latest location result each time the menu
        // opens.
        if (mCurrentBaiduLocation != null) {
            updateTvCurrentLoc(mCurrentBaiduLocation);
        }
        if (mHospitalDistrictMenu != null) {
            mHospitalDistrictMenu.setFocusable(true);
            mHospitalDistrictMenu.setOutsideTouchable(true);
            // A transparent background set together with focusable and outside-touchable lets a
            // touch outside the popup, or the back key, close it.
            mHospitalDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
            mHospitalDistrictMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
            mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }

    /**
     * 更新当前定位
     *
     * @param hospitalLocation
     */
    private void updateTvCurrentLoc(HospitalLocation hospitalLocation) {
        String txt = "";
        // getMsg() is dereferenced here. These two exact messages mark a failed fix and an
        // unserved area, and both leave the row unclickable. Any other message shows province and
        // city run together, such as "PC", and makes the row a shortcut.
        if (hospitalLocation.getMsg().equals("定位失败")) {
            txt = getString(R.string.location_failed);
            setTvCurrentLocUnClick();
        } else if (hospitalLocation.getMsg().equals("定位到港澳台或国外")) {
            txt = getString(R.string.special_area_no_service);
            setTvCurrentLocUnClick();
        } else {
            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            if (!StringUtils.isBlank(province)) {
                txt += province;
            }
            if (!StringUtils.isBlank(city)) {
                txt += city;
            }
            setTvCurrentLocClick(hospitalLocation);
        }
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setText(txt);
        }
    }

    private void setTvCurrentLocUnClick() {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setClickable(false);
        }
    }

    private void setTvCurrentLocClick(final HospitalLocation location) {
        if (mTvCurrentLoc != null) {
            // setOnClickListener also makes the view clickable again, which undoes an earlier
            // setTvCurrentLocUnClick.
            mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$5",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // This posts the same event the menu fragment uses, so onEvent does the
                    // refresh; the fragment is then reloaded to mark this location.
                    EventBus.getDefault().post(new FacultyDoctorLocationEvent(
                            location));
                    // 更新左边选择的地区
                    mSelectDistrictFragment.loadData(location);
                }
            });
        }
    }

    /**
     * 区域筛选和定位后的回调监听 医院分类初始化不可点击，
     */
    private void setHospitalCategoryUnclick() {
        // Only mTvHospCategory is null-checked; the row and arrow are assumed to be bound along
        // with it.
        if (mTvHospCategory != null) {
            mRlHospitalCategory.setClickable(false);
            mTvHospCategory.setTextColor(0xffb0b0b0);
            mTvHospCategory.setText(getString(R.string.hospital_selector));
            mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_faculty_unselectable_arrow);  //改变箭头颜色
        }

    }

    // 设置可点击
    private void setHospitalCategoryClick() {
        // This acts only when the row is currently unclickable, so an already enabled row keeps
        // its text, such as a chosen hospital name.
        if (mTvHospCategory != null && !mRlHospitalCategory.isClickable()) {
            mTvHospCategory.setText(getString(R.string.hospital_selector));
            mTvHospCategory.setTextColor(getResources().getColor(R.color.common_g2));
            mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);  //改变箭头颜色
            mRlHospitalCategory.setClickable(true);
            mRlHospitalCategory.setOnClickListener(hospitalCategoryClick);
        }
    }

    /**
     * 若返回的数据不为空，则设置可点击并加载数据，否则不可点击
     */
    private void setHospitalCategoryClickEvent() {
        if (mHospitalDataList != null && !mHospitalDataList.isEmpty()) {
            setHospitalCategoryClick();
        } else {
            // An empty list disables the filter. If a launch hospital is still pending, its name
            // is restored over the reset text.
            setHospitalCategoryUnclick();
            // 当有医院ID参数时
            if (!TextUtils.isEmpty(initialHospitalId)) {
                mTvHospCategory.setText(initialHospitalName);
            }
        }
        // The initial hospital is consumed by the first list, so later lists never restore its
        // name.
        initialHospitalId = null;
        initialHospitalName = null;
    }

    /**
     * 设置医院分类列表数据
     *
     * @param haospitalDataList
     */
    public void setCategoryDataList(ArrayList<FacultyDoctorEntity.HospitalInfo> haospitalDataList) {
        // This flag is false after a hospital pick, so the list returned by that pick's refresh
        // does not replace the menu's items; onEvent sets it back to true. When true, the argument
        // must be non-null for addAll.
        if (needRefreshHospitalList) {
            if (mHospitalDataList != null && !mHospitalDataList.isEmpty()) {
                mHospitalDataList.clear();
            }
            mHospitalDataList.addAll(haospitalDataList);
        }
        setHospitalCategoryListData();
    }

    /**
     * 设置医院类别的数据
     */
    private void setHospitalCategoryListData() {

        // The adapter is attached here only if the ListView exists; if the category menu is built
        // later, initHospitalCategoryMenu() attaches it then.
        if (mHospitalCategoryAdapter == null) {
            mHospitalCategoryAdapter = new FacultyHospitalCategoryAdapter(this,
                    mHospitalDataList);
            if (mLvHospitalCategory != null) {
                mLvHospitalCategory.setAdapter(mHospitalCategoryAdapter);
            }
        } else {
            // Reusing the adapter works because mHospitalDataList is the same list object it was
            // built with.
            mHospitalCategoryAdapter.notifyDataSetChanged();
        }

        setHospitalCategoryClickEvent();
        // The listener is set again on every data update; this does nothing until the category
        // ListView exists.
        setListItemClick();
    }

    /**
     * 医院类别选项点击事件，按所选医院刷新医生列表。
     */
    private void setListItemClick() {
        if (mLvHospitalCategory != null) {
            mLvHospitalCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$7",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    dismissPopupWindow(mHospitalCategoryMenu);
                    // position indexes mHospitalDataList directly, the same list the adapter
                    // shows.
                    mHospitalInfo = mHospitalDataList.get(position);
                    mTvHospCategory.setText(mHospitalInfo.getHospitalName());   // 显示医院名称
                    // This keeps the hospital list that the coming refresh returns from replacing
                    // the one the user just picked from.
                    needRefreshHospitalList = false;
                    facultyDoctorListFragment.refresh(mCurrentLocation, mHospitalInfo.getHospitalFacultyId());
                }
            });
        }
    }


    /**
     * 医院分类选择菜单
     */
    @SuppressWarnings("deprecation")
    private void initHospitalCategoryMenu() {
        // With no network nothing is built; showHoapitalTypeMenu calls this again later.
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this,
                    R.layout.ptt_popwindow_faculty_hospital_category_menu, null);
            mLvHospitalCategory = (ListView) getViewById(menuDiseaseFaculty,
                    R.id.lv_hospital_category);
            // Data may arrive before the menu is built; in that case the existing adapter and item
            // clicks are attached here.
            if (mHospitalCategoryAdapter != null) {
                mLvHospitalCategory.setAdapter(mHospitalCategoryAdapter);
                setListItemClick();
            }
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            LinearLayout llAlphaLayout = (LinearLayout) getViewById(
                    menuDiseaseFaculty, R.id.ll_alpha_layout);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$8",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    dismissPopupWindow(mHospitalCategoryMenu);
                    return false;
                }
            });
            // A tap on the alpha layout also closes the menu.
            llAlphaLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$9",
                            "onClick", "onClick(Landroid/view/View;)V");
                    dismissPopupWindow(mHospitalCategoryMenu);
                }
            });
            // 打开区域
            mHospitalCategoryMenu = new SupportPopupWindow(menuDiseaseFaculty,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mHospitalCategoryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 点击关闭医院筛选菜单的事件
                    mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);  //改变箭头颜色
                }
            });
        }
    }

    private void dismissPopupWindow(PopupWindow popWindow){
        // 隐藏区域
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void showHoapitalTypeMenu() {
        // Retries building the menu, which fails again while there is no network.
        if (mHospitalCategoryMenu == null) {
            initHospitalCategoryMenu();
        }
        if (mHospitalCategoryMenu != null) {
            mHospitalCategoryMenu.setFocusable(true);
            mHospitalCategoryMenu.setOutsideTouchable(true);
            mHospitalCategoryMenu.setBackgroundDrawable(new ColorDrawable(0));
            mHospitalCategoryMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
            mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }

    /**
     * 医院类别选择，
     */
    private View.OnClickListener hospitalCategoryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/FacultyDoctorListActivity$6",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Tapping toggles the menu: it closes it if open, otherwise highlights the text and
            // opens it.
            if (mHospitalCategoryMenu != null
                    && mHospitalCategoryMenu.isShowing()) {
                mHospitalCategoryMenu.dismiss();
            } else {
                mTvHospCategory.setTextColor(getResources().getColor(
                        R.color.blue_title));
                showHoapitalTypeMenu();
            }
        }
    };

    public static void startActivity(Context context, String facultyId, String facultyName) {
        // Launches with no region or hospital filter, so the screen starts on the locating label.
        Intent intent = new Intent(context, FacultyDoctorListActivity.class);
        intent.putExtra(FACULTY_ID, facultyId);
        intent.putExtra(FACULTY_NAME, facultyName);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String facultyId,
                                     String facultyName,
                                     String province, String city) {
        // Same launch with no hospital filter.
        startActivity(context, facultyId, facultyName, province, city, null, null);
    }

    public static void startActivity(Context context, String facultyId,
                                     String facultyName,
                                     String province, String city,
                                     String hospitalId,
                                     String hospital) {
        Intent intent = new Intent(context, FacultyDoctorListActivity.class);
        intent.putExtra(FACULTY_ID, facultyId);
        intent.putExtra(FACULTY_NAME, facultyName);
        // Empty values are never put, so initialize reads null for them and a missing province
        // means no initial filter.
        if (!TextUtils.isEmpty(province)) {
            intent.putExtra(PROVINCE_NAME, province);
        }
        if (!TextUtils.isEmpty(city)) {
            intent.putExtra(CITY_NAME, city);
        }
        if (!TextUtils.isEmpty(hospitalId)) {
            intent.putExtra(HOSPITAL_ID, hospitalId);
        }
        if (!TextUtils.isEmpty(hospital)) {
            intent.putExtra(HOSPITAL_NAME, hospital);
        }
        context.startActivity(intent);
    }

}

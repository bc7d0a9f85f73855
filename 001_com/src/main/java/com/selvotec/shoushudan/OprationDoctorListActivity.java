/*
 * Shows a paged list of surgery doctors filtered by area, hospital and faculty, each filter picked
 * from a drop-down popup anchored under llMenu. The location comes from LocationHelper, from a
 * location passed in the launch intent, or from a Beijing fallback, and it feeds mCurLocation and
 * the area label. Picking a hospital or a faculty stores its id. Every filter change ends in
 * refreshList, which resets paging and sends one request that getDataRequest builds from
 * mCurLocation, mHospitalId and mFacultyId, and pull-up asks for the next page with the same
 * filters. onRequestSuccess passes only the response whose id matches mGetDataRequestId to
 * onGetDataSuccess, which fills dataList, and the adapter reads that list through getData.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchHospitalForRegisterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SelectHospitalByDistrictFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;
import com.selvotec.shoushudan.adapter.OprationSearchDoctorItem;
import com.selvotec.shoushudan.entity.OprationDoctorEntity;
import com.selvotec.shoushudan.entity.OprationSearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OprationDoctorListActivity extends BaseListActivity implements View.OnClickListener, SelectHospitalByDistrictFragment.OnLocationClickListener, ListViewLayout.PullUpListener, ListViewLayout.PullDownListener {

    /**
     * Sent as the pageSize parameter; it is a String like every other value this class passes to
     * builder.put.
     */
    private static final String PAGE_SIZE = "10";

    /**
     * ARGB colours for the filter labels: the selected colour marks a chosen filter, and the
     * unselected colour is used for the hospital label after it is reset to its placeholder.
     */
    private static final int TEXT_COLOR_SELECTED = 0xff46a0f0;
    private static final int TEXT_COLOR_UNSELECTED = 0xff646464;

    @InjectView(R.id.llSearch)
    View llSearch;
    @InjectView(R.id.llMenu)
    View llMenu;
    @InjectView(R.id.rlSelectArea)
    View rlSelectArea;
    @InjectView(R.id.tvSelectArea)
    TextView tvSelectArea;
    @InjectView(R.id.ivArrowArea)
    ImageView ivArrowArea;
    @InjectView(R.id.rlSelectHospital)
    View rlSelectHospital;
    @InjectView(R.id.tvSelectHospital)
    TextView tvSelectHospital;
    @InjectView(R.id.ivArrowHospital)
    ImageView ivArrowHospital;
    @InjectView(R.id.rlSelectFaculty)
    View rlSelectFaculty;
    @InjectView(R.id.tvSelectFaculty)
    TextView tvSelectFaculty;
    @InjectView(R.id.ivArrowFaculty)
    ImageView ivArrowFaculty;

    @InjectView(R.id.layoutLoading)
    View layoutLoading;
    @InjectView(R.id.layoutEmpty)
    View layoutEmpty;

    /**
     * Opens the list with no preset, so the activity waits for a location fix or falls back to
     * Beijing.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OprationDoctorListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Presets the area and the hospital. onRecyclerViewCreated reads the three extras back one
     * second after start, the location through getSerializableExtra, and the hospital id becomes
     * the filter of the first request.
     */
    public static void startActivity(Context context, HospitalLocation hospitalLocation, String hospitalName, String hospitalId) {
        Intent intent = new Intent(context, OprationDoctorListActivity.class);
        intent.putExtra("selectLocation", hospitalLocation);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("hospitalId", hospitalId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitiy_opration_srearch_doctor;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("预约手术");
    }

    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        return new OprationSearchDoctorItem();
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // The views must be injected before any of the lines below, because they all use the
        // injected fields.
        ButterKnife.inject(this);
        setStatus(2);

        llSearch.setOnClickListener(this);
        rlSelectArea.setOnClickListener(this);
        rlSelectHospital.setOnClickListener(this);
        rlSelectFaculty.setOnClickListener(this);

        // The activity is both the pull-up and the pull-down listener. onGetDataSuccess removes
        // pull-up by passing null when a later page comes back empty, and refreshList restores it.
        setCanPullUp(this);
        setCanPullDown(this);


        // All three popups are built here when the activity starts, before any click.
        // initLocationView then disables the area and hospital rows and shows the locating text
        // until a location arrives.
        initAreaMenu();
        initLocationView();
        initHospitalMenu();
        initFacultyMenu();


        // Each fix goes to onLocation, which always updates the labels but refreshes the list only
        // when the intent carries no preset location.
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation hospitalLocation) {
                OprationDoctorListActivity.this.onLocation(hospitalLocation);
            }
        });
        if (getIntent().getSerializableExtra("selectLocation") != null) {
            // Makes the first open of the hospital menu load the hospital list, even though the
            // hospital label already shows the preset name.
            isFirst = true;
            Handler handler = new Handler();
            // The preset is applied after one second. updateMenuTxt runs before the hospital
            // fields are set, because a changed area label clears mHospitalId and resets the
            // hospital label; the intent values then overwrite that reset.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    HospitalLocation hospitalLocation = (HospitalLocation) getIntent().getSerializableExtra("selectLocation");
                    updateLocationView(hospitalLocation);
                    mCurLocation = hospitalLocation;
                    updateMenuTxt(hospitalLocation);
                    if (mLocationFragment != null && null != mLocationFragment) {
                        mLocationFragment.loadData(hospitalLocation);
                    }

                    mHospitalName = getIntent().getStringExtra("hospitalName");
                    mHospitalId = getIntent().getStringExtra("hospitalId");
                    tvSelectHospital.setText(mHospitalName);
                    // Same value as TEXT_COLOR_SELECTED, so the preset hospital shows as chosen.
                    tvSelectHospital.setTextColor(0xFF46A0F0);
                    refreshList();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 1000);

        } else {
            // Without a preset, Beijing is loaded after one second as a fallback, unless a
            // successful GPS fix came first.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    // A location whose msg is 定位失败 counts the same as having no fix.
                    if (mGPSLocation == null || "定位失败".equals(mGPSLocation.getMsg())) {
                        loadBeijing();
                    }
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 1000);
        }
    }

    /**
     * Builds a location with only city, message, key-area flag and coordinates set, and passes it
     * through onLocation like a real fix. onLocation also stores it as mGPSLocation, and its msg
     * 定位成功 keeps it out of the failure checks.
     */
    private void loadBeijing() {
        HospitalLocation hospitalLocation = new HospitalLocation();
        hospitalLocation.city = "北京";
        hospitalLocation.msg = "定位成功";
        hospitalLocation.isKeyArea = false;
        hospitalLocation.mLatitude = 39.911963;
        hospitalLocation.mLongitude = 116.573893;
        onLocation(hospitalLocation);
    }

    private void initLocationView() {
        setLocationViewUnclick();
        rlSelectHospital.setClickable(false);
        tvSelectArea.setText(getString(R.string.locating));
    }

    /**
     * Stores the location both as the current filter and as the GPS location shown at the top of
     * the area menu. When the intent carries a preset, the list and the district fragment are left
     * to the delayed preset runnable, so a fix does not refresh the list.
     */
    private void onLocation(HospitalLocation location) {
        updateLocationView(location);
        mCurLocation = location;
        mGPSLocation = location;
        updateMenuTxt(location);
        if (getIntent().getSerializableExtra("selectLocation") == null) {
            refreshList();
            if (mLocationFragment != null && null != mLocationFragment) {
                location.setSetKeyArea(true);
                mLocationFragment.loadData(location);
            }
        }
    }

    /**
     * Called once a location is known; it re-enables the area and hospital rows that
     * initLocationView disabled.
     */
    private void updateLocationView(HospitalLocation hospitalLocation) {
        mCurLocation = hospitalLocation;
        rlSelectHospital.setClickable(true);
        setLocationViewclick();
    }

    private void setLocationViewUnclick() {
        rlSelectArea.setClickable(false);
        rlSelectHospital.setClickable(false);
    }

    private void setLocationViewclick() {
        rlSelectArea.setClickable(true);
        rlSelectHospital.setClickable(true);
    }

    @Override
    public void onPullUp() {
        // Continues from mCurPage with the current filters, without resetting the page or hiding
        // the empty view.
        loadMore();
    }

    @Override
    public void onPullDown() {
        refreshList();
    }

    @Override
    public void onItemClickListener(int position, Object t) {
        OprationDoctorEntity doctorInfo = (OprationDoctorEntity) t;
        OprationDoctorActivity.startActivity(this, doctorInfo.doctorId, doctorInfo.spaceId);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is handed to MobileDispatcher.monitorListener before the click is
        // dispatched; each listener below follows the same pattern.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationDoctorListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Ids other than the four rows registered in onRecyclerViewCreated fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.llSearch:
                gotoSearch();
                break;
            case R.id.rlSelectArea:
                areaMenuSwitch();
                break;
            case R.id.rlSelectHospital:
                hospitalMenuSwitch();
                break;
            case R.id.rlSelectFaculty:
                facultMenuSwitch();
                break;
        }
    }

    private void gotoSearch() {
        OprationSearchDoctorActivity.startActivity(this);
    }

    /************************ 医院地区菜单 */

    private HospitalLocation mGPSLocation;

    private PopupWindow mAreaMenu;
    private TextView tvGPSArea;


    private HospitalLocation mCurLocation;
    private SelectHospitalByDistrictFragment mLocationFragment;

    private String province;
    private String city;

    /**
     * A second tap on the area row closes the menu if it is open.
     */
    private void areaMenuSwitch() {
        if (mAreaMenu != null && mAreaMenu.isShowing()) {
            closeAreaMenu();
        } else {
            showAreaMenu();
        }
    }

    public void showAreaMenu() {
        // mAreaMenu is still null when initAreaMenu found no network, so the build is tried again
        // here; if it fails again, the menu is not shown.
        if (mAreaMenu == null) {
            initAreaMenu();
        }
        // The GPS line is refreshed on every open, because mGPSLocation can change between opens.
        updateGPSArea(mGPSLocation);
        if (mAreaMenu != null) {
            mIsMenuOpen = true;
            mAreaMenu.setFocusable(true);
            mAreaMenu.setOutsideTouchable(true);
            // With the popup focusable and outside-touchable and given a transparent background, a
            // touch outside dismisses it, and the dismiss listener then resets the arrow.
            mAreaMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mAreaMenu.showAsDropDown(llMenu, 0, 0);
            ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * The text and clickability of the current-location line follow msg. No location or 定位失败 shows
     * 北京 and is not clickable. 定位到港澳台或国外 shows the no-service text and is not clickable. Otherwise
     * the line shows province then city, each skipped when blank, and is clickable; for example 广东
     * and 深圳 give 广东深圳 with no space.
     */
    private void updateGPSArea(HospitalLocation hospitalLocation) {
        StringBuffer areaStrBuffer = new StringBuffer();
        if (hospitalLocation == null || "定位失败".equals(hospitalLocation.getMsg())) {
            areaStrBuffer.append("北京");
            setGPSAreaUnclickable();
        } else if ("定位到港澳台或国外".equals(hospitalLocation.getMsg())) {
            areaStrBuffer.append(getString(R.string.special_area_no_service));
            setGPSAreaUnclickable();
        } else {
            String tmpProvince = hospitalLocation.getProvince();
            String tmpCity = hospitalLocation.getCity();
            if (!StringUtils.isBlank(tmpProvince)) {
                areaStrBuffer.append(tmpProvince);
            }
            if (!StringUtils.isBlank(tmpCity)) {
                areaStrBuffer.append(tmpCity);
            }
            setGPSAreaClickable();
        }

        // tvGPSArea exists only after initAreaMenu has succeeded, so with no network the text is
        // built but not shown.
        if (tvGPSArea != null) {

            tvGPSArea.setText(areaStrBuffer);
        }
    }

    private void setGPSAreaUnclickable() {
        if (tvGPSArea != null) {
            tvGPSArea.setClickable(false);
        }
    }

    private void setGPSAreaClickable() {
        if (tvGPSArea != null) {
            tvGPSArea.setClickable(true);
        }
    }

    /**
     * Called only from areaMenuSwitch, after it has checked that mAreaMenu is non-null and
     * showing.
     */
    private void closeAreaMenu() {
        mAreaMenu.dismiss();
    }


    /**
     * Built only when NetWorkUtils.checkNetWork() passes; otherwise mAreaMenu, mLocationFragment
     * and tvGPSArea stay null and showAreaMenu tries again later. The district fragment comes from
     * the activity's fragment manager, not from the inflated view, and the activity is registered
     * as its listener.
     */
    private void initAreaMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_popwindow_search_by_hospital_district_menu, null);

            mLocationFragment = getFragmentById(R.id.f_menu_select_hospital);
            mLocationFragment.setOnLocationClickListener(this);


            tvGPSArea = (TextView) menuDiseaseFaculty.findViewById(R.id.tv_current_loc);
            tvGPSArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationDoctorListActivity$4",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Tapping the current-location line applies mGPSLocation as the area filter.
                    // updateGPSArea makes the line unclickable when that location is missing or
                    // failed.
                    onAreaClick(mGPSLocation);
                }
            });


            View vAlphaArea = menuDiseaseFaculty.findViewById(R.id.v_alpha_area);
            // Touching this view closes the menu; returning false leaves the event unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationDoctorListActivity$5",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mAreaMenu != null && mAreaMenu.isShowing()) {
                        mAreaMenu.dismiss();
                    }
                    return false;
                }
            });

            // -1 is MATCH_PARENT, so the popup is sized to match its parent in both width and
            // height.
            mAreaMenu = new SupportPopupWindow(menuDiseaseFaculty, -1, -1);
            mAreaMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every way of closing the menu, including outside touches, resets the arrow
                    // here.
                    ivArrowArea.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
                }
            });
        }
    }

    @Override
    public void onAreaClick(HospitalLocation hospitalLocation) {
        if (mAreaMenu != null && mAreaMenu.isShowing()) {
            mAreaMenu.dismiss();
        }
        mCurLocation = hospitalLocation;
        updateMenuTxt(mCurLocation);

        showLoadingFrame();
        refreshList();
    }

    /**
     * Builds the label from province, city and district and stores province and city in fields. 广东
     * and 深圳 give "广东 深圳 " with a trailing space. 北京 and 北京 give "北京 ", because equal names are
     * not repeated. A blank province with city X and district Y gives "X Y".
     */
    public void updateMenuTxt(HospitalLocation hospitalLocation) {
        String txt = "";
        province = hospitalLocation.getProvince();
        city = hospitalLocation.getCity();
        if (!StringUtils.isBlank(province)) {
            txt = province + " ";
        }
        if (!StringUtils.isBlank(city) && !StringUtils.equals(province, city)) {
            txt = txt + city + " ";
        }
        if (StringUtils.isBlank(province) && !StringUtils.isBlank(hospitalLocation.getDistrict())) {
            txt = txt + hospitalLocation.getDistrict();
        }
        // A label different from the current one clears mHospitalId and shows the 医院 placeholder,
        // so a hospital filter does not carry over to a new area; picking the same area again
        // keeps it.
        if (!txt.equals(tvSelectArea.getText().toString())) {
            mHospitalId = "";
            tvSelectHospital.setText("医院");
            tvSelectHospital.setTextColor(TEXT_COLOR_UNSELECTED);
        }
        tvSelectArea.setText(txt);
        tvSelectArea.setTextColor(TEXT_COLOR_SELECTED);
    }



    /***********************
     * 医院菜单
     */

    private PopupWindow mHospitalMenu;
    private SearchHospitalForRegisterFragment mHospitalFragment;

    /**
     * Empty means no hospital filter, because getDataRequest skips the parameter for empty ids;
     * mFacultyId works the same way.
     */
    private String mHospitalId = "";
    private String mHospitalName = "";

    /**
     * True only between a preset launch and the first open of the hospital menu.
     */
    private boolean isFirst = false;

    /**
     * Unlike the area and faculty rows, this does not check whether the menu is already showing
     * before opening it.
     */
    private void hospitalMenuSwitch() {


        if (mHospitalMenu == null) {
            initHospitalMenu();
        }

        //for:重用相同的HospitalId的话，不走网络请求
        if ("医院".equals(tvSelectHospital.getText().toString().trim()) || isFirst) {
            isFirst = false;
            mHospitalFragment.loadData(mCurLocation, mHospitalId);
        } else {
            mHospitalFragment.notifyList(mHospitalId);

        }

        if (mHospitalMenu != null) {
            mHospitalMenu.setFocusable(true);
            mHospitalMenu.setOutsideTouchable(true);
            mHospitalMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mHospitalMenu.showAsDropDown(llMenu, 0, 0);
            ivArrowHospital.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }

    /**
     * The selection listener set at the end is what fills mHospitalId and mHospitalName.
     */
    private void initHospitalMenu() {
        View menuHospital = View.inflate(this, R.layout.ptt_popwindow_search_hospital_district, null);

        //初始化数据
        mHospitalFragment = getFragmentById(R.id.f_menu_hospital);

        View vAlphaArea = menuHospital.findViewById(R.id.v_alpha_area);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationDoctorListActivity$7", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mHospitalMenu != null && mHospitalMenu.isShowing()) {
                    mHospitalMenu.dismiss();
                }
                return false;
            }
        });
        mHospitalMenu = new SupportPopupWindow(menuHospital, -1, -1);
        mHospitalMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrowHospital.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
            }
        });

        mHospitalFragment.setISelectListener(new SearchHospitalForRegisterFragment.ISelectListener() {
            @Override
            public void onSelect(String hospitalId, String hospitalName) {
                mHospitalId = hospitalId;
                mHospitalName = hospitalName;
                if (mHospitalMenu != null && mHospitalMenu.isShowing()) {
                    mHospitalMenu.dismiss();
                }
                tvSelectHospital.setTextColor(TEXT_COLOR_SELECTED);
                tvSelectHospital.setText(hospitalName);

                showLoadingFrame();
                refreshList();
            }
        });
    }


    /*********************
     * 科室菜单
     ************/
    private PopupWindow mFacultyMenu;
    private SeeDoctorFacultyFragment mFacultyFragment;

    /**
     * Main and sub faculty names of the current pick, given back to the fragment on each open so
     * it shows the selection; both stay empty until the first pick.
     */
    private String mFirstFaucltyName = "";
    private String mFacultyName = "";

    private void initFacultyMenu() {
        View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_top_menu_faculty, null);

        View vAlphaArea = menuDiseaseFaculty.findViewById(R.id.v_alpha_area);

        mFacultyFragment = getFragmentById(R.id.f_menu_faculty_department);
        mFacultyFragment.setISelectListener(new SeeDoctorFacultyFragment.ISelectListener() {
            @Override
            public void onSelect(String mainFacultyName, String facultyName, String facultyId) {
                onFacultyClick(mainFacultyName, facultyName, facultyId);
            }
        });
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/shoushudan/OprationDoctorListActivity$11", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
                    mFacultyMenu.dismiss();
                }
                return false;
            }
        });
        mFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, -1, -1);
        mFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrowFaculty.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
            }
        });
    }

    /**
     * Toggles like the area menu. On open, the fragment first receives the stored names, and
     * locationKeyPosition is called with the main faculty name after the popup is shown.
     */
    private void facultMenuSwitch() {
        if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
            mFacultyMenu.dismiss();
        } else {
            if (mFacultyMenu == null) {
                initFacultyMenu();
            }
            if (mFacultyMenu != null) {
                mFacultyFragment.setSelectedString(mFirstFaucltyName, mFacultyName);
                mFacultyMenu.setFocusable(true);
                mFacultyMenu.setOutsideTouchable(true);
                mFacultyMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
                mFacultyMenu.showAsDropDown(llMenu, 0, 0);
                ivArrowFaculty.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);

                mFacultyFragment.locationKeyPosition(mFirstFaucltyName);

            }
        }
    }

    /**
     * With no connection, only a toast is shown: the previous faculty stays in force and the menu
     * stays open. Otherwise the id becomes the secondFacultyId filter of the refreshed list.
     */
    public void onFacultyClick(String mainFacultyName, String facultyName, String facultyId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            mFirstFaucltyName = mainFacultyName;
            mFacultyName = facultyName;

            mFacultyId = facultyId;
            tvSelectFaculty.setText(facultyName);
            tvSelectFaculty.setTextColor(TEXT_COLOR_SELECTED);

            if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
                mFacultyMenu.dismiss();
            }
            showLoadingFrame();
            refreshList();
        }
    }

    /****************
     * 列表数据
     *******************/

    private final ArrayList<OprationDoctorEntity> dataList = new ArrayList<OprationDoctorEntity>();


    /**
     * Number of pages loaded since the last refresh. The next request asks for page mCurPage + 1,
     * so server pages start at 1.
     */
    private int mCurPage;

    /**
     * Id of the most recent list request; replies with any other id are not applied to the list.
     */
    private long mGetDataRequestId;

    private String mFacultyId = "";
    /**
     * Location fields are sent only for a non-null location, and ids only when non-empty. For
     * example, after two successful pages mCurPage is 2, so loadMore sends nowPage 3 with pageSize
     * 10. Each call replaces mGetDataRequestId, so the data of an earlier request still in flight
     * is not applied when it returns.
     */
    private void getDataRequest(HospitalLocation hospitalLocation, String hospitalId, String facultyId) {
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("patientsurgery_surgeryDoctorList");
        builder.clazz(OprationSearchDoctorEntity.class);

        if (hospitalLocation != null) {
            builder.put("province", hospitalLocation.province);
            builder.put("city", hospitalLocation.city);
            builder.put("district", hospitalLocation.district);
        }
        if (!TextUtils.isEmpty(hospitalId)) {
            builder.put("hospitalId", hospitalId);
        }
        if (!TextUtils.isEmpty(facultyId)) {
            builder.put("secondFacultyId", facultyId);
        }
        builder.put("pageSize", PAGE_SIZE);
        builder.put("nowPage", String.valueOf(mCurPage + 1));
        mGetDataRequestId = builder.request();
    }

    @Override
    public void onReload() {
        refreshList();
    }

    /**
     * Paging is reset before the request so the reply is treated as page one, which clears
     * dataList. Pull-up is restored in case an empty later page switched it off.
     */
    private void refreshList() {
        resetPageInfo();
        hideEmptyView();
        setCanPullUp(this);
        getDataRequest(mCurLocation, mHospitalId, mFacultyId);
    }

    /**
     * Called only for a page-one reply, so the old rows stay visible until new data arrives.
     */
    private void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not reset mCurPage, so the reply is appended.
     */
    private void loadMore() {
        getDataRequest(mCurLocation, mHospitalId, mFacultyId);
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        setStatus(3);
        hideLoadingFrame();
        refreshComplete();
        if (requestId == mGetDataRequestId) {
            onGetDataSuccess((OprationSearchDoctorEntity) response);
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity response) {
        setStatus(3);
        hideLoadingFrame();
        refreshComplete();
        if (requestId == mGetDataRequestId && mCurPage == 0) {
            setStatus(4);
            return true;
        } else {
            ToastUtil.shortShow(response.msg);
        }
        return super.onRequestFailed(requestId, request, response);
    }


    /**
     * Page one replaces dataList; an empty page one shows the empty view and leaves mCurPage at 0.
     * An empty later page shows a no-more-data toast and turns pull-up off. mCurPage advances only
     * after rows were added, so a page that returned nothing is not counted.
     */
    private void onGetDataSuccess(OprationSearchDoctorEntity response) {
        if (mCurPage == 0) {
            clearData();
            if (response == null || response.content == null || response.content.doctorInfos == null || response.content.doctorInfos.isEmpty()) {
                showEmptyView();
                return;
            } else {
                dataList.addAll(response.content.doctorInfos);
            }
        } else {
            if (response == null || response.content == null || response.content.doctorInfos == null || response.content.doctorInfos.isEmpty()) {
                ToastUtil.shortShow(R.string.no_more_data);
                setCanPullUp(null);
                return;
            } else {
                dataList.addAll(response.content.doctorInfos);
            }
        }

        notifyDataSetChanged();
        ++mCurPage;
    }

    private void showLoadingFrame() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingFrame() {
        layoutLoading.setVisibility(View.GONE);
    }


    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        layoutEmpty.setVisibility(View.GONE);
    }

    private void resetPageInfo() {
        mCurPage = 0;
    }


    /**
     * The cast is unchecked: the fragment at viewId is returned as whatever type the caller
     * assigns it to, so a mismatch fails at that assignment.
     */
    protected <T extends Fragment> T getFragmentById(int viewId) {
        return (T) getSupportFragmentManager().findFragmentById(viewId);
    }


    private boolean mIsMenuOpen;

}

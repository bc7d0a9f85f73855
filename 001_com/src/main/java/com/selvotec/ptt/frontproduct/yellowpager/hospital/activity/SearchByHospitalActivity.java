/*
 * Screen for finding hospitals by region and by hospital category, with an optional banner for
 * visiting experts. Startup binds the views and registers with EventBus, then asks LocationHelper
 * for a location; onLocation uses the result to fill the location label and to load both the
 * embedded hospital-list fragment and the district picker. Each time updateBottomTxt shows a
 * location, it also requests expert info, which decides whether the banner is shown. Two
 * full-screen popups drop below the filter bar: one picks a district, and picking a location there
 * posts a HospitalLocationEvent back to onEvent; the other lists categories that the fragment
 * supplies through setCategoryDataList and setHospitalCategoryListData.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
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

import com.android.comm.view.SupportPopupWindow;
import com.baidu.location.LocationClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.finddoctor.ExpertComeListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalCategoryAdapter;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoApi;
import com.selvotec.ptt.finddoctor.ConsulationExpertInfoEntity;
import com.selvotec.ptt.finddoctor.HospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchByHospitalFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SelectHospitalByDistrictFragment;
import com.selvotec.ptt.search.SearchDoctorActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchByHospitalActivity extends AbsBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @InjectView(R.id.tv_location_one)
    TextView mTvLocation;
    @InjectView(R.id.iv_location_arrow)
    ImageView mIvLocationArrow;
    @InjectView(R.id.tv_hosptype)
    TextView mTvHospCategory;
    @InjectView(R.id.iv_hosptype)
    ImageView mIvHospCateArrow;
    @InjectView(R.id.rl_location)
    RelativeLayout mRlLocation;
    @InjectView(R.id.rl_hospital_types)
    RelativeLayout mRlHospitalCategory;
    @InjectView(R.id.ll_filters_layout)
    LinearLayout mLlFiltersLayout;

    @InjectView(R.id.rl_expert)
    RelativeLayout mRlExpert;
    @InjectView(R.id.tv_title_expert)
    TextView tvExpertTitle;
    @InjectView(R.id.tv_expert_discripe)
    TextView tvExpertDiscripe;
    @InjectView(R.id.tv_expert_content)
    TextView tvExpertContent;

    /**
     * Category popup; it stays null if there was no network when it was first built, and
     * showHoapitalTypeMenu retries building it.
     */
    private PopupWindow mHospitalCategoryMenu;
    private ListView mLvHospitalCategory;
    /**
     * District picker fragment inside the district popup; onLocation sends it the located
     * position.
     */
    private SelectHospitalByDistrictFragment mHospitalByDistrictFragment;
    /**
     * Label in the district popup that shows the located place; a tap on it re-selects that place.
     */
    private TextView mTvCurrentLoc;
    private HospitalCategoryAdapter mHospitalTypesAdapter;
    private SearchByHospitalFragment mSearchByHospitalFragment;
    /**
     * Category names shown by the category list and indexed by the tapped position;
     * setCategoryDataList may swap it for the caller's list.
     */
    private ArrayList<String> mCategoryDataList = new ArrayList<>();
    /**
     * District popup; like the category popup it is only built when the network check passes.
     */
    private PopupWindow mHospitalDistrictMenu;
    /**
     * Text passed in the "hospitalKey" extra, used to preselect the first category whose name
     * contains it.
     */
    private String mHospitalKey;
    /**
     * Raw result of the startup location request; the district popup shows it as the current
     * place.
     */
    private HospitalLocation mCurrentBaiduLocation;
    private LocationClient mLocClient;
    /**
     * Location chosen through a HospitalLocationEvent; null until the first such event.
     */
    private HospitalLocation mCurrentLocation;

    // 各个区域
    private String lbsProvince;// lbs定位返回的省
    private String lbsCity;// lbs定位返回的市
    private String province;// 手动选择或定位的省
    private String city;// 手动选择或定位的市
    /**
     * Area value from the expert-info response, passed on when the expert banner is tapped.
     */
    private String area;

    /**
     * Returns the last location chosen in the district popup, or null if none has been chosen yet.
     */
    public HospitalLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_yellowpager_activity_search_by_hospital;
    }

    @Override
    protected void init() {
        // Must come first, because every later step touches the injected views.
        ButterKnife.inject(this);
        // Registers onEvent to receive HospitalLocationEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mHospitalKey = intent.getStringExtra("hospitalKey");
        setLocationViewUnclick();
        setExpertClick();
        // Setting a click listener makes the view clickable again, so initLocationView below must
        // run after this to disable the location filter until a location arrives.
        setLocationClick();

        initActionBarView();
        // Looked up before the location request, so onLocation can load data into it.
        mSearchByHospitalFragment = (SearchByHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_distric_detail);
        initHospitalDistrictMenu();
        initLocationView();
        initHospitalCategoryMenu();

        // Requested last, so the fragment, the popups and their views already exist when
        // onLocation reaches them.
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    /**
     * On failure, both LBS fields fall back to the location_beijing resource string, but the
     * failed result is still shown and sent to the fragments. On success with no province, the
     * city is copied into the province field, so a city-only result such as a municipality gets a
     * usable province.
     */
    private void onLocation(HospitalLocation baiduLocation) {
        if (baiduLocation.isFail()) {
            lbsProvince = getString(R.string.location_beijing);
            lbsCity = getString(R.string.location_beijing);
        } else {
            if (TextUtils.isEmpty(baiduLocation.getProvince())){
                baiduLocation.setProvince(baiduLocation.getCity());
            }
            lbsProvince = baiduLocation.getProvince();
            lbsCity = baiduLocation.getCity();
        }

        // This also enables the location filter and starts the expert-info request through
        // updateBottomTxt.
        updateLocationView(baiduLocation);

        mCurrentBaiduLocation = baiduLocation;
        if (mSearchByHospitalFragment != null && mSearchByHospitalFragment.getActivity() != null) {
            mSearchByHospitalFragment.loadData(baiduLocation);
        }
        // The district fragment only exists once the district popup has been built.
        if (mHospitalDistrictMenu != null && mHospitalByDistrictFragment != null) {
            mHospitalByDistrictFragment.loadData(baiduLocation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Queues a request for expert-banner data based on both the located and the chosen province
     * and city. The request reads the fields when it calls these getters, not when the request is
     * built.
     */
    private void getExpertInfoApi() {
        ConsulationExpertInfoApi api = new ConsulationExpertInfoApi(
                new ConsulationExpertInfoApi.Request() {

                    @Override
                    public String getLbsProvince() {
                        return lbsProvince;
                    }

                    @Override
                    public String getLbsCity() {
                        return lbsCity;
                    }

                    @Override
                    public String getProvince() {
                        // Falls back to the city when no province is set: province "" and city "X"
                        // give "X".
                        return (province == null || "".equals(province)) ? city : province;
                    }

                    @Override
                    public String getCity() {
                        // Falls back to the province when no city is set.
                        return (city == null || "".equals(city)) ? province : city;
                    }
                }, new ConsulationExpertInfoApi.Response() {

            @Override
            public void onSuccess(ConsulationExpertInfoEntity data) {
                initData(data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Shows the banner only when showOutpatientEntry is "1" and hides it otherwise; a null
     * response or a null content leaves the banner unchanged.
     */
    private void initData(ConsulationExpertInfoEntity data) {
        if (data == null || data.content == null) {
            return;
        }
        if (data.content.showOutpatientEntry.equals("1")) {
            area = StrUtils.isBlank(data.content.area);
            mRlExpert.setVisibility(View.VISIBLE);
            tvExpertTitle
                    .setText(StrUtils.isBlank(data.content.title));
            tvExpertDiscripe.setText(StrUtils.isBlank(data.content.discripe));

            // The text becomes the expert count, then the content, then the location, with the
            // count and the location wrapped in the fixed highlight color; Html.fromHtml turns the
            // font tags into styled text.
            String str1 = "<font color='#ff8c28' size='13'>"  + StrUtils.isBlank(data.content.expertsNum) + "</font>" ;
            String str3 = "<font color='#ff8c28' size='13'>"  + StrUtils.isBlank(data.content.expertsLocation) + "</font>" ;
            tvExpertContent
            .setText(Html.fromHtml(str1 + StrUtils.isBlank(data.content.expertsContent) + str3));
        } else {
            mRlExpert.setVisibility(View.GONE);
        }
    }

    public void setExpertClick() {
        mRlExpert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(SearchByHospitalActivity.this, "UMengVipExpertComeBannerOfSearchHos");
                // Opens the expert list with the located province, not the chosen one, plus the
                // area from the last expert-info response.
                ExpertComeListActivity.startActivity(SearchByHospitalActivity.this, lbsProvince, area, "", "UMengVipExpertListFromSearchHosBanner");
            }
        });
    }

    public void setLocationClick() {
        mRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(SearchByHospitalActivity.this, "FinddocterSearchByHospitalPage_areascreenbutton");
                // The same control toggles the popup: a tap while it is open closes it, otherwise
                // the label turns highlighted and the popup opens.
                if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing()) {
                    mHospitalDistrictMenu.dismiss();
                } else {
                    mTvLocation.setTextColor(getResources().getColor(R.color.blue_title));
                    showHoapitalDistrictMenu();
                }
            }
        });
    }

    private void setLocationViewUnclick() {
        // 定位前不可点击 — setOnClickListener makes a view clickable, so this must be called again after
        // a listener is set.
        mRlLocation.setClickable(false); // 定位前不可点击
    }

    private void setLocationViewclick() {
        mRlLocation.setClickable(true); // 定位后可点击
    }

    /**
     * Shows the locating text and hides the arrow until updateLocationView shows it again.
     */
    private void initLocationView() {
        setLocationViewUnclick();
        mIvLocationArrow.setVisibility(View.GONE);
        mTvLocation.setText(getString(R.string.locating));
    }

    private void initActionBarView() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(SearchByHospitalActivity.this, "searchhospitallistsearchbuttonclick");
                // Opens the doctor search screen with mode 3.
                SearchDoctorActivity.startSearchDoctorActivity(SearchByHospitalActivity.this, 3);
            }
        });
    }

    /**
     * Called only from onLocation. It shows the arrow, writes the label, and turns the location
     * filter back on.
     */
    private void updateLocationView(HospitalLocation hospitalLocation) {

        mIvLocationArrow.setVisibility(View.VISIBLE);
        updateBottomTxt(hospitalLocation);
        setLocationViewclick();
    }

    /**
     * EventBus calls this for each posted HospitalLocationEvent, including the one posted when the
     * current-place label is tapped. It closes the district popup, resets the category filter to
     * all, and reloads the hospital list for the new location.
     */
    public void onEvent(HospitalLocationEvent event) {
        if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing()) {
            mHospitalDistrictMenu.dismiss();
        }
        mTvHospCategory.setText(getString(R.string.all_hospital_category));//定位显示医院级别为全部
        mTvHospCategory.setTextColor(getResources().getColor(R.color.common_g2));//定位显示医院级别显示为灰色
        // Kept so getCurrentLocation can return it to other code.
        mCurrentLocation = event.getLocation();
        updateBottomTxt(mCurrentLocation);
        mSearchByHospitalFragment.loadData(mCurrentLocation);
    }

    /**
     * Overwrites the province and city fields, which the expert request then reads. Each part in
     * the label ends with a space, and the city is skipped when it equals the province:
     * ("Beijing", "Beijing") gives "Beijing ", and ("Guangdong", "Shenzhen") gives "Guangdong
     * Shenzhen ". With a blank province, the district is appended after any city.
     */
    public void updateBottomTxt(HospitalLocation hospitalLocation) {
        String strLocation = "";
        province = hospitalLocation.getProvince();
        city = hospitalLocation.getCity();
        if (!StringUtils.isBlank(province)) {
            strLocation = province + " ";
        }
        if (!StringUtils.isBlank(city)
                && !StringUtils.equals(province, city)) {
            strLocation = strLocation + city + " ";
        }
        // 省为空时补充显示区县
        if (StringUtils.isBlank(province) && !StringUtils.isBlank(hospitalLocation.getDistrict())) {
            strLocation = strLocation + hospitalLocation.getDistrict() + " ";
        }
        mTvLocation.setText(strLocation);
        // Called on every label update, so each new location brings a fresh expert-banner request.
        getExpertInfoApi();
    }

    /**
     * Fills the current-place label in the district popup. The location_failed and
     * special_area_no_service messages leave it unclickable; any other message shows the province
     * and the city joined with no space and makes it clickable.
     */
    private void updateTvCurrentLoc(HospitalLocation hospitalLocation) {
        String strLocation = "";
        if (hospitalLocation.getMsg().equals("定位失败")) {
            strLocation = getString(R.string.location_failed);
            setTvCurrentLocUnClick();
        } else if (hospitalLocation.getMsg().equals("定位到港澳台或国外")) {
            strLocation = getString(R.string.special_area_no_service);
            setTvCurrentLocUnClick();
        } else {
            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            if (!StringUtils.isBlank(province)) {
                strLocation = province;
            }
            if (!StringUtils.isBlank(city)) {
                strLocation = strLocation + city;
            }
            // Sets the listener even when the text stays empty, so the label becomes clickable
            // again.
            setTvCurrentLocClick(hospitalLocation);
        }
        // The label only exists once the district popup has been built.
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setText(strLocation);
        }
    }

    private void setTvCurrentLocUnClick() {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setClickable(false);
        }
    }

    /**
     * The listener captures this exact location, and a tap posts it as a HospitalLocationEvent,
     * which reaches onEvent.
     */
    private void setTvCurrentLocClick(final HospitalLocation baiduLocation) {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$8",
                            "onClick", "onClick(Landroid/view/View;)V");
                    EventBus.getDefault().post(new HospitalLocationEvent(baiduLocation));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in init, so the event bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the location client only if one is held.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        UmengUtil.umengOnActivityResume(this, "FinddocterSearchByHospitalPage");
    }

    @Override
    protected void onPause() {
        super.onPause();

        UmengUtil.umengOnActivityPause(this, "FinddocterSearchByHospitalPage");
    }

    /**
     * Builds the district popup only when the network check passes. Otherwise the menu stays null,
     * and showHoapitalDistrictMenu tries again on each open.
     */
    private void initHospitalDistrictMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_popwindow_search_by_hospital_district_menu, null);
            mHospitalByDistrictFragment = (SelectHospitalByDistrictFragment) getFragmentById(R.id.f_menu_select_hospital);
            mTvCurrentLoc = (TextView) getViewById(menuDiseaseFaculty, R.id.tv_current_loc);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            // A touch on the dimmed area closes the popup. Returning false leaves the touch
            // unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$9",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing()) {
                        mHospitalDistrictMenu.dismiss();
                    }
                    return false;
                }
            });

            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Fills the whole screen. Closing it, by any path, resets the location arrow to point
            // down.
            mHospitalDistrictMenu = new SupportPopupWindow(menuDiseaseFaculty, width, height);
            mHospitalDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
                }
            });
        }
    }

    /**
     * Refreshes the current-place label from the startup location each time it opens, then drops
     * the popup below the filter bar with the arrow pointing up.
     */
    public void showHoapitalDistrictMenu() {
        if (mHospitalDistrictMenu == null) {
            initHospitalDistrictMenu();
        }
        // The location filter only becomes clickable after onLocation, so the startup location is
        // normally set by the time this runs.
        updateTvCurrentLoc(mCurrentBaiduLocation);
        if (mHospitalDistrictMenu != null) {
            mHospitalDistrictMenu.setFocusable(true);
            mHospitalDistrictMenu.setOutsideTouchable(true);
            // Together with focusable and outside-touchable, the transparent background lets a
            // touch outside the popup close it without tinting the screen.
            mHospitalDistrictMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mHospitalDistrictMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
            mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }

    /**
     * If the current list is empty, the field takes the caller's list itself, so later changes by
     * either side are shared; otherwise the contents are copied into the existing list. Then, with
     * a non-empty hospital key, the first category containing it is shown highlighted: key "A"
     * with ["All", "Grade A"] selects "Grade A", and no match leaves the label as it was.
     */
    public void setCategoryDataList(ArrayList<String> categoryDataList) {
        if (mCategoryDataList == null || mCategoryDataList.isEmpty()) {
            mCategoryDataList = categoryDataList;
        } else {
            mCategoryDataList.clear();
            mCategoryDataList.addAll(categoryDataList);
        }
        // 选中包含传入关键字的医院类别
        if (StringUtils.isNotEmpty(mHospitalKey)){
            for (int i = 0; i < mCategoryDataList.size(); i++) {
                if (mCategoryDataList.get(i).contains(mHospitalKey)){
                    mTvHospCategory.setText(mCategoryDataList.get(i));
                    mTvHospCategory.setTextColor(getResources().getColor(R.color.blue_title));
                    return;
                }
            }
        }
    }

    /**
     * Creates the adapter once, over the list held at that moment; later calls only notify it of
     * changes. The list view is null when the category popup was never built, and then no adapter
     * or listener is attached.
     */
    public void setHospitalCategoryListData() {
        if (mHospitalTypesAdapter == null) {
            mHospitalTypesAdapter = new HospitalCategoryAdapter(this,mCategoryDataList);
            if (mLvHospitalCategory != null) {
                mLvHospitalCategory.setAdapter(mHospitalTypesAdapter);
            }
        } else {
            mHospitalTypesAdapter.notifyDataSetChanged();
        }
        if (mLvHospitalCategory != null) {
            mLvHospitalCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$11",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    UmengUtil.umengClick(SearchByHospitalActivity.this, "FinddocterSearchByHospital_classify");

                    if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
                        mHospitalCategoryMenu.dismiss();
                    }
                    // The tapped position indexes the category list, and the same index is passed
                    // to the fragment to filter the hospitals.
                    mTvHospCategory.setText(mCategoryDataList.get(position));
                    mSearchByHospitalFragment.refreshHospitalListData(position);
                }
            });
        }
    }

    /**
     * Builds the category popup only when the network check passes, and only then wires the
     * category filter to open it. Taps on the dimmed area or the outer layout close it; closing it
     * resets its arrow to point down.
     */
    private void initHospitalCategoryMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_popwindow_search_by_hospital_type_menu, null);
            mLvHospitalCategory = (ListView) getViewById(menuDiseaseFaculty, R.id.lv_hospital_type);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            LinearLayout llAlphaLayout = (LinearLayout) getViewById(menuDiseaseFaculty, R.id.ll_alpha_layout);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$12",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
                        mHospitalCategoryMenu.dismiss();
                    }
                    return false;
                }
            });
            llAlphaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$13",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
                        mHospitalCategoryMenu.dismiss();
                    }
                }
            });
            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mHospitalCategoryMenu = new SupportPopupWindow(menuDiseaseFaculty, width, height);
            mHospitalCategoryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
                }
            });
            // Toggles the popup: a tap while it is open closes it, otherwise the label turns
            // highlighted and the popup opens.
            mRlHospitalCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchByHospitalActivity$15",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
                        mHospitalCategoryMenu.dismiss();
                    } else {
                        mTvHospCategory.setTextColor(getResources().getColor(R.color.blue_title));
                        showHoapitalTypeMenu();
                    }
                }
            });
        }
    }

    public String getHospitalKey() {
        return mHospitalKey;
    }

    /**
     * Builds the popup on first use if it is missing, then drops it below the filter bar with its
     * arrow pointing up; with no network it stays null and nothing is shown.
     */
    public void showHoapitalTypeMenu() {
        if (mHospitalCategoryMenu == null) {
            initHospitalCategoryMenu();
        }
        if (mHospitalCategoryMenu != null) {
            mHospitalCategoryMenu.setFocusable(true);
            mHospitalCategoryMenu.setOutsideTouchable(true);
            mHospitalCategoryMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mHospitalCategoryMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
            mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }
}

/*
 * Shows a doctor list fragment under a title taken from the launching intent, with two drop-down
 * filter bars: a location bar and a disease bar. Each bar opens a match-parent PopupWindow that
 * hosts a selection fragment. init binds the views, registers with EventBus, builds both menus and
 * asks LocationHelper for the device location; until that answer arrives, the location bar shows a
 * locating text and ignores taps. Selections come back as EventBus events (location, disease sort,
 * restore). These update the bar labels and the mCurrentLocation, mDiseaseId and mFacultyId state,
 * then call refresh on the list fragment with all three values.
 */
package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.adapter.FacultyHospitalCategoryAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.FacultyDoctorLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.RestoreTitleStateEvent;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.SortDiseaseEvent;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.fragment.OnLineDoctorSeeListFragment;
import com.selvotec.internethospital.surgery.appointment.FacultySelectDistrictionFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionDiseaseSortFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OnLineDoctorSeeListActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title_faculty)
    TextView mTitleFaculty;

    @InjectView(R.id.tv_location)
    TextView mTvLocation;
    @InjectView(R.id.iv_location_arrow)
    ImageView mIvLocationArrow;
    @InjectView(R.id.tv_disease_selector)
    TextView mTvDiseaCategory;
    @InjectView(R.id.iv_hospital_arrow)
    ImageView mIvHospCateArrow;
    @InjectView(R.id.rl_location)
    RelativeLayout mRlLocation;
    @InjectView(R.id.rl_hospital_types)
    RelativeLayout mRlHospitalCategory;
    @InjectView(R.id.ll_filters_layout)
    LinearLayout mLlFiltersLayout;
    private PopupWindow mHospitalDistrictMenu;
    private PopupWindow mHospitalCategoryMenu;

    private FacultyHospitalCategoryAdapter mHospitalCategoryAdapter;
    private ArrayList<FacultyDoctorEntity.HospitalInfo> mHospitalDataList = new ArrayList<>();
    private FacultyDoctorEntity.HospitalInfo mHospitalInfo;
    private FacultySelectDistrictionFragment mSelectDistrictFragment;

    /**
     * Intent extra keys. startActivity fills only DISEASE_NAME, which initialize reads for the
     * title.
     */
    public final static String DISEASE_ID = "disease_id";
    public final static String DISEASE_NAME = "disease_name";
    /**
     * mCurrentBaiduLocation holds the latest lookup result, or defaultLocation when the lookup
     * reports failure, and feeds the current-location row. mCurrentLocation is the location the
     * list is filtered by; it stays null until an event or a disease selection sets it.
     */
    private HospitalLocation mCurrentBaiduLocation, mCurrentLocation;
    /**
     * A nationwide location rebuilt on every lookup result; null until the first result arrives.
     */
    public HospitalLocation defaultLocation;
    private TextView mTvCurrentLoc;
    /**
     * Both ids start empty and are kept so that a later location change refreshes with the same
     * disease filter.
     */
    private String mDiseaseId = ""; //疾病id
    private String mFacultyId = ""; // 科室id

    private OnLineDoctorSeeListFragment onLineDoctorSeeListFragment;
    private SectionDiseaseSortFragment mSectionDeseaseSortFragment;

    private String province = "", city = "";

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_online_doctor_see_list;
    }

    @Override
    protected void init() {

        // Views must be bound before the steps below touch them, and registration lets the onEvent
        // methods receive selections.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The list fragment is looked up before initialize, which calls setDiseaseId on it; every
        // event handler also uses it for refresh.
        onLineDoctorSeeListFragment = (OnLineDoctorSeeListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_online_doctor_see_list);
        initialize();
        // The district menu is built before the location request because onLocation writes to
        // mTvCurrentLoc and calls loadData on mSelectDistrictFragment, and both are set there.
        initHospitalDistrictMenu();
        initLocationView();
        initBDLoc();
        initDiseaseCategoryMenu();
        setHospitalCategoryClick();

    }

    private void initialize() {

        Intent intent = getIntent();
        // The fragment starts with no disease filter, whatever the intent carries.
        onLineDoctorSeeListFragment.setDiseaseId("");
        mTitleFaculty.setText(intent.getStringExtra(DISEASE_NAME));

    }


    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the injected fields, and unregistering stops events from reaching a
        // destroyed activity.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs after a place is picked, including the event posted from the current-location row. It
     * closes the location menu, relabels the bar and reloads the list with the stored disease and
     * faculty ids.
     */
    public void onEvent(FacultyDoctorLocationEvent locationEvent) {

        dismissPopupWindow(mHospitalDistrictMenu);
        mCurrentLocation = locationEvent.getLocation();
        updateLocationTxt(mCurrentLocation);
        onLineDoctorSeeListFragment.refresh(mCurrentLocation, mDiseaseId, mFacultyId);

    }

    /**
     * Stores the chosen ids for later location changes. When no location has been chosen yet, it
     * falls back to defaultLocation, which is itself null before the first lookup result.
     */
    public void onEvent(SortDiseaseEvent sortDiseaseEvent) {
        dismissPopupWindow(mHospitalCategoryMenu);
        mDiseaseId = sortDiseaseEvent.getDiseaseId();
        mFacultyId = sortDiseaseEvent.getFld_facultyid();
        mTvDiseaCategory.setText(sortDiseaseEvent.getDiseaseName());
        if (mCurrentLocation == null) {
            mCurrentLocation = defaultLocation;
        }
        onLineDoctorSeeListFragment.refresh(mCurrentLocation, sortDiseaseEvent.getDiseaseId(), sortDiseaseEvent.getFld_facultyid());
    }

    /**
     * Puts both bars back to their initial labels and grey colour, then reloads the list with the
     * default location and no disease filter.
     */
    public void onEvent(RestoreTitleStateEvent restoreTitleStateEvent) {
        mTvLocation.setText(getString(R.string.location_nationwide));
        mTvLocation.setTextColor(getResources().getColor(R.color.common_g2));
        mTvDiseaCategory.setText(getString(R.string.jibing));
        mTvDiseaCategory.setTextColor(getResources().getColor(R.color.common_g2));
        mCurrentLocation = defaultLocation;
        mDiseaseId = "";
        mFacultyId = "";
        onLineDoctorSeeListFragment.refresh(mCurrentLocation, "", "");
    }

    /**
     * The result goes to onLocation. This method is also called again from the retry tap in
     * updateTvCurrentLoc.
     */
    private void initBDLoc() {
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    private void initLocationView() {
        setLocationClick();
        // setOnClickListener makes the view clickable, so clickability is switched off afterwards.
        // updateLocationView and updateLocationViewFirst turn it back on once a result arrives.
        mRlLocation.setClickable(false);
        mIvLocationArrow.setVisibility(View.GONE);
        mTvLocation.setText(getString(R.string.locating));
    }

    private void setLocationClick() {
        mRlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the tap to MobileDispatcher before handling it; the other listeners in
                // this class do the same with their own arguments.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The bar toggles the menu: a tap while it is open closes it; otherwise the label
                // turns blue and the menu opens.
                if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing()) {
                    mHospitalDistrictMenu.dismiss();
                } else {
                    mTvLocation.setTextColor(getResources().getColor(R.color.blue_title));
                    showHoapitalDistrictMenu();
                }
            }
        });
    }

    private void onLocation(HospitalLocation location) {
        // The default keeps the result's message. When a failed result is swapped for the default
        // below, updateTvCurrentLoc still sees the same message and shows the failure text.
        defaultLocation = getDefaultLocation(location.getMsg());
        mCurrentBaiduLocation = location;
        if(mCurrentBaiduLocation.getMsg().equals("定位失败")){
            mCurrentBaiduLocation= defaultLocation;
        }

        // If the user already chose a location before this result arrived, that choice stays on
        // the bar; otherwise the bar shows the nationwide label.
        if (mCurrentLocation != null) {
            updateLocationView(mCurrentLocation);
        } else {
            updateLocationViewFirst();
        }
        updateTvCurrentLoc(mCurrentBaiduLocation);
        // The district list is loaded for the nationwide default, not for the looked-up place.
        mSelectDistrictFragment.loadData(defaultLocation);
    }

    private HospitalLocation getDefaultLocation(String locationMsg) {
        HospitalLocation defaultLocation = new HospitalLocation();
        // The city is set to the marker that updateLocationTxt maps to the nationwide label.
        defaultLocation.setIsKeyArea(true);
        defaultLocation.setCity("全国");
        defaultLocation.setMsg(locationMsg);
        return defaultLocation;
    }


    private void updateLocationView(HospitalLocation hospitalLocation) {
        mIvLocationArrow.setVisibility(View.VISIBLE);
        updateLocationTxt(hospitalLocation);
        mRlLocation.setClickable(true);
    }

    private void updateLocationViewFirst() {
        mIvLocationArrow.setVisibility(View.VISIBLE);
        mTvLocation.setText(getString(R.string.location_nationwide));
        mRlLocation.setClickable(true);
    }

    /**
     * The city must be non-null, because equals is called on it. The label joins the non-blank
     * parts, each followed by a space, and adds the district only when the province is blank. For
     * example, province A and city B give "A B "; a blank province with city B and district D
     * gives "B D ". The method also overwrites the province and city fields.
     */
    public void updateLocationTxt(HospitalLocation hospitalLocation) {
        if (hospitalLocation.getCity().equals("全国")) {
            mTvLocation.setText(getString(R.string.location_nationwide));
        } else {
            String txt = "";
            province = hospitalLocation.getProvince();
            city = hospitalLocation.getCity();

            if (!StringUtils.isBlank(province)) {
                txt = province + " ";
            }
            if (!StringUtils.isBlank(city)) {
                txt += city + " ";
            }
            if (StringUtils.isBlank(province)
                    && !StringUtils.isBlank(hospitalLocation.getDistrict())) {
                txt += hospitalLocation.getDistrict() + " ";
            }
            mTvLocation.setText(txt);
        }
    }

    private void initHospitalDistrictMenu() {

        View menuDiseaseFaculty = View.inflate(this,
                R.layout.ptt_popwindow_search_by_faculty_district_menu, null);
        mSelectDistrictFragment = (FacultySelectDistrictionFragment) getFragmentById(R.id.f_menu_select_faculty);
        mTvCurrentLoc = getViewById(menuDiseaseFaculty, R.id.tv_current_loc);
        View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);

        // Touching v_alpha_area closes the menu. Returning false leaves the touch unconsumed.
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$3",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mHospitalDistrictMenu);
                return false;
            }
        });

        // The window fills its parent in both dimensions. However it is closed, the dismiss
        // listener turns the location arrow back down.
        mHospitalDistrictMenu = new PopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHospitalDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
            }
        });
    }

    private void initDiseaseCategoryMenu() {
        View menuDiseaseFaculty = View.inflate(this,
                R.layout.ptt_popwindow_search_by_disease, null);
        // The disease fragment is looked up in the activity, not in the inflated menu view. Its
        // data is loaded once, with empty arguments, at the end of this method.
        mSectionDeseaseSortFragment = (SectionDiseaseSortFragment) getFragmentById(R.id.f_menu_select_disease);
        View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
        LinearLayout llAlphaLayout = getViewById(menuDiseaseFaculty,
                R.id.ll_alpha_layout);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$5",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                dismissPopupWindow(mHospitalCategoryMenu);
                return false;
            }
        });
        // Clicking the layout itself also closes the menu.
        llAlphaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                dismissPopupWindow(mHospitalCategoryMenu);
            }
        });
        mHospitalCategoryMenu = new PopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHospitalCategoryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
            }
        });
        mSectionDeseaseSortFragment.loadData("", "");
    }

    /**
     * Builds the menu if it is missing and refreshes the current-location row from the last
     * lookup. It then anchors the window below the filter bar and turns the arrow up; the dismiss
     * listener turns it back down.
     */
    public void showHoapitalDistrictMenu() {
        if (mHospitalDistrictMenu == null) {
            initHospitalDistrictMenu();
        }
        if (mCurrentBaiduLocation != null) {
            updateTvCurrentLoc(mCurrentBaiduLocation);
        }
        if (mHospitalDistrictMenu != null) {
            mHospitalDistrictMenu.setFocusable(true);
            mHospitalDistrictMenu.setOutsideTouchable(true);
            // A transparent background is set together with focus and outside touch so that
            // touches outside the window close it.
            mHospitalDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
            mHospitalDistrictMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
            mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
        }
    }

    /**
     * The message picks one of three cases. The message that selects the failure text also makes a
     * tap retry the lookup and show a toast. The special-area message shows a no-service text and
     * disables the row. Any other result shows the province and city with no separator (A and B
     * give "AB"), and a tap selects that place.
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
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$8",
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

    /**
     * mTvCurrentLoc exists only after initHospitalDistrictMenu, so it is checked for null.
     */
    private void setTvCurrentLocUnClick() {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setClickable(false);
        }
    }

    /**
     * The tap posts a location event, which this activity's own onEvent handles, and reloads the
     * district list for that place.
     */
    private void setTvCurrentLocClick(final HospitalLocation hospitalLocation) {
        if (mTvCurrentLoc != null) {
            mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$9",
                            "onClick", "onClick(Landroid/view/View;)V");
                    EventBus.getDefault().post(new FacultyDoctorLocationEvent(hospitalLocation));
                    mSelectDistrictFragment.loadData(hospitalLocation);
                }
            });
        }
    }

    /**
     * Resets the disease bar to its initial label, grey colour and down arrow, then makes the bar
     * toggle the disease menu. setCategoryDataList reaches this method through two forwarding
     * methods.
     */
    private void setHospitalCategoryClick() {
        mRlHospitalCategory.setClickable(true);
        mTvDiseaCategory.setText(getString(R.string.jibing));
        mTvDiseaCategory.setTextColor(getResources().getColor(R.color.common_g2));
        mIvHospCateArrow
                .setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
        mRlHospitalCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/facultydoctor/activity/OnLineDoctorSeeListActivity$10",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (mHospitalCategoryMenu != null
                        && mHospitalCategoryMenu.isShowing()) {
                    mHospitalCategoryMenu.dismiss();
                } else {
                    mTvDiseaCategory.setTextColor(getResources().getColor(R.color.blue_title));
                    showHoapitalTypeMenu();
                }
            }
        });
    }

    private void setHospitalCategoryClickEvent() {
        setHospitalCategoryClick();
    }

    public void setCategoryDataList() {
        setHospitalCategoryListData();
    }

    private void setHospitalCategoryListData() {
        setHospitalCategoryClickEvent();
    }

    /**
     * Does nothing for a null window or one that is not showing.
     */
    private void dismissPopupWindow(PopupWindow popWindow) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * Same steps as showHoapitalDistrictMenu, applied to the disease menu and without a
     * current-location row.
     */
    public void showHoapitalTypeMenu() {
        if (mHospitalCategoryMenu == null) {
            initDiseaseCategoryMenu();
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
     * Only the disease name is passed, and the launched activity uses it as its title.
     */
    public static void startActivity(Context context, String diseaseName) {
        Intent intent = new Intent(context, OnLineDoctorSeeListActivity.class);
        intent.putExtra(DISEASE_NAME, diseaseName);
        context.startActivity(intent);
    }

}

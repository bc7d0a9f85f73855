/*
 * Drives an appointment screen with three tabs (hospital list, departments, diseases), an area
 * filter popup and a sort popup, all on top of a hospital list fragment. On creation it binds
 * views and embedded fragments, builds both popups, then pads the stored location code and asks
 * the server for that area; on success the area id is saved to preferences and the hospital list
 * is loaded. The area and sort choices, kept in mAreaBean and mSortBean, are passed with every
 * list load. Choosing a city in AreaListActivity resets both filters before reloading. Tab
 * switches and city changes pass mAreaId to the department or disease fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaCityEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaInfoByAreaCodeEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DepartmentSectionForHomeFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DiseaseSectionForHomeFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalRegisterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ListViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Also the list's pull-down listener; each pull-down reloads with the current filters.
 */
public class GuahaoHospitalActivity extends BaseActivity implements View.OnClickListener, ListViewLayout.PullDownListener {

    /**
     * Request code passed to AreaListActivity and matched in onActivityResult to recognise the
     * city picker's result.
     */
    public static final int AREA_CODE = 0x71;

    private TextView tvLbsLocation, tv_sort, tv_hospital, tv_dep, tv_dis, tvLocation;
    View line;
    private View rl_hospital, rl_doctor;
    private View v_area;
    private HospitalRegisterFragment hospitalRegisterFragment;

    private ListViewFragment f_menu_location, f_menu_sort;
    /**
     * Both popups fill the screen and drop down under view_filter. Either stays null if there was
     * no network at setup, and the show methods then try to build it again.
     */
    private PopupWindow mLocationFilterMenu, mTypeFilterMenu;
    private View layoutLocationFilter, layoutSearch, rl_department_and_disease, rl_sort, line_filter, rl_dep, ll_dep, rl_dis, ll_dis;

    private DepartmentSectionForHomeFragment f_department;

    private DiseaseSectionForHomeFragment f_disease;
    private View view_line_left, view_line_right;
    private ShareInfoEntity shareInfo;
    /**
     * Starts the screen with a plain intent; this activity reads no extras from it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GuahaoHospitalActivity.class);
        context.startActivity(intent);
    }

    private View view_filter;
    private ImageView ivLocationArrow;
    private ImageView ivSortArrow;


    private int type = 1;//1:医院；2：科室；3：疾病

    /**
     * Index of the selected row in the area menu. Row 0 is the "all areas" entry that setAreaData
     * inserts, and a city change resets the index to 0.
     */
    private int curDisPosition = 0;


    /**
     * Index of the selected row in the sort menu, reset to 0 after a city change.
     */
    private int curSelectTypePosition = 0;

    /**
     * Current sort choice: its key goes to every list load and its desc is shown as the sort
     * label.
     */
    private FilterListEntity mSortBean = new FilterListEntity();

    /**
     * Current area filter: its id goes to every list load, and an empty id stands for the "all
     * areas" row.
     */
    private FilterListEntity mAreaBean = new FilterListEntity();

    /**
     * Area id of the chosen city, taken from the area lookup or the city picker. It starts as an
     * empty string rather than null, so equals can be called on it before any lookup has finished.
     */
    private String mAreaId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guahao_hospital;
    }

    @Override
    protected void onViewCreated(View view) {

        // These status values go to the base activity: 2 here, 3 in setLocationButton, and 4 when
        // the area lookup fails or returns no content.
        setStatus(2);
        line = findViewById(R.id.line);
        tvLbsLocation = (TextView) findViewById(R.id.tv_current_loc);
        // The current-location label stays unclickable until an area lookup succeeds and
        // setTvCurrentLocClick attaches its listener.
        setTvCurrentLocUnClick();
        layoutSearch = findViewById(R.id.layoutSearch);
        rl_doctor = findViewById(R.id.rl_doctor);
        hospitalRegisterFragment = getFragmentById(R.id.f_hospital_list);
        view_filter = findViewById(R.id.view_filter);
        layoutLocationFilter = findViewById(R.id.layoutLocationFilter);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        ivLocationArrow = (ImageView) findViewById(R.id.ivLocationArrow);
        line_filter = findViewById(R.id.line_filter);
        rl_sort = findViewById(R.id.rl_sort);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        ivSortArrow = (ImageView) findViewById(R.id.ivSortArrow);
        v_area = findViewById(R.id.v_area);
        rl_hospital = findViewById(R.id.rl_hospital);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        rl_dep = findViewById(R.id.rl_dep);
        tv_dep = (TextView) findViewById(R.id.tv_dep);
        rl_dis = findViewById(R.id.rl_dis);
        tv_dis = (TextView) findViewById(R.id.tv_dis);
        rl_hospital.setOnClickListener(this);
        rl_dep.setOnClickListener(this);
        rl_dis.setOnClickListener(this);
        view_line_left = findViewById(R.id.view_line_left);
        view_line_right = findViewById(R.id.view_line_right);
        rl_department_and_disease = findViewById(R.id.rl_department_and_disease);
        ll_dep = findViewById(R.id.ll_dep);
        f_department = getFragmentById(R.id.f_department);
        ll_dis = findViewById(R.id.ll_dis);
        f_disease = getFragmentById(R.id.f_disease);


        layoutSearch.setOnClickListener(this);
        layoutLocationFilter.setOnClickListener(this);
        rl_sort.setOnClickListener(this);
        // Both popups use the fragment references found above, so they are built only after those
        // lookups; each returns early when there is no network.
        initLocationFilter();
        initTypeFilter();
        // Shows the cached city name at once; a successful lookup below replaces it with the name
        // from the server.
        tvLbsLocation.setText(SharedPreferencesHelper.getInstace().getValue("lbsCityName"));

        // Keeps only the first two characters of the stored code and appends ten zeros, so
        // "440305" becomes "440000000000".
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("adCode"))) {
            getAreaInfoByAreaCode(SharedPreferencesHelper.getInstace().getValue("adCode").substring(0, 2) + "0000000000");
        }

        // Seeds "selectedCity" with the cached name now; a successful lookup overwrites it with
        // the server's area name.
        SharedPreferencesHelper.getInstace().putValue("selectedCity", SharedPreferencesHelper.getInstace().getValue("lbsCityName"));

    }

    /**
     * Repeats the startup area lookup, which is also what loads the list; nothing happens when no
     * code is stored.
     */
    @Override
    public void onReload() {
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("adCode"))) {
            getAreaInfoByAreaCode(SharedPreferencesHelper.getInstace().getValue("adCode").substring(0, 2) + "0000000000");
        }
    }

    /**
     * Sets status 3 and shows or hides the area filter button together with its divider.
     * onActivityResult hides them when the chosen area id is "0".
     */
    public void setLocationButton(boolean visibility) {
        setStatus(3);
        if (visibility) {
            layoutLocationFilter.setVisibility(View.VISIBLE);
            line_filter.setVisibility(View.VISIBLE);
        } else {
            layoutLocationFilter.setVisibility(View.GONE);
            line_filter.setVisibility(View.GONE);

        }
    }

    public View getLine() {
        return line;
    }

    /**
     * Titles the screen and adds a share icon on the right.
     */
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("预约挂号");
        TitleBarItem barItem = titlebar.newRightItem();
        barItem.setIcon(R.drawable.ptt_share_hospital);
        barItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoHospitalActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Sharing does nothing until setShareInfo has supplied the title, text, thumbnail
                // and link.
                if (shareInfo != null) {
                    new WebShareBuilder(GuahaoHospitalActivity.this)
                            .setDefaultSharemedias()
                            .setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent)
                            .setThumb(shareInfo.sharePic)
                            .setUrl(shareInfo.shareUrl)
                            .openShareBoard();
                }
            }
        });
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Handles the search box, both filter buttons and the three tabs. Like every listener in this
     * class, it first passes its arguments and its own signature to MobileDispatcher; the handling
     * that follows does not use that call's result.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoHospitalActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.layoutSearch:
                // Opens search with an empty string and -1; onActivityResult matches only
                // AREA_CODE.
                GuaHaoSearchActivity.startActivityForResult(this, "", -1);
                break;
            case R.id.layoutLocationFilter:
                locationFilterSwitch();
                break;
            case R.id.rl_sort:
                typeFilterSwitch();
                break;
            case R.id.rl_hospital:
                // Each tab case is guarded by type, so tapping the active tab neither restyles
                // anything nor refetches data. This case changes only the divider lines and the
                // visible panel; it leaves the selection state, colors and icons as the other tabs
                // set them.
                if (type != 1) {
                    // Divider lines by tab: hospital shows only the right one, disease only the
                    // left one, department neither.
                    view_line_left.setVisibility(View.GONE);
                    view_line_right.setVisibility(View.VISIBLE);
                    type = 1;

                    rl_doctor.setVisibility(View.VISIBLE);
                    rl_department_and_disease.setVisibility(View.GONE);
                }


                break;
            case R.id.rl_dep:
                if (type != 2) {
                    view_line_left.setVisibility(View.GONE);
                    view_line_right.setVisibility(View.GONE);
                    rl_doctor.setVisibility(View.GONE);
                    rl_department_and_disease.setVisibility(View.VISIBLE);

                    // Fetches departments for the current mAreaId every time this tab is entered,
                    // so the list follows the latest city.
                    f_department.requestData(mAreaId);


                    ll_dep.setVisibility(View.VISIBLE);
                    ll_dis.setVisibility(View.GONE);

                    type = 2;
                    // The active tab gets white text and its selected icon, and the others get
                    // grey text and unselected icons. setBounds with the minimum size is needed
                    // because setCompoundDrawables draws nothing for a drawable that has no
                    // bounds.
                    rl_hospital.setSelected(false);
                    rl_dep.setSelected(true);
                    rl_dis.setSelected(false);

                    tv_hospital.setTextColor(getResources().getColor(R.color.color_text_323232));
                    Drawable icon_hospital_un = getResources().getDrawable(R.drawable.icon_hospital_un);
                    icon_hospital_un.setBounds(0, 0, icon_hospital_un.getMinimumWidth(), icon_hospital_un.getMinimumHeight());
                    tv_hospital.setCompoundDrawables(icon_hospital_un, null, null, null);

                    tv_dep.setTextColor(getResources().getColor(R.color.white));
                    Drawable icon_department_selected = getResources().getDrawable(R.drawable.icon_department_selected);
                    icon_department_selected.setBounds(0, 0, icon_department_selected.getMinimumWidth(), icon_department_selected.getMinimumHeight());
                    tv_dep.setCompoundDrawables(icon_department_selected, null, null, null);

                    tv_dis.setTextColor(getResources().getColor(R.color.color_text_323232));
                    Drawable icon_disease_un = getResources().getDrawable(R.drawable.icon_disease_un);
                    icon_disease_un.setBounds(0, 0, icon_disease_un.getMinimumWidth(), icon_disease_un.getMinimumHeight());
                    tv_dis.setCompoundDrawables(icon_disease_un, null, null, null);
                }

                break;
            case R.id.rl_dis:
                if (type != 3) {
                    view_line_left.setVisibility(View.VISIBLE);
                    view_line_right.setVisibility(View.GONE);
                    rl_doctor.setVisibility(View.GONE);
                    rl_department_and_disease.setVisibility(View.VISIBLE);

                    // Mirrors the department tab, but loads disease data for mAreaId and shows the
                    // disease panel.
                    f_disease.loadData(mAreaId);

                    ll_dep.setVisibility(View.GONE);
                    ll_dis.setVisibility(View.VISIBLE);

                    type = 3;
                    rl_hospital.setSelected(false);
                    rl_dep.setSelected(false);
                    rl_dis.setSelected(true);

                    tv_hospital.setTextColor(getResources().getColor(R.color.color_text_323232));
                    Drawable icon_hospital_un = getResources().getDrawable(R.drawable.icon_hospital_un);
                    icon_hospital_un.setBounds(0, 0, icon_hospital_un.getMinimumWidth(), icon_hospital_un.getMinimumHeight());
                    tv_hospital.setCompoundDrawables(icon_hospital_un, null, null, null);

                    tv_dep.setTextColor(getResources().getColor(R.color.color_text_323232));
                    Drawable icon_department_un = getResources().getDrawable(R.drawable.icon_department_un);
                    icon_department_un.setBounds(0, 0, icon_department_un.getMinimumWidth(), icon_department_un.getMinimumHeight());
                    tv_dep.setCompoundDrawables(icon_department_un, null, null, null);

                    tv_dis.setTextColor(getResources().getColor(R.color.white));
                    Drawable icon_disease_selected = getResources().getDrawable(R.drawable.icon_disease_selected);
                    icon_disease_selected.setBounds(0, 0, icon_disease_selected.getMinimumWidth(), icon_disease_selected.getMinimumHeight());
                    tv_dis.setCompoundDrawables(icon_disease_selected, null, null, null);
                }
                break;
        }
    }

    /**
     * view_filter is also the anchor both popups drop down from.
     */
    public void setHospitalMenuVisible(boolean visible) {
        if (visible) {
            view_filter.setVisibility(View.VISIBLE);
        } else {
            view_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through onClick by way of performClick, so the type guard, data request and styling
     * apply just as they do for a user tap.
     */
    public void setDepartmentVisible() {
        rl_dep.performClick();
    }

    public void setDiseaseVisible() {
        rl_dis.performClick();
    }

    /**
     * Toggles the area popup: dismisses it if it is showing, otherwise builds it if needed and
     * shows it.
     */
    public void locationFilterSwitch() {
        if (mLocationFilterMenu != null && mLocationFilterMenu.isShowing()) {
            mLocationFilterMenu.dismiss();
        } else {
            showLocationMenu();
        }
    }

    public void typeFilterSwitch() {
        if (mTypeFilterMenu != null && mTypeFilterMenu.isShowing()) {
            mTypeFilterMenu.dismiss();
        } else {
            showHospitalTypeMenu();
        }
    }


    /**
     * Looks up area details for the padded code. When content comes back, the label becomes
     * clickable and shows the area name, mAreaId and three preference keys are updated, and the
     * list loads with the current area and sort filters and false as the last argument. Empty
     * content sets status 4; a failure also sets status 4 and shows the error as a toast.
     */
    private void getAreaInfoByAreaCode(String areaCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_getAreaInfoByAreaCode");
        builder.put("areaCode", areaCode);
        builder.request(new RequestCallbackV3<AreaInfoByAreaCodeEntity>() {
            @Override
            public void onSuccess(APIRequest request, AreaInfoByAreaCodeEntity entity) {
                if (entity.content == null) {
                    setStatus(4);
                    return;
                }
                setTvCurrentLocClick();
                tvLbsLocation.setText(entity.content.name);
                mAreaId = entity.content.areaId;
                SharedPreferencesHelper.getInstace().putValue("selectedCity", entity.content.name);
                SharedPreferencesHelper.getInstace().putValue("areaId", mAreaId);
                SharedPreferencesHelper.getInstace().putValue("lbsAreaId", mAreaId);

                hospitalRegisterFragment.getHomeData(mAreaBean.id, mSortBean.key, false);
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String error) {
                ToastUtil.longShow(error);
                setStatus(4);
            }

            @Override
            public Class<AreaInfoByAreaCodeEntity> getClazz() {
                return AreaInfoByAreaCodeEntity.class;
            }
        });

    }

    /**
     * Reload used by filter selections and pull-down. Unlike the area lookup and the city-change
     * path, it passes true as the last argument.
     */
    private void getDataRequest() {
        hospitalRegisterFragment.getHomeData(mAreaBean.id, mSortBean.key, true);
    }

    /**
     * Only turns clicking off; no listener is attached at this point.
     */
    private void setTvCurrentLocUnClick() {
        if (tvLbsLocation != null) {
            tvLbsLocation.setClickable(false);
        }
    }

    /**
     * setOnClickListener also makes the view clickable again, undoing setTvCurrentLocUnClick, and
     * each successful lookup replaces the previous listener. A tap closes the area popup first,
     * then opens the city picker with AREA_CODE.
     */
    private void setTvCurrentLocClick() {
        if (tvLbsLocation != null) {
            tvLbsLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoHospitalActivity$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (mLocationFilterMenu != null && mLocationFilterMenu.isShowing()) {
                        mLocationFilterMenu.dismiss();
                    }
                    AreaListActivity.Companion.startActivity(GuahaoHospitalActivity.this, AREA_CODE);
                }
            });
        }
    }

    /**
     * Builds the area popup. With no network it returns before creating anything, leaving
     * mLocationFilterMenu and f_menu_location null until showLocationMenu calls it again.
     */
    private void initLocationFilter() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        View menuDiseaseFaculty = View.inflate(this, R.layout.view_guahao_area_menu, null);
        // The menu fragment is found through the activity's fragment manager, not inside the
        // inflated view.
        f_menu_location = getFragmentById(R.id.f_menu_location);

        View vAlphaArea = menuDiseaseFaculty.findViewById(R.id.v_alpha_area);
        // Touching the v_alpha_area view closes the popup; returning false lets the touch go on to
        // other handlers.
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoHospitalActivity$4",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mLocationFilterMenu != null && mLocationFilterMenu.isShowing()) {
                    mLocationFilterMenu.dismiss();
                }
                return false;
            }
        });

        mLocationFilterMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every dismissal, whether by selection, touch or toggle, returns the label, arrow, the
        // fragment's arrow state and the v_area overlay to their closed look.
        mLocationFilterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLocation.setTextColor(getResources().getColor(R.color.color_text_646464));
                ivLocationArrow.setImageResource(R.drawable.icon_tuwen_arrow_down);
                hospitalRegisterFragment.setAreaArrowStatus(false);
                v_area.setVisibility(View.GONE);
            }
        });

        // A selection closes the popup, stores the row and its index, re-highlights it, and
        // updates the area label both here and in the list fragment. It then reloads with the new
        // area id and the unchanged sort key.
        f_menu_location.setISelectListener(new ListViewFragment.ISelectListener() {
            @Override
            public void onSelect(FilterListEntity areaOrder, int position) {
                if (mLocationFilterMenu != null && mLocationFilterMenu.isShowing()) {
                    mLocationFilterMenu.dismiss();
                }
                mAreaBean = areaOrder;
                curDisPosition = position;
                f_menu_location.notifyList(curDisPosition);
                tvLocation.setText(areaOrder.name);
                hospitalRegisterFragment.setCity(areaOrder.name);
                getDataRequest();

            }
        });
    }

    /**
     * Inserts an "all areas" entry with an empty id at the front of the caller's list, changing
     * that list in place, so every server row moves down by one. With two cities, index 0 is the
     * new entry and the cities sit at 1 and 2. The menu then highlights curDisPosition.
     */
    public void setAreaData(ArrayList<FilterListEntity> list) {
        FilterListEntity entity = new FilterListEntity();
        entity.id = "";
        entity.name = "全部地区";
        list.add(0, entity);
        f_menu_location.setData(list, curDisPosition);
    }


    /**
     * Rebuilds the popup when it or the location label is missing, then refreshes the highlight.
     * If a popup exists, it is shown below view_filter with the up arrow, dark label and v_area
     * overlay. Making it focusable and outside-touchable with a transparent background lets a tap
     * outside close it.
     */
    public void showLocationMenu() {
        if (mLocationFilterMenu == null || tvLbsLocation == null) {
            initLocationFilter();
        }
        if (f_menu_location != null) {
            f_menu_location.notifyList(curDisPosition);
        }

        if (mLocationFilterMenu != null) {
            mLocationFilterMenu.setFocusable(true);
            mLocationFilterMenu.setOutsideTouchable(true);
            mLocationFilterMenu.setBackgroundDrawable(new ColorDrawable(0));
            ivLocationArrow.setImageResource(R.drawable.icon_guahao_arrow_up);
            tvLocation.setTextColor(getResources().getColor(R.color.color_text_323232));
            hospitalRegisterFragment.setAreaArrowStatus(true);
            mLocationFilterMenu.showAsDropDown(view_filter, 0, 0);
            v_area.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fills the sort menu and keeps curSelectTypePosition highlighted; unlike setAreaData, it adds
     * no entry.
     */
    public void setSortData(ArrayList<FilterListEntity> list) {
        f_menu_sort.setData(list, curSelectTypePosition);
    }

    /**
     * Builds the sort popup the same way initLocationFilter builds the area popup, with the same
     * early return when there is no network.
     */
    private void initTypeFilter() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        View menuDiseaseFaculty = View.inflate(this, R.layout.view_guahao_list_menu, null);
        f_menu_sort = getFragmentById(R.id.f_menu);

        View vAlphaArea = menuDiseaseFaculty.findViewById(R.id.v_alpha_area);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoHospitalActivity$7",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mTypeFilterMenu != null && mTypeFilterMenu.isShowing()) {
                    mTypeFilterMenu.dismiss();
                }
                return false;
            }
        });

        mTypeFilterMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTypeFilterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_sort.setTextColor(getResources().getColor(R.color.color_text_646464));
                ivSortArrow.setImageResource(R.drawable.icon_tuwen_arrow_down);
                hospitalRegisterFragment.setSortArrowStatus(false);
                v_area.setVisibility(View.GONE);
            }
        });
        // A selection stores the sort row, closes the popup, and re-highlights the index. It shows
        // the row's desc as the sort label here and in the list fragment, then reloads with the
        // current area and the new sort key.
        f_menu_sort.setISelectListener(new ListViewFragment.ISelectListener() {
            @Override
            public void onSelect(FilterListEntity areaOrder, int position) {
                mSortBean = areaOrder;
                if (mTypeFilterMenu != null && mTypeFilterMenu.isShowing()) {
                    mTypeFilterMenu.dismiss();
                }
                curSelectTypePosition = position;

                f_menu_sort.notifyList(curSelectTypePosition);
                tv_sort.setText(mSortBean.desc);
                hospitalRegisterFragment.setSort(mSortBean.desc);
                getDataRequest();

            }
        });
    }

    /**
     * Unlike showLocationMenu, only a missing popup triggers a rebuild. Both popups share v_area,
     * which is shown here and hidden on dismiss.
     */
    public void showHospitalTypeMenu() {
        if (mTypeFilterMenu == null) {
            initTypeFilter();
        }

        if (f_menu_sort != null) {
            f_menu_sort.notifyList(curSelectTypePosition);
        }

        if (mTypeFilterMenu != null) {
            mTypeFilterMenu.setFocusable(true);
            mTypeFilterMenu.setOutsideTouchable(true);
            mTypeFilterMenu.setBackgroundDrawable(new ColorDrawable(0));
            ivSortArrow.setImageResource(R.drawable.icon_guahao_arrow_up);
            tv_sort.setTextColor(getResources().getColor(R.color.color_text_323232));
            hospitalRegisterFragment.setSortArrowStatus(true);
            mTypeFilterMenu.showAsDropDown(view_filter, 0, 0);
            v_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on a successful result for AREA_CODE; cancelled results and other codes leave all
     * state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AREA_CODE:
                    // A city change puts both filters back on their first rows and restores the
                    // default area and sort labels.
                    curDisPosition = 0;
                    curSelectTypePosition = 0;

                    // filtered is read before the reset below. For example, area id "12" with an
                    // empty sort key gives true, so the list reloads even when the city is
                    // unchanged; with both empty and the same city, the reload is skipped.
                    boolean filtered = !TextUtils.isEmpty(mAreaBean.id) || !TextUtils.isEmpty(mSortBean.key);
                    mAreaBean.id = "";
                    mAreaBean.name = "全部地区";
                    tvLocation.setText(mAreaBean.name);
                    hospitalRegisterFragment.setCity(mAreaBean.name);

                    mSortBean.key = "";
                    mSortBean.value = "";
                    tv_sort.setText("综合排序");
                    hospitalRegisterFragment.setSort("综合排序");


                    AreaCityEntity currentSelectedCity = (AreaCityEntity) data.getSerializableExtra("currentSelectedCity");
                    // The list is reloaded when the area id changed or filters were cleared. Because
                    // mAreaBean and mSortBean were already reset above, the reload uses the
                    // cleared filters, and mAreaId is updated only after the comparison.
                    if (filtered || !mAreaId.equals(currentSelectedCity.getAreaId())) {
                        hospitalRegisterFragment.getHomeData(mAreaBean.id, mSortBean.key, false);
                    }
                    mAreaId = currentSelectedCity.getAreaId();
                    // An area id of "0" hides the area filter button and any other id shows it;
                    // mAreaId also goes to the list fragment through setMenuShow.
                    setLocationButton(!"0".equals(mAreaId));
                    hospitalRegisterFragment.setMenuShow(mAreaId);
                    tvLbsLocation.setText(currentSelectedCity.getCityName());

                    // Only the tab now on screen is refreshed for the new city. The other tab
                    // fetches when it is next selected, because each tab case requests data on
                    // entry.
                    if (type == 2) {
                        f_department.requestData(mAreaId);
                    } else if (type == 3) {
                        f_disease.loadData(mAreaId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unchecked generic cast of the fragment found by container id, with T taken from the
     * assignment target. A type mismatch surfaces as a ClassCastException at the caller, and an id
     * with no fragment gives null.
     */
    protected <T extends Fragment> T getFragmentById(int resId) {
        return (T) getSupportFragmentManager().findFragmentById(resId);
    }

    /**
     * A pull-down reloads with the current filters through getDataRequest.
     */
    @Override
    public void onPullDown() {
        getDataRequest();
    }

}

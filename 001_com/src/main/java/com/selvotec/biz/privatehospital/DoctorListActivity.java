/*
 * Shows a list of doctors filtered by area, faculty and sort order, and keeps these three filters
 * in step between three drop-down popups and DoctorListFragment. init reads the starting filters
 * from the intent, builds the popups, requests the sort options and runs the first search. Each
 * later filter change (setArea, setSecondFaculty, refresh_sort) updates the header text and calls
 * getSearchData again with area, firstFacultyId, secondFacultyId and sortId. The popups are built
 * only when the network check passes and are retried when shown while still null. Sort options
 * arrive asynchronously into sortdata, which the sort list's item clicks index into.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.SortListAdapter;
import com.selvotec.biz.privatehospital.api.GetSortListApi;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.open.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.selvotec.oralcavity.listener.IAreaSelectListener;
import com.selvotec.oralcavity.listener.IFacultyMenuLIstener;

public class DoctorListActivity extends AbsBaseActivity implements IAreaSelectListener, IFacultyMenuLIstener {

    /**
     * Header text shown when no area was passed in.
     */
    private static final String ALL_AREA = "全国";
    /**
     * Header text shown when no faculty is chosen, including after an area change clears the
     * faculty ids.
     */
    private static final String ALL_FACULTY = "全部科室";
    /**
     * Starting sort value; sortId begins with it, and refresh_sort compares against it to choose
     * the analytics event.
     */
    private static final String SORT_ID = "3";

    @InjectView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @InjectView(R.id.im_select_address)
    ImageView imSelectAddress;
    @InjectView(R.id.tv_disease_office)
    TextView tvDiseaseOffice;
    @InjectView(R.id.im_disease_office)
    ImageView imDiseaseOffice;
    @InjectView(R.id.ll_disease_office)
    LinearLayout llDiseaseOffice;
    @InjectView(R.id.tv_sort)
    TextView tvSort;
    @InjectView(R.id.im_sort)
    ImageView imSort;
    @InjectView(R.id.ll_sort)
    LinearLayout llSort;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;


    /**
     * Each popup stays null if the network check failed when it was built; its show method tries
     * building it again before showing.
     */
    private PopupWindow mDiseaseFacultyMenu;
    private PopupWindow mDistrictMenu;
    private PopupWindow mSortMenu;

    private DoctorListFragment doctorListFragment;

    /**
     * faculty is the header text, firstFaculty and secondFaculty hold display names, and only the
     * Id fields are sent to getSearchData. An empty id means that level is not chosen, which
     * setFaculty relies on.
     */
    private String faculty = "";
    private String firstFaculty = "";
    private String secondFaculty = "";
    private String firstFacultyId = "";
    private String secondFacultyId = "";
    private String sortId = SORT_ID;

    private ListView lv_sort;

    private SortListAdapter sortadapter;

    /**
     * Last sort list received from GetSortListApi; null until that request succeeds.
     */
    private GetSortListEntity sortdata;
    private String area = "";

    /**
     * Passes the starting filters as intent extras, which init reads back under the same keys.
     */
    public static void startActivity(Activity activity, String area, String faculty, String firstFacultyId, String secondFacultyId) {
        Intent intent = new Intent(activity, DoctorListActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("faculty", faculty);
        intent.putExtra("firstFacultyId", firstFacultyId);
        intent.putExtra("secondFacultyId", secondFacultyId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_privatehospital_activity_doctor_list;
    }

    @Override
    protected void init() {
        // Injection has to come first because the lines below write to tvSelectAddress and
        // tvDiseaseOffice.
        ButterKnife.inject(this);
        area = getIntent().getStringExtra("area");
        faculty = getIntent().getStringExtra("faculty");
        firstFacultyId = getIntent().getStringExtra("firstFacultyId");
        secondFacultyId = getIntent().getStringExtra("secondFacultyId");
        // A null or empty area only changes the header text to ALL_AREA; the area field keeps the
        // received value and is passed to getSearchData unchanged.
        if (TextUtils.isEmpty(area)) {
            tvSelectAddress.setText(ALL_AREA);
        } else {
            tvSelectAddress.setText(area);
        }
        if (TextUtils.isEmpty(faculty)) {
            tvDiseaseOffice.setText(ALL_FACULTY);
        } else {
            tvDiseaseOffice.setText(faculty);
        }

        initDiseaseFacultyMenu();
        initDistrictMenu();
        initSortMenu();
        // This only sends the request; the sort list gets its adapter later, in initView, when the
        // response arrives.
        getSortData();
        // initFragment has to run before showAllDoctor and the search below, since both use
        // doctorListFragment.
        initFragment();
        showAllDoctor();
        doctorListFragment.getSearchData(area, firstFacultyId, secondFacultyId, sortId);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    private void initFragment() {
        doctorListFragment = (DoctorListFragment) getFragmentById(R.id.fragment_doctor_list);
    }

    /**
     * Builds the faculty popup only when the network check passes; otherwise mDiseaseFacultyMenu
     * stays null and showDiseaseFacultyMenu tries again later.
     */
    private void initDiseaseFacultyMenu() {
        if (NetWorkUtils.checkNetWork()) { //网络判断
            View menuDiseaseFaculty = View.inflate(this, R.layout.biz_privatehospital_menu_faculty, null);
            FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
            // The faculty menu fragment receives the current area here, and again from setArea
            // whenever the area changes.
            facultyMenuFragment.setArea(area);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            // Touching the translucent area outside the menu content dismisses the popup;
            // returning false lets the touch go on to normal handling.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    NBSEventTrace.onTouchEvent(v, event);
                    if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                        mDiseaseFacultyMenu.dismiss();
                    }
                    return false;
                }
            });

            mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // On every dismissal the arrow and text colour return to their closed look, undoing
            // the blue text set in onClick.
            mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    tvDiseaseOffice.setTextColor(getResources().getColor(R.color.common_g2));
                }
            });
        }
    }

    private void initSortMenu() {
        if (NetWorkUtils.checkNetWork()) { //网络判断
            View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
            lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
            View vAlphaArea = getViewById(menuSort, R.id.v_alpha_area_sort);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    NBSEventTrace.onTouchEvent(v, event);
                    if (mSortMenu != null && mSortMenu.isShowing()) {
                        mSortMenu.dismiss();
                    }
                    return false;
                }
            });

            mSortMenu = new SupportPopupWindow(menuSort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    tvSort.setTextColor(getResources().getColor(R.color.common_g2));
                }
            });
            // The list has items only after initView sets the adapter, which happens just after
            // sortdata is stored, so position indexes the same sortInfo list that is shown.
            lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    refresh_sort(sortdata.content.sortInfo.get(position));
                }
            });
        }
    }

    private void initDistrictMenu() {
        if (NetWorkUtils.checkNetWork()) { //网络判断
            View menuDistrict = View.inflate(this, R.layout.biz_privatehospital_menu_area, null);
            View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    NBSEventTrace.onTouchEvent(v, event);
                    if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                        mDistrictMenu.dismiss();
                    }
                    return false;
                }
            });
            mDistrictMenu = new SupportPopupWindow(menuDistrict, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    tvSelectAddress.setTextColor(getResources().getColor(R.color.common_g2));
                }
            });
        }
    }

    /**
     * Shows the faculty popup below llMenu, first building it if it is still null; if the network
     * check fails again nothing opens and the arrow is not flipped.
     */
    public void showDiseaseFacultyMenu() {
        if (mDiseaseFacultyMenu == null) {
            initDiseaseFacultyMenu();
        }
        if (mDiseaseFacultyMenu != null) {
            mDiseaseFacultyMenu.setFocusable(true);
            mDiseaseFacultyMenu.setOutsideTouchable(true);
            // A transparent background together with setOutsideTouchable lets touches outside the
            // popup dismiss it.
            mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
            mDiseaseFacultyMenu.showAsDropDown(llMenu, 0, 0);
            imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }


    /**
     * Same sequence as the faculty popup, for the area popup.
     */
    public void showDistrictMenu() {
        if (mDistrictMenu == null) {
            initDistrictMenu();
        }
        if (mDistrictMenu != null) {
            mDistrictMenu.setFocusable(true);
            mDistrictMenu.setOutsideTouchable(true);
            mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
            mDistrictMenu.showAsDropDown(llMenu, 0, 0);
            imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * Same sequence for the sort popup; its list is filled only once the sort request has
     * succeeded, so it can open empty.
     */
    public void showSortMenu() {
        if (mSortMenu == null) {
            initSortMenu();
        }
        if (mSortMenu != null) {
            mSortMenu.setFocusable(true);
            mSortMenu.setOutsideTouchable(true);
            mSortMenu.setBackgroundDrawable(new ColorDrawable(0));
            mSortMenu.showAsDropDown(llMenu, 0, 0);
            imSort.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * Applies a newly chosen area: closes the area popup, shows the area, clears both faculty ids
     * and resets the faculty header, passes the area to the faculty menu, then searches again with
     * the current sortId. For example, choosing an area after a second-level faculty searches with
     * both faculty ids empty.
     */
    public void setArea(String area) {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mDistrictMenu.dismiss();
        }
        this.area = area;
        tvSelectAddress.setText(area);

        tvDiseaseOffice.setText(ALL_FACULTY);

        firstFacultyId = "";
        secondFacultyId = "";
        FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
        facultyMenuFragment.setArea(area);
        doctorListFragment.getSearchData(area, firstFacultyId, secondFacultyId, sortId);
    }

    /**
     * isRefresh is ignored; this overload does exactly what setArea(area) does.
     */
    public void setArea(String area, boolean isRefresh) {
        setArea(area);
    }

    public String getFirstFacultyId() {
        return firstFacultyId;
    }

    public String getSecondFacultyId() {
        return secondFacultyId;
    }

    /**
     * Only stores the first level; no search runs and the header stays unchanged until
     * setSecondFaculty calls setFaculty.
     */
    public void setFirstFaculty(String firstFaculty, String firstFacultyId) {
        this.firstFaculty = firstFaculty;
        this.firstFacultyId = firstFacultyId;
    }

    /**
     * Completes a faculty choice: closes the popup, stores the second level and lets setFaculty
     * update the header and search.
     */
    public void setSecondFaculty(String secondFaculty, String secondFacultyId) {
        if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
            mDiseaseFacultyMenu.dismiss();
        }
        imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
        this.secondFaculty = secondFaculty;
        this.secondFacultyId = secondFacultyId;
        setFaculty();
    }

    /**
     * The header shows the most specific chosen level: a non-empty secondFacultyId shows
     * secondFaculty, else a non-empty firstFacultyId shows firstFaculty, else ALL_FACULTY. For
     * example a set first id with an empty second id shows firstFaculty.
     */
    private void setFaculty() {
        if (TextUtils.isEmpty(secondFacultyId)) {
            if (TextUtils.isEmpty(firstFacultyId)) {
                faculty = ALL_FACULTY;
            } else {
                faculty = firstFaculty;
            }
        } else {
            faculty = secondFaculty;
        }
        tvDiseaseOffice.setText(faculty);
        doctorListFragment.getSearchData(area, firstFacultyId, secondFacultyId, sortId);
    }


    private void showAllDoctor() {
        // commitAllowingStateLoss lets the transaction run even after state was saved, accepting
        // that it may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().show(doctorListFragment).commitAllowingStateLoss();
    }

    /**
     * Each of the three filter headers toggles its popup: an open one is closed, otherwise its
     * text turns blue and the popup opens, and the dismiss listener later restores grey. The
     * title's left view closes the activity.
     */
    @OnClick( {R.id.ll_select_address, R.id.ll_disease_office,R.id.tv_title_left, R.id.ll_sort})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()){

            case R.id.ll_select_address:
                if (mDistrictMenu != null && mDistrictMenu.isShowing()){
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDistrictMenu.dismiss();
                }else {
                    // Analytics events are sent only when Config.RELEASE is set.
                    if (Config.RELEASE) {
                        MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorListArea");
                    }
                    tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
                    showDistrictMenu();
                }
                break;
            case R.id.ll_sort:
                if (mSortMenu != null && mSortMenu.isShowing()){
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    mSortMenu.dismiss();
                }else {
                    tvSort.setTextColor(getResources().getColor(R.color.blue_title));
                    showSortMenu();
                }
                break;
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.ll_disease_office:
                if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()){
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDiseaseFacultyMenu.dismiss();
                }else {
                    if (Config.RELEASE) {
                        MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorListFaculty");
                    }
                    tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
                    showDiseaseFacultyMenu();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Applies a chosen sort item: closes the popup, shows its name in the header and searches with
     * its value as sortId. Names longer than five characters are cut to four plus "...", so a
     * six-character name shows its first four characters followed by "..."; an empty name leaves
     * the header text as it was.
     */
    public void refresh_sort(GetSortListEntity.doctorSort resource) {
        // mSortMenu is not null-checked here; the item click that calls this method lives inside
        // that popup.
        mSortMenu.dismiss();
        imSort.setBackgroundResource(R.drawable.biz_arrow_down);
        if (!Util.isEmpty(resource.showName)) {
            String str = resource.showName;
            if (str.length() > 5) {
                str = str.substring(0, 4) + "...";
                tvSort.setText(str);
            } else {
                tvSort.setText(resource.showName);
            }
        }
        // sortId is taken even when the name was empty, so the search still uses the new value.
        sortId = resource.value;
        doctorListFragment.getSearchData(area, firstFacultyId, secondFacultyId, sortId);
        if (Config.RELEASE) {
            // SORT_ID, "1" and "2" each send their own analytics event; any other value sends
            // none.
            if ((SORT_ID).equals(sortId)) {
                UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortAuto");
            } else if ("1".equals(sortId)) {
                UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortHighest");
            } else if ("2".equals(sortId)) {
                UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortLowest");
            }
        }

    }

    /**
     * Without a connection a toast is shown and sortdata stays null, so the sort popup has no
     * items. Request errors are silently ignored.
     */
    private void getSortData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet, 0);
        } else {
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetSortListApi(new GetSortListApi.GetSortListApiRequest() {
            }, new GetSortListApi.GetSortListApiResponse() {


                @Override
                public void onSuccess(GetSortListEntity getSortListEntity) {
                    sortdata = getSortListEntity;
                    initView(getSortListEntity);
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            }));
        }
    }

    private void initView(GetSortListEntity getSortListEntity) {
        // A null entity, null content or an empty sortInfo shows a no-data toast and leaves the
        // sort list without an adapter.
        if (getSortListEntity == null ||
                getSortListEntity.content == null ||
                getSortListEntity.content.sortInfo.size() == 0) {
            ToastUtil.shortShow(R.string.no_data);
        } else {
            sortadapter = new SortListAdapter(this, getSortListEntity.content.sortInfo);
            lv_sort.setAdapter(sortadapter);
        }
    }
}

/*
 * Shows a doctor list that can be narrowed by area, by a two-level medical department and by a
 * sort order, each picked from a drop-down popup anchored under the filter bar. init reads the
 * starting area, department name and ids from the Intent, builds the three popups, asks the server
 * for the sort options and finally looks up the list fragment. Each later change of filter is
 * stored in area, firstFacultyId, secondFacultyId or sortId, and all four are passed together to
 * DoctorListFragment.getSearchData, which does the loading. Department picks and location results
 * arrive from outside through the public setters and onLocation methods.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Context;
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
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.familydoctor.adapter.SortListAdapter;
import com.selvotec.biz.familydoctor.api.GetSortListApi;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DoctorListActivity extends AbsBaseActivity {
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
    @InjectView(R.id.action_bar_right)
    TextView tvActionRight;
    /**
     * Set only at the end of init; every search is handed to this fragment.
     */
    private DoctorListFragment doctorListFragment;
    private PopupWindow mDiseaseFacultyMenu;//科室popuwindow
    private PopupWindow mDistrictMenu;//地区menu
    private PopupWindow mSortMenu;//排序menu

    //科室
    private static final String ALL_FACULTY = "所有科室";//默认科室显示
    /**
     * faculty is the label shown in tvDiseaseOffice, the two name fields feed that label, and the
     * two id fields go to the search. Values read from missing Intent extras are null rather than
     * empty.
     */
    private String faculty = "";
    private String firstFaculty = "";
    private String secondFaculty = "";
    private String firstFacultyId = "";
    private String secondFacultyId = "";
    /**
     * 排序有三个值，分别为1,2,3
     */
    private static final String SORT_ID = "1";//默认排序值
    /**
     * Holds the default until an entry from the server's sort list replaces it in refresh_sort.
     */
    private String sortId = SORT_ID;
    //地区
    private static final String ALL_AREA = "全国";
    private String area = "";
    /**
     * When true, the department filter item is hidden, so the department can only come from the
     * Intent ids.
     */
    private boolean isFromFaculty;
    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_doctor_list;
    }
    /**
     * lv_sort exists only after initSortMenu has inflated the sort popup; initView gives it an
     * adapter once the sort list arrives.
     */
    private ListView lv_sort;
    private SortListAdapter sortadapter;
    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(null);
        // Must come before the first use of a view field below.
        ButterKnife.inject(this);

        // getStringExtra returns null for a missing extra, so the no-argument launcher leaves area
        // and faculty null. TextUtils.isEmpty treats null and "" alike, and either one falls back
        // to the ALL_ labels.
        area = getIntent().getStringExtra("area");
        faculty = getIntent().getStringExtra("faculty");
        firstFacultyId = getIntent().getStringExtra("firstFacultyId");
        secondFacultyId = getIntent().getStringExtra("secondFacultyId");
        isFromFaculty = getIntent() == null ? false : getIntent().getBooleanExtra("isFromFaculty", false);
        if (TextUtils.isEmpty(area)) {
            tvSelectAddress.setText(ALL_AREA);
        } else {
            tvSelectAddress.setText(area);
        }
        if (TextUtils.isEmpty(faculty)) {//科室
            tvDiseaseOffice.setText(ALL_FACULTY);
        } else {
            tvDiseaseOffice.setText(faculty);
        }
        // The popups are built before getSortData because its response fills lv_sort. initFragment
        // runs last, so no search may start before init has finished.
        dealIsShowSelectFaculty();

        initDiseaseFacultyMenu();
        initDistrictMenu();
        initSortMenu();
        //拿排序数据
        getSortData();
        initFragment();
    }

    /**
     * GONE removes the department item from the layout, not just from view.
     */
    private void dealIsShowSelectFaculty() {
        if (isFromFaculty) {
            llDiseaseOffice.setVisibility(View.GONE);
        } else {
            llDiseaseOffice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the city becomes the area filter through setArea. On failure the area becomes the
     * whole-country label ALL_AREA, and a search runs with that label as the area.
     */
    public void onLocationSuccess(String city){
        setArea(city);
    }
    public void onLocationFailed(){
        initFailBDLocationArgs();
    }
    /**
     * 定位失败，设置参数
     */
    private void initFailBDLocationArgs() {
        // Unlike setArea, this leaves the department picker fragment's area unchanged.
        area = ALL_AREA;
        tvSelectAddress.setText(area);
        getSearchData(area, firstFacultyId, secondFacultyId, sortId);
    }

    /**
     * 拿搜索数据，这里只通知fragment刷新数据，fragment里面做相应的逻辑
     *
     * @param area
     * @param firstFacultyId
     * @param secondFacultyId
     * @param sortId
     */
    private void getSearchData(String area, String firstFacultyId, String secondFacultyId, String sortId) {
        // Only forwards the four values; any of them may be null or empty, for example the ids
        // when the screen was opened without extras.
        doctorListFragment.getSearchData(area,firstFacultyId,secondFacultyId,sortId);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    private void initFragment() {
        doctorListFragment = (DoctorListFragment) getFragmentById(R.id.fragment_doctor_list);
    }

    /**
     * 科室二级分类菜单
     */
    private void initDiseaseFacultyMenu() {
        // Without network the popup is not built and mDiseaseFacultyMenu stays null;
        // showDiseaseFacultyMenu retries this build on later taps.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        View menuDiseaseFaculty = View.inflate(this, R.layout.biz_family_doctor_menu_faculty, null);
        // The department picker is a fragment found by id, not part of the inflated view. It
        // receives the current area here, and setArea passes each new area to it again.
        FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
        facultyMenuFragment.setArea(area);
        getViewById(menuDiseaseFaculty, R.id.v_alpha_area).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Before acting, the touched view and event are handed to
                // MobileDispatcher.monitorListener along with identifying strings. A touch on the
                // translucent area then closes the popup, and returning false leaves the event
                // unconsumed.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/DoctorListActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                    mDiseaseFacultyMenu.dismiss();
                }
                return false;
            }
        });
        // MATCH_PARENT in both directions lets the popup's translucent area fill the space around
        // the menu, so taps there reach the listener above.
        mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Whichever path closes the popup, the arrow turns back down; the show method is what
        // turns it up.
        mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });

    }
    /**
     * 排序菜单
     */
    private void initSortMenu() {
        // Same network guard as the other menus; when it returns early, both mSortMenu and lv_sort
        // stay null.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
        lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
        getViewById(menuSort, R.id.v_alpha_area_sort).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/DoctorListActivity$3", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
                }
                return false;
            }
        });
        mSortMenu = new SupportPopupWindow(menuSort,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imSort.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });
        // The clicked position indexes sortdata.content.sortInfo, the same list the adapter was
        // built from in initView, so rows and entries line up.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<Object> list = new ArrayList<>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(i));
                list.add(Long.valueOf(l));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/DoctorListActivity$5",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                refresh_sort(sortdata.content.sortInfo.get(i));
            }
        });

    }

    /**
     * 地区菜单
     */
    private void initDistrictMenu() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
        View menuDistrict = View.inflate(this, R.layout.biz_family_doctor_menu_area, null);
        // Same close-on-touch handling as the department popup, on this layout's own v_alpha_area
        // view.
        getViewById(menuDistrict, R.id.v_alpha_area).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/DoctorListActivity$6", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                    mDistrictMenu.dismiss();
                }
                return false;
            }
        });
        mDistrictMenu = new SupportPopupWindow(menuDistrict,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });
    }

    /**
     * Builds the popup lazily if init skipped it for lack of network; if the build is skipped
     * again, nothing is shown.
     */
    public void showDiseaseFacultyMenu(){
        if (mDiseaseFacultyMenu == null){
            initDiseaseFacultyMenu();
        }
        if (mDiseaseFacultyMenu != null) {
            mDiseaseFacultyMenu.setFocusable(true);
            mDiseaseFacultyMenu.setOutsideTouchable(true);
            // A transparent background drawable together with outside-touchable lets a touch
            // outside the popup close it, and focusable lets the back key close it too.
            mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Anchored under llMenu with no offset, so each popup opens directly beneath the
            // filter bar.
            mDiseaseFacultyMenu.showAsDropDown(llMenu, 0, 0);
            imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }
    public void showDistrictMenu(){
        if (mDistrictMenu == null){
           initDistrictMenu();
        }
        if (mDistrictMenu != null) {
            mDistrictMenu.setFocusable(true);
            mDistrictMenu.setOutsideTouchable(true);
            mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mDistrictMenu.showAsDropDown(llMenu, 0, 0);
            imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }
    /**
     * Unlike the other two menus, a late build here also requests the sort options again. The list
     * only gets its adapter when a response arrives after lv_sort exists.
     */
    public void showSortMenu(){
        if (mSortMenu == null){
            initSortMenu();
            if (mSortMenu != null) {
                getSortData();
            }
        }
        if (mSortMenu != null) {
            mSortMenu.setFocusable(true);
            mSortMenu.setOutsideTouchable(true);
            mSortMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mSortMenu.showAsDropDown(llMenu, 0, 0);
            imSort.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }
    /**
     * Closes the area popup, stores the city and shows it. It also passes the city to the
     * department picker if that fragment is found, then searches with the current department and
     * sort.
     */
    public void setArea(String city) {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mDistrictMenu.dismiss();
        }
        area = city;
        tvSelectAddress.setText(city);
        tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
        FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
        if (facultyMenuFragment != null) {
            facultyMenuFragment.setArea(city);
        }
        getSearchData(area, firstFacultyId, secondFacultyId, sortId);

    }

    /**
     * Only records the first-level choice; no search starts until setSecondFaculty, whose
     * setFaculty reads these values.
     */
    public void setFirstFaculty(String faculty,String id) {
        firstFaculty = faculty;
        firstFacultyId = id;
    }
    /**
     * Called when a second-level department is picked: closes the popup, resets the arrow, stores
     * the pick and lets setFaculty choose the label and run the search.
     */
    public void setSecondFaculty(String faculty,String id) {
        //选科室后需要隐藏二级科室列表,并且刷新列表
        if (mDiseaseFacultyMenu!= null && mDiseaseFacultyMenu.isShowing()) {
            mDiseaseFacultyMenu.dismiss();
        }
        imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);

        secondFaculty = faculty;
        secondFacultyId = id;
        setFaculty();
    }
    /**
     * Example: first id "5" named A with second id "5" shows A; second id "7" named B shows B; an
     * empty second id with an empty first id shows ALL_FACULTY. The ids, not the names, decide the
     * case.
     */
    private void setFaculty(){
        //如果二级科室为空，一级科室为空则为“所有科室”，否则设置为一级科室
        //如果二级科室与一级科室一样，则设置为一级科室，否则设置为二级科室
        if(TextUtils.isEmpty(secondFacultyId)){
            if(TextUtils.isEmpty(firstFacultyId)){
                faculty = ALL_FACULTY;
            }else{
                faculty = firstFaculty;
            }
        } else {
            if(secondFacultyId.equals(firstFacultyId)){
                faculty = firstFaculty;
            } else {
                faculty = secondFaculty;
            }
        }
        tvDiseaseOffice.setText(faculty);
        tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        UtilLog.d("setFaculty  getSearchData");
        getSearchData(area,firstFacultyId,secondFacultyId,sortId);
    }
    /**
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, at the cost of the change possibly being lost on restore.
     */
    private void showAllDoctor() {
        getSupportFragmentManager().beginTransaction().show(doctorListFragment).commitAllowingStateLoss();//显示现在的fragment
    }

    /**
     * Each filter item toggles its popup. A tap while the popup is open closes it and resets the
     * arrow. Otherwise the area and department items log a MobclickAgent event; then all three
     * items colour their label and show the popup.
     */
    @OnClick({R.id.ll_select_address, R.id.ll_disease_office, R.id.ll_sort, R.id.tv_title_left, R.id.action_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_address:
                if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDistrictMenu.dismiss();
                } else {
                    MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorListArea");

                    tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
                    showDistrictMenu();
                }
                break;
            case R.id.ll_disease_office:
                if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDiseaseFacultyMenu.dismiss();
                } else {
                    MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorListFaculty");
                    tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
                    showDiseaseFacultyMenu();
                }
                break;
            case R.id.ll_sort:
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    mSortMenu.dismiss();
                } else {
                    tvSort.setTextColor(getResources().getColor(R.color.blue_title));
                    showSortMenu();
                }
                break;
            // The left title item closes the screen; the right action bar item opens the service
            // promise page.
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.action_bar_right:
                gotoServiceSure();
                break;
            default:
                break;
        }
    }

    /**
     * 去服务承诺页
     */
    private void gotoServiceSure() {
        promiseServiceActivity.Companion.startActivity(this);
    }

    /**
     * onResume and onPause report the same page name to UmengUtil, so the two must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "family_doctor_service_index_page_from_home_page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "family_doctor_service_index_page_from_home_page");
    }

    /**
     * Closes the sort popup, applies the picked item as sortId and searches. It then logs one of
     * three tracking events for the values "3", "1" and "2"; any other value logs none.
     */
    public void refresh_sort(GetSortListEntity.doctorSort item){
        mSortMenu.dismiss();
        imSort.setBackgroundResource(R.drawable.biz_arrow_down);
        // With an empty showName the previous label stays, but the item's value is still applied.
        if (!TextUtils.isEmpty(item.showName)) {
            tvSort.setText(item.showName);
            tvSort.setTextColor(getResources().getColor(R.color.blue_title));
        }
        sortId = item.value;
        UtilLog.d("refresh_sort  getSearchData");
        getSearchData(area, firstFacultyId, secondFacultyId, sortId);
        if ("3".equals(sortId)) {
            UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortAuto");
        } else if ("1".equals(sortId)) {
            UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortHighest");
        } else if ("2".equals(sortId)) {
            UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortLowest");
        }
    }
    private GetSortListEntity sortdata;
    /**
     * Uses isNetworkConnected, a different check from the checkNetWork used when building the
     * menus; offline it shows a toast and sends no request. The request is queued on the shared
     * API helper. On success the entity is kept in sortdata for item clicks and passed to
     * initView, while onError does nothing and the list stays empty.
     */
    private void getSortData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            return;
        }
        GetSortListApi getSortListApi = new GetSortListApi(new GetSortListApi.GetSortListApiRequest() {
        }, new GetSortListApi.GetSortListApiResponse() {
            @Override
            public void onSuccess(GetSortListEntity getSortListEntity) {

                sortdata = getSortListEntity;
                initView(getSortListEntity);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(getSortListApi);
    }
    /**
     * Shows a no-data toast and leaves the adapter unset when the entity or its content is null,
     * or the sortInfo list is empty.
     */
    private void initView(GetSortListEntity getSortListEntity) {
        if (getSortListEntity == null || getSortListEntity.content == null || getSortListEntity.content.sortInfo.size() == 0) {
            ToastUtil.longShow(R.string.no_data);
            return;
        }
        sortadapter = new SortListAdapter(this, getSortListEntity.content.sortInfo);
        lv_sort.setAdapter(sortadapter);
    }
    /**
     * The launchers differ only in which extras they set. Any extra left out reads back in init as
     * null, or as false for isFromFaculty. Each one first logs the same click event when the
     * caller is not null.
     */
    public static void startActivity(Activity activity, String area, String faculty, String firstFacultyId, String secondFacultyId) {
        if (activity != null) {
            UmengUtil.umengClick(activity, "familydoctor_yishengliebiao");
        }
        Intent intent = new Intent(activity, DoctorListActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("faculty", faculty);
        intent.putExtra("firstFacultyId", firstFacultyId);
        intent.putExtra("secondFacultyId", secondFacultyId);
        activity.startActivity(intent);
    }
    public static void startActivity(Activity activity) {
        if (activity != null) {
            UmengUtil.umengClick(activity, "familydoctor_yishengliebiao");
        }
        Intent intent = new Intent(activity, DoctorListActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Sends no area or department name, so both labels start at the ALL_ defaults; isFromFaculty
     * true also hides the department filter.
     */
    public static void startActivity(Activity activity, String firstFacultyId, String secondFacultyId, boolean isFromFaculty) {
        if (activity != null) {
            UmengUtil.umengClick(activity, "familydoctor_yishengliebiao");
        }
        Intent intent = new Intent(activity, DoctorListActivity.class);
        intent.putExtra("firstFacultyId", firstFacultyId);
        intent.putExtra("secondFacultyId", secondFacultyId);
        intent.putExtra("isFromFaculty", isFromFaculty);
        activity.startActivity(intent);
    }
    /**
     * Sets the same extras as the Activity overload above but accepts any Context as the starting
     * point.
     */
    public static void startActivity(Context ctx, String firstFacultyId, String secondFacultyId, boolean isFromFaculty) {
        if (ctx != null) {
            UmengUtil.umengClick(ctx, "familydoctor_yishengliebiao");
        }
        Intent intent = new Intent(ctx, DoctorListActivity.class);
        intent.putExtra("firstFacultyId", firstFacultyId);
        intent.putExtra("secondFacultyId", secondFacultyId);
        intent.putExtra("isFromFaculty", isFromFaculty);
        ctx.startActivity(intent);
    }
}

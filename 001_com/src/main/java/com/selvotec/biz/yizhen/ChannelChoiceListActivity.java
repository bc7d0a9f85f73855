/*
 * Shows a doctor list fragment filtered by faculty, district and sort order, each chosen from its
 * own dropdown PopupWindow anchored under rlMenu. A faculty pick arrives through the
 * IDiseaseDepartmentCallBack callback, a district through an EventBus CityInfoCallBack event, and
 * a sort order through clicks on a list filled by GetSortListApi. Each pick updates one of the
 * filter fields facultyId, addressId and sortId. It then calls the fragment's getSearchData again
 * with all three current values, so the filters combine. Menus are built only when the network
 * check passes, and each show method retries building. Result code 500 from a started screen is
 * passed back up and closes this screen.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.MenuDiseaseDepartmentFragment;
import com.selvotec.biz.telorder.adapter.SortAdapter;
import com.selvotec.biz.telorder.entity.DiseaseFacultyEntity;
import com.selvotec.biz.yizhen.api.GetSortListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;
import com.selvotec.biz.yizhen.bean.SortEntity;
import com.selvotec.biz.yizhen.callback.GetColumnDataCallback;
import com.selvotec.ptt.finddoctor.CityInfoCallBack;
import com.selvotec.ptt.finddoctor.SelectDistrictFragment;
import com.tencent.open.utils.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话咨询医生列表
 */

public class ChannelChoiceListActivity extends AbsBaseActivity implements MenuDiseaseDepartmentFragment.IDiseaseDepartmentCallBack {

    /**
     * Filled when ButterKnife.inject runs in onCreate and cleared by the injector's reset; null
     * before injection.
     */
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_disease_office)
    TextView tvDiseaseOffice;
    @InjectView(R.id.im_disease_office)
    ImageView imDiseaseOffice;
    @InjectView(R.id.rl_disease_office)
    LinearLayout rlDiseaseOffice;
    @InjectView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @InjectView(R.id.im_select_address)
    ImageView imSelectAddress;
    @InjectView(R.id.rl_select_address)
    LinearLayout rlSelectAddress;
    @InjectView(R.id.tv_sort)
    TextView tvSort;
    @InjectView(R.id.im_sort)
    ImageView imSort;
    @InjectView(R.id.rl_sort)
    LinearLayout rlSort;
    @InjectView(R.id.rl_menu)
    LinearLayout rlMenu;

    /**
     * Each popup stays null when its init method ran without a network; the matching show method
     * then tries to build it again.
     */
    private PopupWindow mDiseaseFacultyMenu;
    private PopupWindow mDistrictMenu;
    /**
     * Found in initFragment; every search goes through its getSearchData.
     */
    private ChannelChoiceAllDocListFragment choiceAllDocListFragment;
    private PopupWindow mSortMenu;
    private ListView lv_sort;
    /**
     * Current filters sent with every query; facultyId and addressId start empty, sortId starts as
     * "1" until a chosen sort entry's value replaces it.
     */
    private String facultyId = "";
    private String sortId = "1";
    private String addressId = "";
    /**
     * Passed as the tag argument of every getSearchData call made here.
     */
    private String ALL_DOC_TAG = "ALL";
    /**
     * Localized "all" label, read in init and compared with the chosen faculty name in
     * onFacultyClick.
     */
    private String mAllStr;
    /**
     * Last sort response; item clicks index its sortInfo list by position.
     */
    private SortEntity sortdata;
    private SortAdapter sortadapter;
    /**
     * City name from the last accepted district event, also copied into addressId.
     */
    private String mDistrict;
    /**
     * Faculty passed in by the caller, used for the first query in onCreate; it also seeds
     * facultyId, so a caller's faculty is carried into filter changes.
     */
    private String mFacultyId="";

    /**
     * Starts the screen with request code 500 and three extras; onCreate reads the facultyId
     * extra.
     */
    public static void startActivity(Activity context,String searchKey,String system,String facultyId) {
        Intent intent = new Intent(context,ChannelChoiceListActivity.class);
        intent.putExtra("searchKey",searchKey);
        intent.putExtra("system",system);
        intent.putExtra("facultyId",facultyId);
        context.startActivityForResult(intent,500);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bas_activity_yizhen_channel_choice_list;
    }

    @Override
    protected void init() {
        // Registers for CityInfoCallBack events delivered to onEvent; onDestroy unregisters this
        // instance.
        EventBus.getDefault().register(this);
        // getSortData runs after initSortMenu because its success handler binds the data to
        // lv_sort, which initSortMenu creates.
        mAllStr = getString(R.string.all);
        initDiseaseFacultyMenu();
        initDistrictMenu();
        initSortMenu();
        getSortData();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Tests resultCode, not requestCode: any started screen that returns 500 makes this one
        // return 500 as well and close, so a chain of such screens closes together.
        if(500 == resultCode){
            setResult(500);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has marked the activity as finishing, view binding and the first
        // query are skipped.
        if (mIsFinishing) {
            return;
        }
        // Must come before any use of the @InjectView fields.
        ButterKnife.inject(this);
        // getStringExtra gives null when the caller put no extra; TextUtils.isEmpty treats null as
        // empty, so facultyId then keeps its "" default.
        mFacultyId = getIntent().getStringExtra("facultyId");
        if (!TextUtils.isEmpty(mFacultyId)) {
            facultyId = mFacultyId;
        }
        // The fragment is looked up and shown before the first query is sent to it.
        initFragment();
        showAllDoctor();
        // The first query uses the caller's mFacultyId with the default sortId and an empty
        // addressId; its callback does nothing.
        choiceAllDocListFragment.getSearchData("", "", mFacultyId, sortId, addressId, ALL_DOC_TAG, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> data) {

            }
        });


    }

    private void initFragment() {
        choiceAllDocListFragment = (ChannelChoiceAllDocListFragment) getFragmentById(R.id.fragment_all_doc_channel_choice);
    }

    /**
     * 疾病科室菜单
     */
    private void initDiseaseFacultyMenu() {
        // Without a network nothing is built and mDiseaseFacultyMenu stays null.
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this, R.layout.biz_menu_disease_faculty, null);
            // The department fragment is found in this activity's layout and gets this activity as
            // callback, so a chosen faculty arrives in onFacultyClick.
            MenuDiseaseDepartmentFragment fMenuDiseaseDepartment = (MenuDiseaseDepartmentFragment) getFragmentById(R.id.f_menu_disease_department);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            // Touching the area outside the menu content closes the popup; returning false leaves
            // the touch unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChannelChoiceListActivity$2", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                        mDiseaseFacultyMenu.dismiss();
                    }
                    return false;
                }
            });
            fMenuDiseaseDepartment.setCallBack(this);
            // -1 is MATCH_PARENT, so the popup spans the full width and height.
            mDiseaseFacultyMenu = new PopupWindow(menuDiseaseFaculty, -1, -1);
            // Whatever way the popup closes, the faculty arrow goes back to pointing down.
            mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }
    }


    /**
     * 排序菜单
     */
    private void initSortMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
            // Kept in a field so initView can set its adapter once sort data arrives.
            lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
            View vAlphaArea = getViewById(menuSort, R.id.v_alpha_area_sort);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChannelChoiceListActivity$4", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mSortMenu != null && mSortMenu.isShowing()) {
                        mSortMenu.dismiss();
                    }
                    return false;
                }
            });
            mSortMenu = new PopupWindow(menuSort, -1, -1);
            mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
            // position indexes sortdata.content.sortInfo, the same list initView gave the adapter,
            // so the clicked row and the entry match; the entry is applied by refresh_sort and
            // then logged by its showName.
            lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(position);
                    list.add(id);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChannelChoiceListActivity$6", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    refresh_sort(sortdata.content.sortInfo.get(position));
                    umengStatistic(sortdata.content.sortInfo.get(position).showName);
                }
            });
        }
    }


    /**
     * 地区菜单
     */
    private void initDistrictMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuDistrict = View.inflate(this, R.layout.biz_menu_district, null);
            SelectDistrictFragment fMenuDistrict = (SelectDistrictFragment) getFragmentById(R.id.f_menu_district);
            // onEvent accepts only district events whose isTelConsultation is true.
            fMenuDistrict.setTelConsultation(true);
            View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/ChannelChoiceListActivity$7", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                        mDistrictMenu.dismiss();
                    }
                    return false;
                }
            });
            mDistrictMenu = new PopupWindow(menuDistrict, -1, -1);
            mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }
    }

    /**
     * 显示疾病科室菜单
     */
    public void showDiseaseFacultyMenu() {
        // Retries building when init skipped it for lack of network; if the retry also fails,
        // nothing is shown.
        if (mDiseaseFacultyMenu == null) {
            initDiseaseFacultyMenu();
        }
        if (mDiseaseFacultyMenu != null) {
            // Focusable and outside-touchable with a transparent background drawable, so taps
            // outside close the popup; it opens directly below rlMenu and its arrow flips up until
            // the dismiss listener resets it.
            mDiseaseFacultyMenu.setFocusable(true);
            mDiseaseFacultyMenu.setOutsideTouchable(true);
            mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
            mDiseaseFacultyMenu.showAsDropDown(rlMenu, 0, 0);
            imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }
    /**
     * 显示地区菜单
     */
    public void showDistrictMenu(){
        // Same lazy retry as the faculty menu.
        if (mDistrictMenu==null){
            initDistrictMenu();
        }
        if (mDistrictMenu!=null){
            mDistrictMenu.setFocusable(true);
            mDistrictMenu.setOutsideTouchable(true);
            mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
            mDistrictMenu.showAsDropDown(rlMenu,0,0);
            imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * 排序菜单
     */
    public void showSortMenu(){
        // A freshly built menu has a new lv_sort with no adapter, so sort data is fetched again
        // only in that case.
        if (mSortMenu == null) {
            initSortMenu();
            if (mSortMenu != null) {
                getSortData();
            }
        }
        if (mSortMenu != null) {
            mSortMenu.setFocusable(true);
            mSortMenu.setOutsideTouchable(true);
            mSortMenu.setBackgroundDrawable(new ColorDrawable(0));
            mSortMenu.showAsDropDown(rlMenu, 0, 0);
            imSort.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * Called through EventBus for each posted CityInfoCallBack while registered; the district
     * popup closes even when the event is then ignored.
     */
    public void onEvent(CityInfoCallBack cityInfo) {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mDistrictMenu.dismiss();
        }

        // Requires a non-empty name and the isTelConsultation flag, and a network, before the
        // filter changes.
        if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getName()) && cityInfo.isTelConsultation) {
            if (NetWorkUtils.checkNetWork()) {
                mDistrict = cityInfo.getName();
                // The city name itself becomes the address filter and the label text.
                addressId = mDistrict;
                tvSelectAddress.setText(addressId);
                tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
                // Re-queries with the new address and the current faculty and sort; the callback
                // resets the arrow once data comes back.
                choiceAllDocListFragment.getSearchData("", "", facultyId, sortId, addressId, ALL_DOC_TAG, new GetColumnDataCallback() {
                    @Override
                    public void getColumnData(List<SerachResultEntity.facultyBean> data) {
                        imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    }
                });
            }
        }
    }

    private void showAllDoctor(){
        // commitAllowingStateLoss lets the transaction commit even after state has been saved
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().show(choiceAllDocListFragment).commitAllowingStateLoss();
    }

    @Override
    public void onFacultyClick(DiseaseFacultyEntity.SecondLevelFaculty facultys) {
        // Runs when the department fragment reports a choice: closes the menu, logs the parent
        // faculty name, updates the label, then re-queries.
        mDiseaseFacultyMenu.dismiss();
        imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
        umengStatistic(facultys.parentFacultyName);
        // For the "all" entry the parent faculty's name is shown instead of the word "all".
        if (TextUtils.equals(facultys.facultyName, mAllStr)) {//“全部”的情况
            tvDiseaseOffice.setText(facultys.parentFacultyName);
            tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));

        } else if (facultys.facultyName.length() > 5) {// 控制长度
            String name = facultys.facultyName.substring(0, 4) + "...";
            tvDiseaseOffice.setText(name);
            tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            tvDiseaseOffice.setText(facultys.facultyName);
            tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        }

        // An entry with an empty facultyId leaves the previous faculty filter in place.
        if (!Util.isEmpty(facultys.facultyId)) {
            facultyId = facultys.facultyId;
        }

        // Re-queries with the updated faculty and the current sort and address.
        choiceAllDocListFragment.getSearchData("", "", facultyId, sortId, addressId, ALL_DOC_TAG, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> data) {
                imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });
    }

    /**
     * Compares the name with each string resource in turn and sends the Umeng event of the first
     * match; a name matching none sends nothing. Called with faculty parent names and with sort
     * showNames.
     */
    private void umengStatistic(String secondLevelFacultyName) {
        if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_waike))) {//外科
            UmengUtil.umengClick(this, "UMengEventTelDocListWaike");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_neike))) {//内科
            UmengUtil.umengClick(this, "UMengEventTelDocListNeike");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_fuchanke))) {//妇产科
            UmengUtil.umengClick(this, "UMengEventTelDocListFuchanke");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_erke))) {//儿科
            UmengUtil.umengClick(this, "UMengEventTelDocListErke");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_guke))) {//骨科
            UmengUtil.umengClick(this, "UMengEventTelDocListGuke");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_xiaohua))) {//消化
            UmengUtil.umengClick(this, "UMengEventTelDocListXiaohua");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_huxi))) {//呼吸
            UmengUtil.umengClick(this, "UMengEventTelDocListHuxi");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_miniao))) {//泌尿
            UmengUtil.umengClick(this, "UMengEventTelDocListMiniao");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_shengzhi))) {//生殖
            UmengUtil.umengClick(this, "UMengEventTelDocListShengzhi");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_neifenmi))) {//内分泌
            UmengUtil.umengClick(this, "UMengEventTelDocListNeifenmi");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_fengshimianyi))) {//风湿免疫
            UmengUtil.umengClick(this, "UMengEventTelDocListFengshimianyi");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_shenjing))) {//神经
            UmengUtil.umengClick(this, "UMengEventTelDocListShenjing");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_xinxueguan))) {//心血管
            UmengUtil.umengClick(this, "UMengEventTelDocListXinxueguan");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_jingshenxinli))) {//精神心理
            UmengUtil.umengClick(this, "UMengEventTelDocListJingshenxinli");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_wuguan))) {//五官
            UmengUtil.umengClick(this, "UMengEventTelDocListWuguan");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_kouqiang))) {//口腔
            UmengUtil.umengClick(this, "UMengEventTelDocListKouqiang");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_pifuxingbing))) {//皮肤性病
            UmengUtil.umengClick(this, "UMengEventTelDocListPifuxingbing");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_zhongliu))) {//肿瘤
            UmengUtil.umengClick(this, "UMengEventTelDocListZhongliu");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_zhongyi))) {//中医
            UmengUtil.umengClick(this, "UMengEventTelDocListZhongyi");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_zhengxing))) {//整形
            UmengUtil.umengClick(this, "UMengEventTelDocListZhengxing");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_chuanranbing))) {//传染病
            UmengUtil.umengClick(this, "UMengEventTelDocListChuanranbing");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.faculty_qita))) {//其他
            UmengUtil.umengClick(this, "UMengEventTelDocListQita");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.sort_three))) {//三甲
            UmengUtil.umengClick(this, "UMengEventTelDocListRankingSanjia");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.sort_low_to_high))) {//价格低到高
            UmengUtil.umengClick(this, "UMengEventTelDocListRankingPriceLtoH");
        } else if (TextUtils.equals(secondLevelFacultyName, getString(R.string.sort_high_to_low))) {//价格高到低
            UmengUtil.umengClick(this, "UMengEventTelDocListRankingPriceHtoL");
        }
    }

    @OnClick({R.id.btn_title_left, R.id.ll_search, R.id.rl_disease_office, R.id.rl_select_address, R.id.rl_sort})
    public void onClick(View v) {
        // Dispatched from the five bound views; each menu button closes its menu when it is
        // showing and opens it otherwise.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_search:
                UmengUtil.umengClick(this, "UMengEventTelDocListSearch");
                // The search button logs an event and opens SearchHistoryActivity.
                SearchHistoryActivity.startActivty(this);

                break;
            case R.id.rl_disease_office:
                if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDiseaseFacultyMenu.dismiss();
                } else {
                    showDiseaseFacultyMenu();
                    UmengUtil.umengClick(this, "UMengEventTelDocListFaculty");
                }

                break;
            case R.id.rl_select_address:
                if (mDistrictMenu != null && mDistrictMenu.isShowing()){
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDistrictMenu.dismiss();
                }else {
                    showDistrictMenu();
                    UmengUtil.umengClick(this,"UMengEventTelDocListDistrict");
                }
                break;
            case R.id.rl_sort:
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    mSortMenu.dismiss();
                } else {
                    // The sort button logs its event before showing the menu; the faculty and
                    // district buttons log theirs after showing.
                    UmengUtil.umengClick(this, "UMengEventTelDocListRanking");
                    showSortMenu();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: resume starts it and onPause ends it under the same page name.
        UmengUtil.umengOnActivityResume(this, "UMengPageTelDocList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "UMengPageTelDocList");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further CityInfoCallBack events reach this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies a chosen sort entry: closes the menu, updates the label, stores its value as sortId
     * and re-queries with all current filters.
     */
    public void refresh_sort(SortEntity.doctorSort image) {
        mSortMenu.dismiss();
        imSort.setBackgroundResource(R.drawable.biz_arrow_down);
        // 排序名字在上面相应显示
        if (!Util.isEmpty(image.showName)) {
            String name = image.showName;
            // Same truncation as faculty names: more than 5 characters become the first 4 plus
            // "...".
            if (name.length() > 5) {
                name = name.substring(0, 4) + "...";
                tvSort.setText(name);
            } else {
                tvSort.setText(name);
            }
            tvSort.setTextColor(getResources().getColor(R.color.blue_title));
        }

        //排序id ，给后台传过去相应显示数据
        sortId = image.value;
        // 重新请求
        choiceAllDocListFragment.getSearchData("", "", facultyId, sortId, addressId, ALL_DOC_TAG, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> data) {
                imSort.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });

    }
    //网络请求排序数据
    private void getSortData() {
        // Without a connection only a toast is shown; the data is fetched again when
        // showSortMenu later builds the menu.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            return;
        }
        // The request goes through the shared API helper; on success the response is kept in
        // sortdata and bound to the list, and on error nothing changes, so any earlier sortdata
        // stays.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetSortListApi(new GetSortListApi.GetSortListApiRequest() {
        }, new GetSortListApi.GetSortListApiResponse() {

            @Override
            public void onSuccess(SortEntity data) {
                sortdata = data;
                initView(data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        }));
    }

    private void initView(SortEntity data) {
        // A null response, missing content or an empty sortInfo list shows a toast and leaves the
        // list unbound.
        if (data == null || data.content == null || data.content.sortInfo.size() == 0) {
            ToastUtil.longShow(R.string.no_data);
            return;
        }
        sortadapter = new SortAdapter(this, data.content.sortInfo);
        lv_sort.setAdapter(sortadapter);
    }
}

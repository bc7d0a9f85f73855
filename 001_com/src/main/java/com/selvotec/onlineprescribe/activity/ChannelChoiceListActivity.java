/*
 * Shows a doctor list in an embedded fragment and lets the user narrow it with drop-down popups
 * for faculty and for sort order, each filled from its own server request. init builds the popups
 * and fetches their lists through HelperFactory's API helper. If the network check fails at that
 * point, showDiseaseFacultyMenu and showSortMenu build them and fetch the data on the first tap.
 * Picking a row updates the bar label and the shared facultyId or sortId, then calls getSearchData
 * on the fragment with facultyId, sortId and addressId, so every query carries all current
 * filters. A result code of 500 from a child screen is passed up and also closes this screen.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.adapter.FacultyAdapter;
import com.selvotec.onlineprescribe.adapter.SortAdapter;
import com.selvotec.onlineprescribe.api.GetFacultyApi;
import com.selvotec.onlineprescribe.api.GetSortListApi;
import com.selvotec.onlineprescribe.callback.GetColumnDataCallback;
import com.selvotec.onlineprescribe.entity.FacultyEntity;
import com.selvotec.onlineprescribe.entity.SerachResultEntity;
import com.selvotec.onlineprescribe.entity.SortEntity;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表入口
 */
public class ChannelChoiceListActivity extends AbsBaseActivity {
    /**
     * Starts this screen with request code 500, the same number onActivityResult checks as a
     * result code.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChannelChoiceListActivity.class);
        activity.startActivityForResult(intent,500);
    }

    /**
     * 疾病科室菜单
     */
    private PopupWindow mDiseaseFacultyMenu;
    /**
     * An empty facultyId means no faculty filter. addressId starts empty and is sent unchanged
     * with every search in this class.
     */
    private String facultyId = "";
    private String addressId = "";

    /**
     * 排序菜单栏
     */
    private String sortId = "1";
    private PopupWindow mSortMenu;
    /**
     * 选择地区
     */
    private ChannelChoiceAllDocListFragment choiceAllDocListFragment;
    private SelectDistrictFragment fMenuDistrict;
    private String mDistrict;
    private PopupWindow mDistrictMenu;
    @InjectView(R.id.rl_menu)
    LinearLayout rlMenu;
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
    private ListView lv_sort;
    private FacultyAdapter facultyAdapter;
    private ListView mFacultyListView;
    private SortAdapter sortadapter;
    private SortEntity sortdata;
    private String mFacultyId = "0";
    private FacultyEntity mFacultyEntity;
    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_doctorlist;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns 500 makes this screen return 500 and finish as well, so a 500 from
        // a deeper screen closes every screen in the chain opened this way.
        if(500 == resultCode){
            setResult(500);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the base class has marked the activity as finishing, so no views are
        // bound and no search is sent.
        if (mIsFinishing) {
            return;
        }
        // Fills the annotated fields through the view injector; the popup listeners and show
        // methods use rlMenu, imDiseaseOffice and imSort, which stay null until this runs.
        butterknife.ButterKnife.inject(this);
        initFragment();
        // The fragment must be found before it is shown and searched. This first search sends
        // facultyId "", sortId "1" and addressId "", with a callback that does nothing.
        showAllDoctor();
        choiceAllDocListFragment.getSearchData(facultyId, sortId, addressId, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> beanList) {

            }
        });
    }

    @Override
    protected void init() {
        // Menus are built before their data is fetched because the success callbacks set adapters
        // on mFacultyListView and lv_sort, which exist only once the popups are created.
        initDiseaseFacultyMenu();
        initSortMenu();
        getFacultyData();
        getSortData();
    }

    private void initFragment() {
        choiceAllDocListFragment = (ChannelChoiceAllDocListFragment) getFragmentById(R.id.fragment_all_doc_channel_choice);
    }

    /**
     * 初始化疾病科室菜单
     */
    private void initDiseaseFacultyMenu() {
        // With no network nothing is built and mDiseaseFacultyMenu stays null, which is what lets
        // showDiseaseFacultyMenu try again later.
        if (NetWorkUtils.checkNetWork()) {
            View menuDiseaseFaculty = View.inflate(this, R.layout.onlineprescribe_menu_disease_faculty, null);
            mFacultyListView = (ListView) menuDiseaseFaculty.findViewById(R.id.list_faculty);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            // Touching the dimmed area around the list closes the popup. Returning false leaves
            // the touch event unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    // monitorListener receives the listener's arguments in a list together with
                    // the class, method name and signature strings written here.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/ChannelChoiceListActivity$2", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                        mDiseaseFacultyMenu.dismiss();
                    }
                    return false;
                }
            });
            mDiseaseFacultyMenu = new PopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every dismissal, whether from an outside touch, the dimmed area or a row pick, turns
            // the arrow back down.
            mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
            //设置监听（点击科室菜单选择内容、刷新数据）
            mFacultyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/ChannelChoiceListActivity$4", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // position indexes facultyList of mFacultyEntity, the same list that
                    // initFacultyView gave the adapter, so each row matches its entry. Until data
                    // arrives the list has no rows to tap.
                    refresh_faculty(mFacultyEntity.getContent().facultyList.get(position));
                    mDiseaseFacultyMenu.dismiss();
                }
            });
        }
    }

    /**
     * 初始化排序菜单
     */
    private void initSortMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuSort = View.inflate(this, R.layout.onlineprescribe_menu_sort, null);
            lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
            View vAlphaArea = getViewById(menuSort, R.id.v_alpha_area_sort);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/ChannelChoiceListActivity$5", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mSortMenu != null && mSortMenu.isShowing()) {
                        mSortMenu.dismiss();
                    }
                    return false;
                }
            });
            mSortMenu = new PopupWindow(menuSort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
            //设置监听（点击排序菜单选择内容、刷新数据）
            lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/ChannelChoiceListActivity$7", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // Unlike the faculty list, this popup is closed inside refresh_sort rather
                    // than in the listener.
                    refresh_sort(sortdata.content.sortInfo.get(position));
                }
            });
        }
    }

    /**
     * 初始化选择地区菜单
     */
    private void initDistrictMenu() {
        if (NetWorkUtils.checkNetWork()) {
            View menuDistrict = View.inflate(this, R.layout.onlineprescribe_menu_district, null);
            fMenuDistrict = (SelectDistrictFragment) getFragmentById(R.id.f_menu_district);
            fMenuDistrict.setTelConsultation(true);
            View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/onlineprescribe/activity/ChannelChoiceListActivity$8", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                        mDistrictMenu.dismiss();
                    }
                    return false;
                }
            });
            mDistrictMenu = new PopupWindow(menuDistrict, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }
    }

    // 点击弹出疾病科室菜单
    public void showDiseaseFacultyMenu() {
        // A popup that is missing because init ran without network is built now. Its list data is
        // fetched only if the build worked.
        if (mDiseaseFacultyMenu == null) {
            initDiseaseFacultyMenu();
            if (mDiseaseFacultyMenu != null)
                getFacultyData();
        }
        if (mDiseaseFacultyMenu != null) {
            mDiseaseFacultyMenu.setFocusable(true);
            mDiseaseFacultyMenu.setOutsideTouchable(true);
            // 设置背景透明 要不然不会消失
            mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Anchored under rlMenu with no offset, so the popup drops down from the filter bar.
            mDiseaseFacultyMenu.showAsDropDown(rlMenu, 0, 0);
            imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    //点击弹出选择地区菜单
    public void showDistrictMenu() {
        if (mDistrictMenu == null)
            initDistrictMenu();
        if (mDistrictMenu != null) {
            mDistrictMenu.setFocusable(true);
            mDistrictMenu.setOutsideTouchable(true);
            // 设置背景透明 要不然不会消失
            mDistrictMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDistrictMenu.showAsDropDown(rlMenu, 0, 0);
            imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    //点击弹出排序菜单
    public void showSortMenu() {
        if (mSortMenu == null) {
            initSortMenu();
            if (mSortMenu != null)
                getSortData();
        }
        if (mSortMenu != null) {
            mSortMenu.setFocusable(true);
            mSortMenu.setOutsideTouchable(true);
            // 设置背景透明 要不然不会消失
            mSortMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSortMenu.showAsDropDown(rlMenu, 0, 0);
            imSort.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after the activity's state has been
     * saved, at the risk of the change being lost when state is restored.
     */
    private void showAllDoctor() {
        getSupportFragmentManager().beginTransaction()
                .show(choiceAllDocListFragment)
                .commitAllowingStateLoss();
    }

    @OnClick({R.id.btn_title_left, R.id.rl_disease_office, R.id.rl_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // Each filter header toggles its popup. If the popup is open, it closes and the arrow
            // goes down; if it is closed, it opens and a click event is logged under the named
            // key.
            case R.id.rl_disease_office://点击弹出疾病科室菜单
                if(mDiseaseFacultyMenu!=null&&mDiseaseFacultyMenu.isShowing()) {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDiseaseFacultyMenu.dismiss();
                }else {
                    showDiseaseFacultyMenu();
                    UmengUtil.umengClick(this, "UMengEventTelDocListFaculty");
                }
                break;
            case R.id.rl_sort:
                if(mSortMenu!=null&&mSortMenu.isShowing()) {
                    imSort.setBackgroundResource(R.drawable.biz_arrow_down);
                    mSortMenu.dismiss();
                }else {
                    UmengUtil.umengClick(this, "UMengEventTelDocListRanking");
                    showSortMenu();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "UMengPageTelDocList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "UMengPageTelDocList");
    }

    /**
     * 排序更新数据
     */
    public void refresh_sort(SortEntity.doctorSort mSortEntityInfo) {
        mSortMenu.dismiss();
        imSort.setBackgroundResource(R.drawable.biz_arrow_down);
        // The label changes only when showName is non-empty, but sortId is always taken from
        // value.
        if (!Util.isEmpty(mSortEntityInfo.showName)) {
            String showName = mSortEntityInfo.showName;
            // Names longer than five characters are cut to four characters plus an ellipsis:
            // "ABCDEFG" becomes "ABCD...", while a five-character name is shown whole.
            if (showName.length() > 5) {
                String name = showName.substring(0, 4) + "...";
                tvSort.setText(name);
            } else {
                tvSort.setText(showName);
            }
            tvSort.setTextColor(getResources().getColor(R.color.blue_title));
        }
        sortId = mSortEntityInfo.value;
        // The search keeps the current facultyId and addressId, so the sort and faculty choices
        // combine. The callback turns the arrow down once column data comes back.
        choiceAllDocListFragment.getSearchData(facultyId, sortId, addressId, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> beanList) {
                imSort.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });
    }

    /**
     * 点击科室更新数据
     */
    public void refresh_faculty(FacultyEntity.Content.FacultyEntityInfo mFacultyInfoEntity) {
        mDiseaseFacultyMenu.dismiss();
        imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
        // Uses the same five-to-four cut as the sort label. getFacultyName must not be null, since
        // length is called on it directly.
        if (mFacultyInfoEntity.getFacultyName().length() > 5) {
            String name = mFacultyInfoEntity.getFacultyName().substring(0, 4) + "...";
            tvDiseaseOffice.setText(name);
        } else {
            tvDiseaseOffice.setText(mFacultyInfoEntity.getFacultyName());
        }
        tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        // An empty id clears facultyId, so the query covers all faculties.
        if (!Util.isEmpty(mFacultyInfoEntity.getId())) {
            facultyId = mFacultyInfoEntity.getId();
        } else {
            facultyId = "";
        }
        // Sends the new facultyId with the current sortId and addressId, so a sort chosen earlier
        // still applies.
        choiceAllDocListFragment.getSearchData(facultyId, sortId, addressId, new GetColumnDataCallback() {
            @Override
            public void getColumnData(List<SerachResultEntity.facultyBean> beanList) {
                imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
            }
        });
    }

    /**
     * 获取科室列表数据
     */
    private void getFacultyData() {
        // With no connection, a no-internet toast appears and no request is made. The list keeps
        // its previous adapter, or has none.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetFacultyApi(new GetFacultyApi.GetFacultyListApiRequest() {
        }, new GetFacultyApi.GetFacultyListApiResponse() {
            @Override
            public void onSuccess(FacultyEntity response) {
                // The entity is stored because item clicks look up entries by position in it.
                mFacultyEntity = response;
                initFacultyView(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors go to the response base class's default handling, while getSortData's
                // handler ignores them.
                super.onError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * 获取排序列表数据
     */
    private void getSortData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetSortListApi(new GetSortListApi.GetSortListApiRequest() {
        }, new GetSortListApi.GetSortListApiResponse() {
            @Override
            public void onSuccess(SortEntity response) {
                // sortdata must be set before rows can be tapped, since the sort click looks up
                // sortInfo by position.
                sortdata = response;
                initView(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));
    }

    private void initView(SortEntity response) {
        // A null response, missing content or empty sortInfo shows a no-data toast and leaves
        // lv_sort's previous adapter in place.
        if (response == null || response.content == null || response.content.sortInfo.size() == 0) {
            ToastUtil.longShow(R.string.no_data);
            return;
        }
        sortadapter = new SortAdapter(this, response.content.sortInfo);
        lv_sort.setAdapter(sortadapter);
    }

    private void initFacultyView(FacultyEntity mFacultyList) {
        // Uses the same empty-data rule as initView, so an empty faculty list keeps the old
        // adapter.
        if (null == mFacultyList || mFacultyList.getContent() == null || mFacultyList.getContent().facultyList.size() == 0) {
            ToastUtil.longShow(R.string.no_data);
            return;
        }
        facultyAdapter = new FacultyAdapter(this, mFacultyList.getContent().facultyList);
        mFacultyListView.setAdapter(facultyAdapter);
    }
}

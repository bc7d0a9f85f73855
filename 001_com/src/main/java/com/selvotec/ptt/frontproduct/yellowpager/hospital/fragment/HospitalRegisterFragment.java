/*
 * Shows a paged list of hospitals below a header that holds a banner, three tabs and location and
 * sort filters, inside a GuahaoHospitalActivity. The host activity starts a load with getHomeData,
 * which resets paging and calls getHospitalFacultyDiseaseDoctorList. Its success callback fills
 * the banner, sends sort, area and share data back to the activity, and passes the hospitals to
 * showData, which replaces or appends the shared list and advances currentPageId. Pull-to-refresh
 * and next-page callbacks reuse the same request with the current secondAreaId and mSort. A scroll
 * listener compares screen positions so the activity can show or hide its own copy of the filter
 * menu, and the footer is stretched so that a short first page still fills the screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.util.SpannableStringUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalEmptyAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuaHaoHomeHospitalEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院（列表）首页
 */
public class HospitalRegisterFragment extends AbsBaseDragListFragment implements View.OnClickListener {

    /**
     * View-type ids returned by getAbsItemViewType, and getAbsViewTypeCount reports both.
     * TYPE_EMPTY marks the single placeholder row that is inserted when the first page has no
     * hospitals.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;

    /**
     * Header height in dp, set to 143 in onInitHeader and subtracted from the screen height when
     * the footer spacer is sized.
     */
    private int titleHeight;
    /**
     * Spacer view inside the footer. On a short first page showData gives it the leftover screen
     * height, and otherwise hides it.
     */
    private View foot_view;
    /**
     * 1-based number of the page the next request asks for. resetParams sets it back to 1, and it
     * is incremented only after showData appends a page that has hospitals.
     */
    private int currentPageId = 1;
    /**
     * Backing list passed to setData. It is replaced on the first page and appended to afterwards,
     * so onItemClick can index it with the list position minus one.
     */
    private List<HospitalInfoEntity> hospitalFacultyDiseaseDoctorInfoList; // 医院列表数据
    /**
     * Set by getHomeData and cleared by both refresh paths. When true, the first page scrolls to
     * row 1 instead of requesting focus at the top.
     */
    private boolean isNeedScroll; // 判断是否要滚动
    private String secondAreaId; // 当前二级区域id
    PullToRefreshListView listView;
    private TextView tv_banner_title, tv_banner_desc;
    /**
     * Screen coordinates of the header menu and of the activity's line. They are allocated once in
     * init and refilled on every scroll event.
     */
    int[] menuLocation, lineLocation;
    private View layoutLocationFilter, line_filter;
    private TextView tvLocation, tv_sort;
    private ImageView ivLocationArrow, ivSortArrow;
    private String mSort; // 排序字段
    /**
     * Paging info of the last page that had hospitals. It is null until such a page arrives, and
     * noData treats null as no more pages.
     */
    private GuaHaoHomeHospitalEntity.PageInfo mPageInfo;
    private View view_menu;
    /**
     * True after an empty first page, which makes onNextPage stop without sending a request.
     */
    private boolean isEmpty; // 当前是否为空


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // Rows whose isEmpty flag equals 1 are the placeholder built in the success callback and
        // get the empty layout; every other row is a hospital.
        HospitalInfoEntity bean = (HospitalInfoEntity) getData().get(position);
        return bean.isEmpty == 1 ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // The empty row is built with the activity context, while hospital rows are built without
        // arguments.
        if (viewType == TYPE_EMPTY) {
            return new HospitalEmptyAdapterItem(getActivity());
        }
        return new HospitalRegisterAdapterItem(); // 页面中的每一个item条目
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Both arrays are created here, before the scroll listener below is registered, because
        // onScroll writes into them.
        lineLocation = new int[2];
        menuLocation = new int[2];
        // The content view is kept as the pull-to-refresh list, and the tab and filter handlers
        // use this reference for selection and scrolling.
        this.listView = (PullToRefreshListView) contentView;
        ((PullToRefreshListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll events can arrive after the fragment has detached, and then there is no
                // activity line to compare against.
                if (getActivity() == null) {
                    return;
                }
                view_menu.getLocationOnScreen(menuLocation);
                ((GuahaoHospitalActivity) getActivity()).getLine().getLocationOnScreen(lineLocation);
                // Compares screen Y values. With the line at y=300 and the header menu at y=500,
                // the header menu is still below the line, so the activity hides its menu. Once
                // the menu scrolls to y=280, the activity shows its own copy.
                if (lineLocation[1] < menuLocation[1]) {
                    ((GuahaoHospitalActivity) getActivity()).setHospitalMenuVisible(false);
                } else {
                    ((GuahaoHospitalActivity) getActivity()).setHospitalMenuVisible(true);
                }
            }
        });
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * 获取首页数据
     */
    public void getHomeData(String areaId, String sort, boolean needScroll) {
        // Starts a fresh first-page load for the given second-level area and sort field, showing
        // the loading status while the request runs.
        isNeedScroll = needScroll;
        secondAreaId = areaId;
        mSort = sort;
        // resetParams must run before the request, because the request reads currentPageId as
        // nowPage, and page 1 makes showData replace the rows instead of appending to them.
        resetParams();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getHospitalFacultyDiseaseDoctorList(); // 请求列表数据
    }

    private void resetParams() {
        // Returning to page 1 makes the next success replace the list. Clearing mPageInfo makes
        // noData report no more pages until a page with hospitals arrives.
        currentPageId = 1;
        mPageInfo = null;
    }

    /**
     * 获取列表数据
     */
    private void getHospitalFacultyDiseaseDoctorList() {
        RequestBuilder builder = new RequestBuilder();
        // nowPage comes from currentPageId, secondAreaId and orderBy come from the last
        // getHomeData call, and areaId comes from shared preferences, so this one request serves
        // the first load, refreshes and paging.
        builder.api("datastatistic_getRegisterIndex");
        builder.put("nowPage", currentPageId + "");
        builder.put("pageSize", "10"); // 获取10条数据页面可以滚动数据
        builder.put("secondAreaId", secondAreaId);
        builder.put("areaId", SharedPreferencesHelper.getInstace().getValue("areaId"));
        builder.put("orderBy", mSort);
        builder.request(new RequestCallbackV3<GuaHaoHomeHospitalEntity>() {
            @Override
            public void onSuccess(APIRequest request, GuaHaoHomeHospitalEntity entity) {
                // When content is null, the request ends with pullDone() and the failed status.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // A response that arrives after the activity is gone or finishing is dropped
                    // without touching any view, and pullDone is not called either.
                    return;
                }
                if (entity.content == null) {
                    pullDone();
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
                ((GuahaoHospitalActivity) getActivity()).setLocationButton(!"0".equals(SharedPreferencesHelper.getInstace().getValue("areaId")));
                setMenuShow(SharedPreferencesHelper.getInstace().getValue("areaId"));
                // The pull gesture is ended before the optional sections below; each section is
                // skipped when its part of content is null.
                pullDone();
                // 刷新banner数据
                if (entity.content.bannerInfo != null) {
                    // The title holds two bold, 23-size, coloured lead phrases, then a new line
                    // with the cumulative count of registered patients. The description shows the
                    // area name, the hospital count and the doctor count, with both counts in
                    // bold.
                    tv_banner_title.setText(new SpannableStringUtils.Builder().append("好大夫在线").setBold().setFontSize(23, true).setForegroundColor(0xFF46A0F0).
                            append("“预约挂号服务”").setBold().setFontSize(23, true).setForegroundColor(0xFFF65B7D).
                            append("\n已累计帮助").append(entity.content.bannerInfo.registerPatientCount).append("位患者成功就诊").create());
                    tv_banner_desc.setText(new SpannableStringUtils.Builder().append(entity.content.bannerInfo.areaName).
                            append("  " + entity.content.bannerInfo.registerHospitalCount).setBold().append("家医院").
                            append("  " + entity.content.bannerInfo.registerDoctorCount).setBold().append("位医生可挂号").create());

                }
                // 刷新筛选数据
                if (entity.content.selectItem != null) {
                    // Sort and area options are handed over only when the activity is a
                    // GuahaoHospitalActivity.
                    if (entity.content.selectItem.orderBy != null && getActivity() instanceof GuahaoHospitalActivity) {
                        ((GuahaoHospitalActivity) getActivity()).setSortData(entity.content.selectItem.orderBy);
                    }
                    if (entity.content.selectItem.areaList != null && getActivity() instanceof GuahaoHospitalActivity) {
                        ((GuahaoHospitalActivity) getActivity()).setAreaData(entity.content.selectItem.areaList);
                    }
                }

                //分享数据
                if (entity.content.shareInfo != null) {
                    ((GuahaoHospitalActivity) getActivity()).setShareInfo(entity.content.shareInfo);
                }

                // 刷新列表数据
                if (entity.content.hospitalListInfo != null) {
                    // A null or empty hospital list changes the rows only on the first page. On
                    // later pages the old rows stay and currentPageId is not advanced. When
                    // hospitalListInfo itself is null, the list and the fragment status are left
                    // as they were.
                    if (entity.content.hospitalListInfo.hospitalList == null || entity.content.hospitalListInfo.hospitalList.isEmpty()) {
                        //第一页没有数据，展示空页面
                        if (currentPageId == 1) {
                            // A single placeholder row with isEmpty set to 1 replaces the list, so
                            // getAbsItemViewType shows the empty layout and onItemClick ignores
                            // taps on it.
                            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
                            HospitalInfoEntity bean = new HospitalInfoEntity();
                            bean.isEmpty = 1;
                            hospitalFacultyDiseaseDoctorInfoList.add(bean);
                            setData(hospitalFacultyDiseaseDoctorInfoList); // 将数据填充到对应的条目里面进行刷新
                            if (isNeedScroll) {
                                // Like the same scroll in showData, this converts 50dp to pixels.
                                listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(50));
                            } else {
                                toTopRequetFocus();
                            }
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                            // Setting isEmpty blocks onNextPage, and the footer spacer is hidden
                            // for the placeholder.
                            isEmpty = true;
                            foot_view.setVisibility(View.GONE);
                        }
                    } else {
                        isEmpty = false;
                        // mPageInfo is taken only from pages that have hospitals, so noData
                        // compares against the latest real page.
                        mPageInfo = entity.content.hospitalListInfo.pageInfo;
                        showData(entity.content.hospitalListInfo.hospitalList);
                    }
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                // On failure the pull is ended and the error status is shown. currentPageId is
                // unchanged, so the next attempt asks for the same page again.
                pullDone();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public Class<GuaHaoHomeHospitalEntity> getClazz() {
                return GuaHaoHomeHospitalEntity.class;
            }
        });
    }

    private void showData(List<HospitalInfoEntity> doctorForRegisterEntityList) {
        // On page 1 a new list replaces the old rows before the new items are added; later pages
        // skip straight to the append.
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList); // 将数据填充到对应的条目里面进行刷新
            if (isNeedScroll) {
                listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(50));
            } else {
                toTopRequetFocus();
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        // The appended rows appear once updata runs.
        hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
        updata();
        // When the screen height minus the header height is larger than the measured height of the
        // rows, the footer spacer takes the difference. Example: screen 1920 px, header 143 dp at
        // 3 px per dp gives 429 px, rows measure 900 px, so the spacer gets 1920 - 429 - 900 = 591
        // px and is shown.
        if (isFirstPage() && (DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(titleHeight)) > getTotalHeightofListView(getmPullListView().getRefreshableView())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foot_view.getLayoutParams();
            params.height = DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(titleHeight) - getTotalHeightofListView(getmPullListView().getRefreshableView());
            foot_view.setLayoutParams(params);
            foot_view.setVisibility(View.VISIBLE);
        } else {
            foot_view.setVisibility(View.GONE);
        }
        // Incremented only after the page is shown, so isFirstPage above stays true for the page
        // just handled, and the next request asks for the following page.
        currentPageId++;
    }


    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        // When offline, the pull ends at once with a toast, and the current rows and paging state
        // are left untouched.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        // Pull-to-refresh reloads from page 1 without switching to the loading status, so the old
        // rows stay visible until the response replaces them.
        isNeedScroll = false; // 禁止自动滚动
        resetParams();
        getHospitalFacultyDiseaseDoctorList(); // 请求列表数据
    }

    @Override
    protected void onNextPage() {
        // An empty first page leaves nothing to page through.
        if (isEmpty) {
            pullDone();
            return;
        }
        // Paging stops when no page info is known yet or the last page has already been loaded.
        if (noData()) {
            ToastUtil.longShow("没有更多医院了");
            pullDone();
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        getHospitalFacultyDiseaseDoctorList(); // 请求列表数据
    }

    private boolean noData() {
        // Example: page 3 of totalPage 3 returns true and the toast is shown; page 2 of 3 returns
        // false, so the page in currentPageId is requested.
        return mPageInfo == null ? true : mPageInfo.page.equals(mPageInfo.totalPage);
    }

    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        isNeedScroll = false; // 禁止自动滚动
        // Unlike onFresh, this path shows the loading status before reloading page 1.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList(); // 请求列表数据
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        // The tap and its arguments are reported to MobileDispatcher before the tap is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalRegisterFragment", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is the header, so index n of the data list sits at list position n + 1, and
        // the upper bound excludes the footer. With 10 hospitals, positions 1 to 10 map to indexes
        // 0 to 9, and position 11 is ignored.
        if (position > 0 && position <= hospitalFacultyDiseaseDoctorInfoList.size()) {
            // Tapping the placeholder row opens nothing.
            if (hospitalFacultyDiseaseDoctorInfoList.get(position - 1).isEmpty == 1) {
                return;
            }
            // Any other row opens GuahaoSectionActivity with that hospital's id.
            GuahaoSectionActivity.startActivity(getActivity(), hospitalFacultyDiseaseDoctorInfoList.get(position - 1).hospitalId);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.view_guahao_home_header_hospital;
    }

    @Override
    protected void onInitHeader(View headerView) {
        view_menu = headerView.findViewById(R.id.view_menu);
        // Fixed header height in dp, used by the footer calculation in showData.
        titleHeight = 143;
        tv_banner_title = (TextView) headerView.findViewById(R.id.tv_banner_title);
        tv_banner_desc = (TextView) headerView.findViewById(R.id.tv_banner_desc);

        View rl_hospital_header = headerView.findViewById(R.id.rl_hospital);
        TextView tv_hospital_header = (TextView) headerView.findViewById(R.id.tv_hospital);

        View rl_dep_header = headerView.findViewById(R.id.rl_dep);
        TextView tv_dep_header = (TextView) headerView.findViewById(R.id.tv_dep);

        View rl_dis_header = headerView.findViewById(R.id.rl_dis);
        TextView tv_dis_header = (TextView) headerView.findViewById(R.id.tv_dis);


        // The hospital tab is drawn selected and the department and disease tabs unselected, each
        // with its own icon. setBounds must come before setCompoundDrawables, which uses the
        // bounds the drawable already has.
        rl_hospital_header.setSelected(true);
        rl_dep_header.setSelected(false);
        rl_dis_header.setSelected(false);
        headerView.findViewById(R.id.view_line_left).setVisibility(View.GONE);
        tv_hospital_header.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
        Drawable icon_hospital_selected = getResources().getDrawable(R.drawable.icon_hospital_selected);
        icon_hospital_selected.setBounds(0, 0, icon_hospital_selected.getMinimumWidth(), icon_hospital_selected.getMinimumHeight());
        tv_hospital_header.setCompoundDrawables(icon_hospital_selected, null, null, null);
        tv_dep_header.setTextColor(getResources().getColor(R.color.color_text_323232));
        Drawable icon_department_un = getResources().getDrawable(R.drawable.icon_department_un);
        icon_department_un.setBounds(0, 0, icon_department_un.getMinimumWidth(), icon_department_un.getMinimumHeight());
        tv_dep_header.setCompoundDrawables(icon_department_un, null, null, null);
        tv_dis_header.setTextColor(getResources().getColor(R.color.color_text_323232));
        Drawable icon_disease_un = getResources().getDrawable(R.drawable.icon_disease_un);
        icon_disease_un.setBounds(0, 0, icon_disease_un.getMinimumWidth(), icon_disease_un.getMinimumHeight());
        tv_dis_header.setCompoundDrawables(icon_disease_un, null, null, null);
        // The hospital tab is already shown as selected, so its click only reports the tap.
        rl_hospital_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalRegisterFragment$3", "onClick", "onClick(Landroid/view/View;)V");
            }
        });
        rl_dep_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalRegisterFragment$4", "onClick", "onClick(Landroid/view/View;)V");
                // The department tab, like the disease tab below, moves the list so row 1 sits 100
                // dp from the top and then asks the activity to show the matching view.
                listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(100));
                ((GuahaoHospitalActivity) getActivity()).setDepartmentVisible();
            }
        });
        rl_dis_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalRegisterFragment$5", "onClick", "onClick(Landroid/view/View;)V");
                listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(100));
                ((GuahaoHospitalActivity) getActivity()).setDiseaseVisible();
            }
        });

        layoutLocationFilter = headerView.findViewById(R.id.layoutLocationFilter);
        tvLocation = (TextView) headerView.findViewById(R.id.tvLocation);
        ivLocationArrow = (ImageView) headerView.findViewById(R.id.ivLocationArrow);
        line_filter = headerView.findViewById(R.id.line_filter);
        tv_sort = (TextView) headerView.findViewById(R.id.tv_sort);
        ivSortArrow = (ImageView) headerView.findViewById(R.id.ivSortArrow);

        // The location filter and the sort row both use this fragment's onClick.
        layoutLocationFilter.setOnClickListener(this);
        // The initial visibility uses the stored adCode; after each successful load it is set
        // again from the stored areaId.
        setMenuShow(SharedPreferencesHelper.getInstace().getValue("adCode"));
        headerView.findViewById(R.id.rl_sort).setOnClickListener(this);
    }

    public void setAreaArrowStatus(boolean up) {
        // Ignores calls that arrive after the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // up sets the darker 323232 text colour with the up arrow, and false sets the lighter
        // 646464 colour with the down arrow.
        if (up) {
            tvLocation.setTextColor(getResources().getColor(R.color.color_text_323232));
            ivLocationArrow.setImageResource(R.drawable.icon_tuwen_arrow_up);
        } else {
            tvLocation.setTextColor(getResources().getColor(R.color.color_text_646464));
            ivLocationArrow.setImageResource(R.drawable.icon_tuwen_arrow_down);
        }
    }

    public void setSortArrowStatus(boolean up) {
        // Same guard and colour/arrow pairing as setAreaArrowStatus, applied to the sort label.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (up) {
            tv_sort.setTextColor(getResources().getColor(R.color.color_text_323232));
            ivSortArrow.setImageResource(R.drawable.icon_tuwen_arrow_up);
        } else {
            tv_sort.setTextColor(getResources().getColor(R.color.color_text_646464));
            ivSortArrow.setImageResource(R.drawable.icon_tuwen_arrow_down);
        }
    }

    public void setCity(String value) {
        tvLocation.setText(value);
    }

    public void setSort(String value) {
        tv_sort.setText(value);
    }

    public void setMenuShow(String adCode) {
        // An adCode of "0" hides the location filter and its divider; any other value, null
        // included, shows them.
        if ("0".equals(adCode)) {
            layoutLocationFilter.setVisibility(View.GONE);
            line_filter.setVisibility(View.GONE);
        } else {
            layoutLocationFilter.setVisibility(View.VISIBLE);
            line_filter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalRegisterFragment", "onClick", "onClick(Landroid/view/View;)V");
        // Both filters first move the list so row 1 sits 50 dp from the top.
        listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(50));
        switch (v.getId()) {
            case R.id.layoutLocationFilter: // 选择区域
                // The switch runs 10 ms later through a Handler on the current thread's looper,
                // after the selection change above. The instanceof test also fails when the
                // activity is null at that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        if (getActivity() instanceof GuahaoHospitalActivity) {
                            ((GuahaoHospitalActivity) getActivity()).locationFilterSwitch();
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 10);
                break;
            case R.id.rl_sort:
                // The sort switch is posted with the same 10 ms delay and calls typeFilterSwitch
                // on the host activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        ((GuahaoHospitalActivity) getActivity()).typeFilterSwitch();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_doctor_list_guahao_footer;
    }

    @Override
    protected void onInitFooter(View footerView) {
        // Keeps the spacer that showData resizes.
        foot_view = footerView.findViewById(R.id.foot_view);
    }

    /**
     * Adds up the measured heights of adapter entries from index 1 to count - 2, leaving out the
     * first and last entries. Each row view is created fresh and measured with unspecified specs
     * (0, 0). Example: a count of 12 measures indexes 1 to 10. Without an adapter the result is 0.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 1; i < (mAdapter.getCount() - 1); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

}

/*
 * Shows a paged, pull-to-refresh list of doctors for registration inside
 * DoctorForHospitalActivity, under a header with a date row and hospital, filter and sort buttons.
 * Startup reads the intent extras and requests the filter base info first. When that succeeds, it
 * hands dates, sort options, hospital areas, filter menus and share info to the host activity,
 * then requests page 1 of doctors. Every later reload resets the page counter and repeats the
 * doctor request with the filters the activity or the date row last set. The fragment and the
 * activity each keep a copy of the date row and the menu, kept in step through each other's
 * setDateOnClick and setters, and the scroll listener decides which menu copy is visible.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorForHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.GuaHaoEmptyAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come in two view types: real doctor rows, and a single placeholder row shown when page 1
 * returns no doctors, recognised by its isEmpty flag being 1.
 */
@SuppressWarnings("all")
public class DoctorRegisterFragment extends AbsBaseDragListFragment implements View.OnClickListener {
    /**
     * Next page number to request. resetParams sets it to 1 and showData increments it after each
     * page that had doctors, so after two loaded pages it is 3.
     */
    private int                                                    currentPageId                    = 1;                      //当前页的ID
    private String                                                 mSort;                  //排序方式
    private String                                                 mFacultyId;//科室ID
    private String                                                 mDiseaseId;//疾病ID
    /**
     * Picks both the API and the parameters used. Values 1 and 2 send a fixed hospitalId; 3 and 4
     * send the stored areaId, plus secondAreaId in the doctor list request.
     */
    private String                                                 mFrom                    = "";      //来源（1:医院科室入口，2:医院疾病入口）
    /**
     * Date options from the filter response. Indexes into this list match the child order in
     * ll_date_content, which setDateOnClick relies on.
     */
    private ArrayList<FiltersDataEntity.TimeItem>                  times                    = new
            ArrayList<FiltersDataEntity.TimeItem>();
    private View                                                   ll_date;
    private TextView                                               tv_no_limit;
    private TextView                                               tv_hospital_info;
    private LinearLayout                                           ll_date_content;
    private SyncHorizontalScrollView                               hsv;
    private TextView                                               tv_hospital;
    private TextView                                               tv_sort;
    private ImageView                                              iv_red_point;
    /**
     * Backing list handed to the base class by setData. Page 1 replaces it with a new list, later
     * pages append to it, and onItemClick reads it at position minus one.
     */
    private List<DoctorForRegisterEntity.DoctorEntity>             hospitalFacultyDiseaseDoctorInfoList;
    private String mHospitalId;
    /**
     * Date sent with each doctor request. It is null until the date row is used, an empty string
     * once no-limit is chosen, and the chosen TimeItem date otherwise.
     */
    private String                                                 date;
    private String                                                 mFilterGrade;
    private String                                                 mFilterHospitalGrade;
    private ArrayList<FilterEntity>                                filterMenu               = new ArrayList<FilterEntity>();// 顶部筛选菜单数据集合
    /**
     * Placeholder row. init sets its isEmpty to 1 so getAbsItemViewType maps it to TYPE_EMPTY.
     */
    private DoctorForRegisterEntity.DoctorEntity                   emptyBean                = new DoctorForRegisterEntity.DoctorEntity();
    /**
     * Index of the highlighted date cell, or -1 when the no-limit option is highlighted.
     */
    public  int                                                    mSelectedPosition        = -1;
    private static final int TYPE_DATA                    = 0;
    private static final int TYPE_EMPTY                   = 1;
    /**
     * Value passed to Eutils.dip2px when sizing the footer. onInitHeader sets 168 when the
     * hospital row is hidden and 213 when it is shown.
     */
    private              int headerHeight;
    /**
     * Paging info from the last non-empty response. It is null after resetParams, which noData
     * treats as no further pages.
     */
    private DoctorForRegisterEntity.PageInfo mPageInfo;
    private String                           areaId;
    /**
     * True when page 1 came back empty and the placeholder is shown; onNextPage then stops without
     * a request.
     */
    private boolean                          isEmpty;
    private String                           secondAreaId;
    private View                             foot_view;

    private String id;
    /**
     * Chooses how a first page is positioned. When true the list scrolls so row 1 sits dip2px(120)
     * below the top; when false toTopRequetFocus is called. setAreaIdAndHospital and updateUI set
     * it true, getHospitalData takes it from its caller, and pull refresh and the initial load set
     * it false.
     */
    private boolean isNeedScroll;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    /**
     * Reads the row at absPosition from the base class data. Only the placeholder maps to
     * TYPE_EMPTY, so getAbsAdapterItem(int) builds a GuaHaoEmptyAdapterItem for it and a
     * DoctorRegisterAdapterItem for every other row.
     */
    @Override
    protected int getAbsItemViewType(int absPosition) {
        DoctorForRegisterEntity.DoctorEntity bean = (DoctorForRegisterEntity.DoctorEntity) getData().get(absPosition);
        return bean.isEmpty == 1 ? TYPE_EMPTY : TYPE_DATA;
    }

    /**
     * Must stay 2 to cover TYPE_DATA (0) and TYPE_EMPTY (1).
     */
    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new GuaHaoEmptyAdapterItem(getActivity());
        } else {
            return new DoctorRegisterAdapterItem(getActivity());
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    PullToRefreshListView listView;
    int[] lineLocation;
    int[] menuLocation;
    /**
     * Caches the list view and the two location buffers that every onScroll call reuses, then
     * reads the intent extras and starts the filter request. The extras must be read before
     * getFilterData because its switch uses mFrom.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        lineLocation = new int[2];
        menuLocation = new int[2];
        // contentView is the PullToRefreshListView itself. It is stored for the scroll calls in
        // showData, setDateOnClick and onClick.
        listView = ((PullToRefreshListView) contentView);
        ((PullToRefreshListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // On each scroll, compares the screen Y of the activity's line view with that of
                // the header's date row. While the line is above the date row, the activity's menu
                // is hidden; once the date row reaches or passes the line, it is shown. The
                // getActivity check skips this when the fragment has no activity.
                if (getActivity() != null) {
                    ll_date.getLocationOnScreen(menuLocation);
                    ((DoctorForHospitalActivity) getActivity()).getLine().getLocationOnScreen(lineLocation);
                    if (lineLocation[1] < menuLocation[1]) {
                        ((DoctorForHospitalActivity) getActivity()).setDoctorMenuVisible(false);
                    } else {
                        ((DoctorForHospitalActivity) getActivity()).setDoctorMenuVisible(true);
                    }
                }
            }
        });
        emptyBean.isEmpty = 1;
        // areaId comes from shared preferences, not the intent, and is sent only when mFrom is 3
        // or 4.
        areaId = SharedPreferencesHelper.getInstace().getValue("areaId");
        mHospitalId = getActivity().getIntent().getStringExtra("hospitalId");
        id = getActivity().getIntent().getStringExtra("id");
        mFacultyId = getActivity().getIntent().getStringExtra("facultyId");
        mDiseaseId = getActivity().getIntent().getStringExtra("diseaseId");
        mFrom = getActivity().getIntent().getStringExtra("from");
        getFilterData();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }


    /**
     * Takes a new second-level area and hospital, resets paging, shows the loading state and
     * requests page 1, scrolling to row 1 when it arrives.
     */
    public void setAreaIdAndHospital(String SecondAreaId, String hospitalId) {
        isNeedScroll = true;
        this.secondAreaId = SecondAreaId;
        mHospitalId = hospitalId;
        resetParams();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Stores the hospital, doctor grade, hospital grade and sort that every later doctor request
     * sends, then reloads from page 1. shouldLoading becomes isNeedScroll and decides how page 1
     * is positioned.
     */
    public void getHospitalData(String hospitalId, String filterGrade, String filterHospitalGrade, String sort, boolean
            shouldLoading) {
        isNeedScroll = shouldLoading;
        mFilterGrade = filterGrade;
        mFilterHospitalGrade = filterHospitalGrade;
        mHospitalId = hospitalId;
        mSort = sort;
        resetParams();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Both fields are cleared together. currentPageId 1 makes the next response replace the list,
     * and a null mPageInfo makes noData report no more pages until that response arrives.
     */
    private void resetParams() {
        currentPageId = 1;
        mPageInfo = null;
    }

    /**
     * Loads the base info that fills the header and the host activity's menus. A mFrom outside 1
     * to 4 sends only the api name.
     */
    private void getFilterData() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_getRegisterDoctorListBaseInfo");
        switch (mFrom) {
            case "1":
                builder.put("facultyId", mFacultyId);
                builder.put("hospitalFacultyId", id);
                builder.put("hospitalId", mHospitalId);
                break;
            case "2":
                builder.put("diseaseId", mDiseaseId);
                builder.put("hospitalId", mHospitalId);
                break;
            case "3":
                builder.put("facultyId", mFacultyId);
                builder.put("areaId", areaId);
                break;
            case "4":
                builder.put("diseaseId", mDiseaseId);
                builder.put("areaId", areaId);
                break;
        }
        builder.request(new RequestCallbackV3<FiltersDataEntity>() {
            @NonNull
            @Override
            public Class<FiltersDataEntity> getClazz() {
                return FiltersDataEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull FiltersDataEntity entity) {
                // Returns without requesting doctors when the activity is gone or the response has
                // no content or selectItem.
                if (getActivity() == null || entity.content == null || entity.content.selectItem == null) {
                    return;
                }
                if (entity.content.baseInfo != null) {
                    tv_hospital_info.setText(entity.content.baseInfo.firstName + " " + entity.content.baseInfo
                            .secondName);
                }
                // The same times list feeds both the fragment's date row and the activity's copy,
                // so a cell index means the same date in both.
                if (entity.content.selectItem.time != null && entity.content.selectItem.time.size() > 0) {
                    times.clear();
                    times.addAll(entity.content.selectItem.time);
                    setDateData(times);
                    ((DoctorForHospitalActivity) getActivity()).setDateData(times);
                }
                if (entity.content.selectItem.orderBy != null && entity.content.selectItem.orderBy.size() > 0) {
                    ((DoctorForHospitalActivity) getActivity()).setSortData(entity.content.selectItem.orderBy);
                }
                if (entity.content.selectItem.hospitalList != null && entity.content.selectItem.hospitalList.size() > 0) {
                    ((DoctorForHospitalActivity) getActivity()).setHospitalArea(entity.content.selectItem.hospitalList);
                }
                // The menu is rebuilt on each success. Each present group gets an extra first
                // entry with value "全部", marked selected, so a response with three grades yields a
                // first group of four entries.
                filterMenu.clear();
                if (entity.content.selectItem.grade != null && entity.content.selectItem.grade.size() > 0) {
                    ArrayList<FilterListEntity> entities = new ArrayList<>();
                    FilterListEntity filterListEntity = new FilterListEntity();
                    filterListEntity.isSelected = true;
                    filterListEntity.value = "全部";
                    entities.add(filterListEntity);
                    entities.addAll(entity.content.selectItem.grade);
                    FilterEntity dataBean = new FilterEntity();
                    dataBean.title = "医生职称（可多选）";
                    dataBean.listEntities = entities;
                    filterMenu.add(dataBean);
                }
                if (entity.content.selectItem.hospitalGrade != null && entity.content.selectItem.hospitalGrade.size() > 0) {
                    ArrayList<FilterListEntity> entities = new ArrayList<>();
                    FilterListEntity filterListEntity = new FilterListEntity();
                    filterListEntity.isSelected = true;
                    filterListEntity.value = "全部";
                    entities.add(filterListEntity);
                    entities.addAll(entity.content.selectItem.hospitalGrade);
                    FilterEntity dataBean = new FilterEntity();
                    dataBean.title = "医生所在医院的等级";
                    dataBean.listEntities = entities;
                    filterMenu.add(dataBean);
                }
                ((DoctorForHospitalActivity) getActivity()).setFilterData(filterMenu);
                if (entity.content.shareInfo != null) {
                    ((DoctorForHospitalActivity) getActivity()).setShareInfo(entity.content.shareInfo);
                }

                // The doctor list is requested only after the filter data arrives, with
                // isNeedScroll false so page 1 is shown from the top.
                isNeedScroll = false;
                getHospitalFacultyDiseaseDoctorList();
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int failCode, @Nullable String failMsg) {
                // On failure no doctor request is made; the error state and the server message are
                // shown instead.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(failMsg);
            }
        });
    }


    /**
     * Requests one page of doctors for the current filters. mFrom picks the api: by faculty for 1
     * and 3, by disease for 2 and 4. Every branch then adds hospital, grade, sort, date, hospital
     * grade, page number and a page size of 10. A page 1 response replaces the list; later
     * responses are appended through showData.
     */
    private void getHospitalFacultyDiseaseDoctorList() {
        RequestBuilder builder = new RequestBuilder();
        switch (mFrom) {
            case "1":
                builder.api("datastatistic_getDoctorListByFaculty");
                builder.put("facultyId", mFacultyId);
                break;
            case "2":
                builder.api("datastatistic_getDoctorListByDisease");
                builder.put("diseaseId", mDiseaseId);
                break;
            case "3":
                builder.api("datastatistic_getDoctorListByFaculty");
                builder.put("areaId", areaId);
                builder.put("secondAreaId", secondAreaId);
                builder.put("facultyId", mFacultyId);
                break;
            case "4":
                builder.api("datastatistic_getDoctorListByDisease");
                builder.put("areaId", areaId);
                builder.put("secondAreaId", secondAreaId);
                builder.put("diseaseId", mDiseaseId);
                break;
        }
        // These values come from getHospitalData and setDateOnClick and are sent for every mFrom.
        builder.put("hospitalId", mHospitalId);
        builder.put("doctorGrade", mFilterGrade);
        builder.put("sortType", mSort);
        builder.put("date", date);
        builder.put("isSanJia", mFilterHospitalGrade);
        // nowPage is currentPageId, which showData has already advanced past the last page loaded.
        builder.put("nowPage", currentPageId + "");
        builder.put("pageSize", 10 + "");
        builder.request(new RequestCallbackV3<DoctorForRegisterEntity>() {

            @NonNull
            @Override
            public Class<DoctorForRegisterEntity> getClazz() {
                return DoctorForRegisterEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull DoctorForRegisterEntity entity) {
                if (getActivity() == null) {
                    return;
                }
                ((DoctorForHospitalActivity) getActivity()).setStatus(3);
                pullDone();
                ll_date.setVisibility(View.VISIBLE);

                // An empty result changes the screen only on page 1. There the list becomes the
                // single placeholder row, and isEmpty blocks further paging. An empty later page
                // just returns, leaving currentPageId and the list as they were.
                if (entity.content == null || entity.content.doctorInfos.isEmpty()) {
                    if (currentPageId == 1) {
                        foot_view.setVisibility(View.GONE);
                        hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
                        hospitalFacultyDiseaseDoctorInfoList.add(emptyBean);
                        setData(hospitalFacultyDiseaseDoctorInfoList);
                        if (isNeedScroll) {
                            listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120));
                        } else {
                            toTopRequetFocus();
                        }
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        isEmpty = true;
                    }
                    return;
                }
                isEmpty = false;
                // The saved page info lets noData compare page with totalPage before the next
                // onNextPage request.
                mPageInfo = entity.content.pageInfo;
                showData(entity.content.doctorInfos);
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int failCode, @Nullable String failMsg) {
                pullDone();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(failMsg);
            }
        });

    }

    /**
     * On page 1, a fresh list is installed and positioned before the rows are added, and updata
     * then refreshes the adapter. Also on page 1, the footer is stretched to fill the gap between
     * the header plus the rows and the bottom of the screen. For example, a screen height of 1920,
     * dip2px(headerHeight) of 504 and rows measuring 600 give a footer height of 816. When the
     * rows fill the screen, and on every later page, the footer is hidden. currentPageId is
     * advanced last, so both isFirstPage checks see the same page.
     */
    private void showData(List<DoctorForRegisterEntity.DoctorEntity> doctorForRegisterEntityList) {
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList);
            if (isNeedScroll) {
                listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120));
            } else {
                toTopRequetFocus();
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
        updata();
        if (isFirstPage() && DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(headerHeight) > getTotalHeightofListView(getmPullListView().getRefreshableView())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foot_view.getLayoutParams();
            params.height = DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(headerHeight) - getTotalHeightofListView(getmPullListView()
                    .getRefreshableView());
            foot_view.setLayoutParams(params);
            foot_view.setVisibility(View.VISIBLE);
        } else {
            foot_view.setVisibility(View.GONE);
        }
        ++currentPageId;
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    /**
     * Reloads page 1 without the loading state and without scrolling to row 1. With no network it
     * only shows a message and ends the pull.
     */
    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        isNeedScroll = false;
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Same reload as onFresh, but with isNeedScroll true so page 1 is scrolled to row 1.
     * setDateOnClick calls it after showing the loading state.
     */
    public void updateUI() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        isNeedScroll = true;
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Checks in order: placeholder shown, no further page per noData, then no network. Only when
     * all three pass is the next page requested, using the already advanced currentPageId.
     */
    @Override
    protected void onNextPage() {
        if (isEmpty) {
            pullDone();
            return;
        }
        if (noData()) {
            ToastUtil.longShow("没有更多医生了");
            pullDone();
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Reports the end when mPageInfo is null, as after resetParams, or when page equals totalPage.
     * For example, page 3 of totalPage 3 means no more pages.
     */
    private boolean noData() {
        return mPageInfo == null ? true : mPageInfo.page.equals(mPageInfo.totalPage);
    }

    /**
     * Like onFresh, but shows the loading state first.
     */
    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        }
        isNeedScroll = false;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * List position 1 maps to data index 0, so rows are read at position minus one. The bounds
     * check skips position 0 and anything past the last row, and the placeholder row opens
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorRegisterFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        if (position > 0 && position <= hospitalFacultyDiseaseDoctorInfoList.size() && hospitalFacultyDiseaseDoctorInfoList.get(position - 1).isEmpty != 1) {
            DoctorOutpatientInfoActivity.start(getActivity(), hospitalFacultyDiseaseDoctorInfoList.get(position - 1)
                    .doctorId);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.view_guahao_doctor_header;
    }

    /**
     * Binds the header views and highlights the no-limit option to match mSelectedPosition
     * starting at -1. The hospital, filter and sort rows are routed to onClick. For mFrom 1 or 2
     * the hospital row and its line are hidden and headerHeight is 168; otherwise it is 213.
     */
    @Override
    protected void onInitHeader(View header) {
        ll_date = header.findViewById(R.id.ll_date);
        tv_no_limit = (TextView) header.findViewById(R.id.tv_no_limit);
        tv_hospital_info = (TextView) header.findViewById(R.id.tv_hospital_info);
        hsv = (SyncHorizontalScrollView) header.findViewById(R.id.hsv);
        ll_date_content = (LinearLayout) header.findViewById(R.id.ll_date_content);
        tv_no_limit.setTextSize(15);
        tv_no_limit.getPaint().setFakeBoldText(true);
        tv_no_limit.setTextColor(getActivity().getResources().getColor(R.color.color_46a0f0));
        tv_no_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorRegisterFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Acts only when a date is selected. It clears the selection here and in the
                // activity, and setDateOnClick reloads with an empty date.
                if (mSelectedPosition != -1) {
                    mSelectedPosition = -1;
                    setDateOnClick(-1);
                    ((DoctorForHospitalActivity) getActivity()).setDateOnClick(-1);
                }

            }

        });

        View rl_hospital = header.findViewById(R.id.rl_hospital);
        tv_hospital = (TextView) header.findViewById(R.id.tv_hospital);
        View line = header.findViewById(R.id.line_menu);
        View rl_filter = header.findViewById(R.id.rl_filter);
        TextView view = (TextView) header.findViewById(R.id.tv_filter);
        iv_red_point = (ImageView) header.findViewById(R.id.iv_red_point);
        View rl_sort = header.findViewById(R.id.rl_sort);
        tv_sort = (TextView) header.findViewById(R.id.tv_sort);
        rl_hospital.setOnClickListener(this);
        rl_filter.setOnClickListener(this);
        rl_sort.setOnClickListener(this);
        if ("1".equals(getActivity().getIntent().getStringExtra("from")) || "2".equals(getActivity().getIntent()
                .getStringExtra("from"))) {
            headerHeight = 168;
            rl_hospital.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            headerHeight = 213;
            rl_hospital.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setHospitalText(String msg) {
        tv_hospital.setText(msg);
    }

    /**
     * true hides the red point with INVISIBLE, keeping its space; false shows it.
     */
    public void setPointStatus(boolean ischeck) {
        if (ischeck) {
            iv_red_point.setVisibility(View.INVISIBLE);
        } else {
            iv_red_point.setVisibility(View.VISIBLE);
        }
    }

    public void setSortText(String msg) {
        tv_sort.setText(msg);
    }

    /**
     * Rebuilds the date row with one unhighlighted cell per TimeItem, showing date and week on two
     * lines. A cell click updates this fragment and the activity only when its index differs from
     * mSelectedPosition, so tapping the same cell again does not reload. hsv is then handed to the
     * activity.
     */
    public void setDateData(ArrayList<FiltersDataEntity.TimeItem> timeItemArrayList) {
        ll_date_content.removeAllViews();
        for (int i = 0; i < timeItemArrayList.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_guahao_date, null);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(timeItemArrayList.get(i).date + "\n" + timeItemArrayList.get(i).week);
            final int selected = i;
            tv_date.setTextSize(14);
            tv_date.getPaint().setFakeBoldText(false);
            tv_date.setTextColor(getActivity().getResources().getColor(R.color.color_text_323232));
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorRegisterFragment$5",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (mSelectedPosition != selected) {
                        mSelectedPosition = selected;
                        setDateOnClick(selected);
                        ((DoctorForHospitalActivity) getActivity()).setDateOnClick(selected);
                    }
                }
            });
            ll_date_content.addView(view);
        }
        ((DoctorForHospitalActivity) getActivity()).setHorizontalScrollView(hsv);
    }

    /**
     * Passes another view to the header's SyncHorizontalScrollView through setScrollView; the
     * activity receives hsv the same way in setDateData.
     */
    public void setHorizontalScrollView(View contentTvs) {
        hsv.setScrollView(contentTvs);
    }

    /**
     * The highlight follows mSelectedPosition, not the position argument, so callers must set the
     * field first, as both click handlers do. Position -1 highlights no-limit and clears date; any
     * other index must be within times and takes that TimeItem's date. It then shows the loading
     * state and reloads page 1 through updateUI. For example, after a tap on the third cell,
     * mSelectedPosition and position are both 2, cell 2 turns bold and blue, and date becomes
     * times.get(2).date.
     */
    public void setDateOnClick(int position) {
        listView.smoothScrollToPosition(1);
        listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120));
        // Needs ll_date_content to have at least times.size() children, as setDateData builds one
        // per entry.
        for (int j = 0; j < times.size(); j++) {
            View view = ll_date_content.getChildAt(j);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            if (j == mSelectedPosition) {
                tv_date.setTextSize(15);
                tv_date.getPaint().setFakeBoldText(true);
                tv_date.setTextColor(getActivity().getResources().getColor(R.color.color_46a0f0));
            } else {
                tv_date.setTextSize(14);
                tv_date.getPaint().setFakeBoldText(false);
                tv_date.setTextColor(getActivity().getResources().getColor(R.color.color_text_323232));
            }
        }
        if (position == -1) {
            tv_no_limit.setTextSize(15);
            tv_no_limit.getPaint().setFakeBoldText(true);
            tv_no_limit.setTextColor(getActivity().getResources().getColor(R.color.color_46a0f0));
            date = "";
        } else {
            tv_no_limit.setTextSize(14);
            tv_no_limit.getPaint().setFakeBoldText(false);
            tv_no_limit.setTextColor(getActivity().getResources().getColor(R.color.color_text_323232));
            date = times.get(position).date;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        updateUI();
    }

    /**
     * Jumps the list straight to row 1, dip2px(120) from the top. Then, 10 ms later on a new
     * Handler, it calls the activity's selectedHospital, selectedFilter or selectedSort, so that
     * call runs in a later message than the jump.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorRegisterFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(120));
        switch (v.getId()) {
            case R.id.rl_hospital:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        ((DoctorForHospitalActivity) getActivity()).selectedHospital();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 10);
                break;
            case R.id.rl_filter:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        ((DoctorForHospitalActivity) getActivity()).selectedFilter();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 10);
                break;
            case R.id.rl_sort:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        ((DoctorForHospitalActivity) getActivity()).selectedSort();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 10);
                break;
        }
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.ptt_doctor_list_guahao_footer;
    }

    /**
     * foot_view is the spacer whose height showData sets on page 1.
     */
    @Override
    protected void onInitFooter(View footer) {
        foot_view = footer.findViewById(R.id.foot_view);
    }

    /**
     * Measures each adapter entry from position 1 to count minus 2 with unspecified specs and sums
     * their heights. The first and last positions are skipped, so 12 entries yield 10
     * measurements. A null adapter gives 0.
     */
    public static int getTotalHeightofListView(ListView listView) {
        int totalHeight = 0;
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return totalHeight;
        }
        for (int i = 1; i < mAdapter.getCount()-1; i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

}

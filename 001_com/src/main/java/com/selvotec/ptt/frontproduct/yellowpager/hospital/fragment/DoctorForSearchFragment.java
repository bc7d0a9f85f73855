/*
 * Shows doctor search results for one keyword as a paged, pull-to-refresh list. Its header holds a
 * date strip, filter and sort buttons and doctor/hospital tabs, and it keeps that header in step
 * with the hosting search activity. On start it fetches the filter options, which it renders
 * locally and forwards to the activity, and it fetches the first page of doctors. Each filter,
 * sort, date or refresh change resets paging to page 1 and requests again. Each non-empty page is
 * appended and advances the page counter, while an empty first page becomes a single placeholder
 * row.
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
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuaHaoSearchResultActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorSearchEmptyAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchFiltersDataEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorForSearchFragment extends AbsBaseDragListFragment implements View.OnClickListener {
    /**
     * Row view types: doctors use TYPE_DATA and the placeholder uses TYPE_EMPTY, which is why
     * getAbsViewTypeCount returns 2.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private View foot_view;
    private GuaHaoSearchResultActivity guaHaoSearchResultActivity;
    private ImageView iv_red_point;
    private LinearLayout ll_date_content;
    private View ll_date;
    /**
     * Paging info from the last non-empty page; resetParams sets it to null, which makes noData()
     * true until a page arrives.
     */
    private DoctorForRegisterEntity.PageInfo mPageInfo;
    private TextView tv_hospital, tv_no_limit;
    private String key;
    /**
     * Header height in dp, set to 213 in onInitHeader and converted with dip2px when sizing the
     * footer in showData.
     */
    private int headerHeight;
    private SyncHorizontalScrollView hsv;
    /**
     * 1-based page sent as nowPage; showData increments it after each non-empty page, so it holds
     * the next page to request.
     */
    private int currentPageId = 1;
    /**
     * Date filter sent with every list request; empty means no date limit, otherwise
     * setDateOnClick copies it from times.
     */
    private String date = "";
    private String mFilterGrade = "";
    private String isSanjia = "";
    private String mSort = "";
    private TextView tv_sort;
    private ArrayList<FilterListEntity> orderByList = new ArrayList<>();
    private ArrayList<FiltersDataEntity.TimeItem> times = new ArrayList<>();
    private ArrayList<FilterEntity> filterMenu = new ArrayList<>();
    /**
     * One shared placeholder row, marked isEmpty = 1 in init; its message and isHideMenu are
     * rewritten on each empty first page.
     */
    private DoctorForRegisterEntity.DoctorEntity emptyBean = new DoctorForRegisterEntity.DoctorEntity();
    private List<DoctorForRegisterEntity.DoctorEntity> hospitalFacultyDiseaseDoctorInfoList;
    /**
     * Stays true until a non-empty page has arrived; while true, an empty result hides the date
     * row and shows the keyword-specific message.
     */
    private boolean isHideMenu = true;
    /**
     * Set when the placeholder is shown, so onNextPage stops without requesting more pages.
     */
    private boolean isEmpty;
    /**
     * Index into times of the highlighted date, or -1 when the no-limit entry is highlighted;
     * callers set it before calling setDateOnClick, which styles by this field.
     */
    public int mSelectedPosition = -1;
    /**
     * When true, a first page scrolls position 1 to 120 dp from the top; otherwise
     * toTopRequetFocus is called.
     */
    private boolean isNeedScroll = false;//是否需要滚动到第一条数据

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // The type comes from the bean itself: only the placeholder carries isEmpty == 1.
        DoctorForRegisterEntity.DoctorEntity bean = (DoctorForRegisterEntity.DoctorEntity) getData().get(position);
        return (bean.isEmpty == 1) ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        if (type == TYPE_EMPTY) {
            return new DoctorSearchEmptyAdapterItem(getActivity());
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
        // The keyword travels as the intent extra "key" and is used as keyName and inside the
        // empty-result message.
        key = getActivity().getIntent().getStringExtra("key");
        // Both requests start here; the filter request is the one that sets the loading status.
        getFilterData();
        getHospitalFacultyDiseaseDoctorList();
        guaHaoSearchResultActivity = (GuaHaoSearchResultActivity) getActivity();

    }

    int[] lineLocation;
    int[] menuLocation;
    PullToRefreshListView listView;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        lineLocation = new int[2];
        menuLocation = new int[2];
        listView = (PullToRefreshListView) contentView;
        ((PullToRefreshListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skipped while the date row is hidden, which happens when the keyword has no
                // results at all.
                if (ll_date.getVisibility() == View.VISIBLE) {
                    ll_date.getLocationOnScreen(menuLocation);
                    guaHaoSearchResultActivity.getLine().getLocationOnScreen(lineLocation);
                    if (lineLocation[1] < menuLocation[1]) {
                        guaHaoSearchResultActivity.setDoctorMenuVisible(false);
                    } else {
                        guaHaoSearchResultActivity.setDoctorMenuVisible(true);
                    }
                }

            }
        });
        // Marks the shared bean so getAbsItemViewType maps it to TYPE_EMPTY.
        emptyBean.isEmpty = 1;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * filterGrade is sent as doctorGrade and filterHospitalGrade as isSanJia; paging restarts, so
     * results replace the list instead of appending.
     */
    public void setHospitalData(String filterGrade, String filterHospitalGrade) {
        isNeedScroll = true;
        mFilterGrade = filterGrade;
        isSanjia = filterHospitalGrade;
        resetParams();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * The sort value is sent as sortType on the next and all later list requests.
     */
    public void setSortData(String sort) {
        isNeedScroll = true;
        mSort = sort;
        resetParams();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * With the page at 1, isFirstPage() is true, so the next result replaces the list; a null
     * mPageInfo makes noData() true until then.
     */
    private void resetParams() {
        currentPageId = 1;
        mPageInfo = null;
    }

    /**
     * Loads dates, sort orders and filter groups for doctor searches; on success the loading
     * status set here is left for the list request to change.
     */
    private void getFilterData() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_getSearchSelectItem");
        builder.put("type", "doctor");
        builder.request(new RequestCallbackV3<SearchFiltersDataEntity>() {

            @NonNull
            @Override
            public Class<SearchFiltersDataEntity> getClazz() {
                return SearchFiltersDataEntity.class;
            }


            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull SearchFiltersDataEntity entity) {
                if (getActivity() == null) {//界面可能已经销毁
                    return;
                }
                // A null content leaves all earlier filter state untouched.
                if (entity.content != null) {
                    //日期
                    if (entity.content.time != null && entity.content.time.size() > 0) {
                        // times is replaced only when the response has dates; the date row is
                        // rebuilt here and on the activity from the same list.
                        times.clear();
                        times.addAll(entity.content.time);
                        setDateData(times);
                        guaHaoSearchResultActivity.setDateData(times);
                    }
                    if (entity.content.orderBy != null && entity.content.orderBy.size() > 0) {
                        // Kept so the hospital tab click can send it to the activity again.
                        orderByList = entity.content.orderBy;
                        guaHaoSearchResultActivity.setSortData(entity.content.orderBy);
                    }
                    //filter
                    filterMenu.clear();
                    // Each non-empty group gets a leading pre-selected entry valued "全部" ahead of
                    // the server entries; grade comes first, hospital grade second. filterMenu was
                    // cleared above, so repeated responses don't add duplicate groups, and it is
                    // sent to the activity even when empty.
                    if (entity.content.grade != null && entity.content.grade.size() > 0) {
                        ArrayList<FilterListEntity> filterList = new ArrayList<>();
                        FilterListEntity filter = new FilterListEntity();
                        filter.isSelected = true;
                        filter.value = "全部";
                        filterList.add(filter);
                        filterList.addAll(entity.content.grade);
                        FilterEntity filterEntity = new FilterEntity();
                        filterEntity.title = "医生职称（可多选）";
                        filterEntity.listEntities = filterList;
                        filterMenu.add(filterEntity);
                    }
                    if (entity.content.hospitalGrade != null && entity.content.hospitalGrade.size() > 0) {
                        ArrayList<FilterListEntity> filterList = new ArrayList<>();
                        FilterListEntity filter = new FilterListEntity();
                        filter.isSelected = true;
                        filter.value = "全部";
                        filterList.add(filter);
                        filterList.addAll(entity.content.hospitalGrade);
                        FilterEntity filterEntity = new FilterEntity();
                        filterEntity.title = "医生所在医院的等级";
                        filterEntity.listEntities = filterList;
                        filterMenu.add(filterEntity);
                    }
                    guaHaoSearchResultActivity.setFilterData(filterMenu);

                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                // A failed filter request puts the whole fragment in the error status and shows
                // the server message.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(message);
            }

        });
    }

    /**
     * Requests one page of 10 doctors for the keyword, with the current hospital-grade,
     * doctor-grade, date, area and sort values, for page currentPageId.
     */
    private void getHospitalFacultyDiseaseDoctorList() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_searchDoctorList4KeyName");
        builder.put("keyName", key);
        builder.put("isSanJia", isSanjia);
        builder.put("doctorGrade", mFilterGrade);
        builder.put("date", date);
        // The area is read from shared preferences on every request, so a changed area applies to
        // the next page.
        builder.put("areaId", SharedPreferencesHelper.getInstace().getValue("areaId"));
        builder.put("sortType", mSort);
        builder.put("nowPage", currentPageId + "");
        builder.put("pageSize", "10");
        builder.request(new RequestCallbackV3<DoctorForRegisterEntity>() {

            @NonNull
            @Override
            public Class<DoctorForRegisterEntity> getClazz() {
                return DoctorForRegisterEntity.class;
            }


            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull DoctorForRegisterEntity entity) {
                if (getActivity() == null) {//界面可能已经销毁
                    return;
                }
                // Success status, the activity status, and the end of any pull gesture are applied
                // before the rows are handled.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                guaHaoSearchResultActivity.setStatus(3);
                pullDone();
                // The date row is shown by default and hidden below only for an empty first result
                // with isHideMenu still true.
                ll_date.setVisibility(View.VISIBLE);
                // A non-empty page stores its paging info, is appended by showData, and clears
                // isHideMenu for good.
                if (entity != null && !entity.content.doctorInfos.isEmpty()) {
                    isEmpty = false;
                    mPageInfo = entity.content.pageInfo;
                    showData(entity.content.doctorInfos);
                    isHideMenu = false;
                } else {
                    // An empty page after the first changes nothing: earlier rows stay and the
                    // page counter is not advanced.
                    if (isFirstPage()) {
                        foot_view.setVisibility(View.GONE);
                        // With no data ever loaded, the message names the selected city from
                        // preferences and the keyword; once data has loaded, the empty result is
                        // blamed on the filters and the menu stays visible.
                        if (isHideMenu) {
                            ll_date.setVisibility(View.GONE);
                            emptyBean.emptyDesc = SharedPreferencesHelper.getInstace().getValue("selectedCity") + "范围内没有搜到" + "“" + key + "”相关的医生,换个关键词再试试吧";
                        } else {
                            ll_date.setVisibility(View.VISIBLE);
                            emptyBean.emptyDesc = "对不起，暂无符合条件的医生";
                        }
                        emptyBean.isHideMenu = isHideMenu;
                        // The list becomes just the placeholder, and isEmpty then stops onNextPage
                        // from paging.
                        hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
                        hospitalFacultyDiseaseDoctorInfoList.add(emptyBean);
                        setData(hospitalFacultyDiseaseDoctorInfoList);
                        if (isNeedScroll) {
                            listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120.0F));

                        } else {
                            toTopRequetFocus();
                        }
                        isEmpty = true;
                    }
                }

            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                pullDone();
                ToastUtil.longShow(message);
            }

        });
    }

    /**
     * Called only with a non-empty list from a successful request.
     */
    private void showData(List<DoctorForRegisterEntity.DoctorEntity> doctorForRegisterEntityList) {

        // A first page starts a fresh list and scrolls as isNeedScroll says; later pages append to
        // the list created here.
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList);
            if (isNeedScroll) {
                listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120.0F));
            } else {
                toTopRequetFocus();
            }
        }

        hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
        updata();
        // On the first page the footer fills any gap so rows plus footer reach the screen height
        // below the header. Example: screen 1920 px, header 639 px, rows 800 px gives a 481 px
        // footer; with rows over 1281 px the footer is hidden.
        if (isFirstPage() && DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(headerHeight) > getTotalHeightofListView(getmPullListView().getRefreshableView())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foot_view
                    .getLayoutParams();
            params.height = DensityUtils.getScreenHeight(getActivity())
                    - Eutils.dip2px(headerHeight) - getTotalHeightofListView(getmPullListView().getRefreshableView());
            foot_view.setLayoutParams(params);
            foot_view.setVisibility(View.VISIBLE);
        } else {
            foot_view.setVisibility(View.GONE);
        }
        // Advanced only after a page is shown, so a failed or empty request asks for the same page
        // again.
        currentPageId++;
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            isNeedScroll = false;
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    /**
     * Page-1 reload that scrolls position 1 to 120 dp from the top; used after a date change.
     */
    public void updateUI() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            isNeedScroll = true;
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    @Override
    protected void onNextPage() {
        // Checked in order: placeholder shown, last page reached, offline; only then is the
        // already advanced page requested.
        if (isEmpty) {
            pullDone();
        } else if (noData()) {
            ToastUtil.longShow("没有更多医生了");
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    private boolean noData() {
        // Example: page "3" and totalPage "3" are equal by equals, so there is no next page; null
        // info also counts as no more data.
        return mPageInfo == null ? true : mPageInfo.page.equals(mPageInfo.totalPage);
    }

    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            isNeedScroll = false;
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so the data index is position - 1; out-of-range positions and
        // the placeholder row open nothing.
        if (position > 0 && position <= hospitalFacultyDiseaseDoctorInfoList.size()
                && hospitalFacultyDiseaseDoctorInfoList.get(position - 1).isEmpty != 1) {
            DoctorOutpatientInfoActivity.start(getActivity(), hospitalFacultyDiseaseDoctorInfoList.get(position - 1).doctorId);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.view_search_guahao_doctor_header;
    }

    @Override
    protected void onInitHeader(View headerView) {
        // Binds the header views; fields found here are used by the scroll listener, the date
        // methods and setPointStatus.
        ll_date = headerView.findViewById(R.id.ll_date);
        tv_no_limit = (TextView) headerView.findViewById(R.id.tv_no_limit);
        hsv = (SyncHorizontalScrollView) headerView.findViewById(R.id.hsv);
        ll_date_content = (LinearLayout) headerView.findViewById(R.id.ll_date_content);
        // The no-limit entry starts in the highlighted style, matching mSelectedPosition = -1.
        tv_no_limit.setTextSize(15);
        tv_no_limit.getPaint().setFakeBoldText(true);
        tv_no_limit.setTextColor(getActivity().getResources().getColor(R.color.color_46a0f0));
        tv_no_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when a date is selected; the local header and the activity are both
                // updated to the same no-limit state.
                if (mSelectedPosition != -1) {
                    mSelectedPosition = -1;
                    setDateOnClick(-1);
                    guaHaoSearchResultActivity.setDateOnClick(-1);
                }
            }
        });

        // 医院
        View rl_hospital = headerView.findViewById(R.id.rl_hospital);
        tv_hospital = (TextView) headerView.findViewById(R.id.tv_hospital);
        ImageView ivHospital = (ImageView) headerView.findViewById(R.id.iv_hospital);
        // 分割线
        View line = headerView.findViewById(R.id.line_menu);

        // 筛选
        View rl_filter = headerView.findViewById(R.id.rl_filter);
        TextView tvFilter = (TextView) headerView.findViewById(R.id.tv_filter);
        ImageView ivFilter = (ImageView) headerView.findViewById(R.id.iv_filter);
        iv_red_point = (ImageView) headerView.findViewById(R.id.iv_red_point);

        // 排序
        View rl_sort = headerView.findViewById(R.id.rl_sort);
        tv_sort = (TextView) headerView.findViewById(R.id.tv_sort);
        ImageView ivSort = (ImageView) headerView.findViewById(R.id.iv_sort);

        // Filter and sort clicks are handled by this fragment's onClick.
        rl_filter.setOnClickListener(this);
        rl_sort.setOnClickListener(this);
        headerHeight = 213;

        // This header shows the doctor tab as selected and the hospital tab as unselected.
        headerView.findViewById(R.id.rl_tab_doctor).setSelected(true);
        TextView tv_tab_doctor = (TextView) headerView.findViewById(R.id.tv_tab_doctor);
        tv_tab_doctor.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
        View rl_tab_hospital = headerView.findViewById(R.id.rl_tab_hospital);
        rl_tab_hospital.setSelected(false);
        TextView tv_tab_hospital = (TextView) headerView.findViewById(R.id.tv_tab_hospital);
        tv_tab_hospital.setTextColor(getResources().getColor(R.color.color_text_323232));
        // Switching to hospitals is done by the activity; the sort options loaded here are handed
        // to it again.
        rl_tab_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guaHaoSearchResultActivity.setHospitalVisible();
                guaHaoSearchResultActivity.setSortData(orderByList);
            }
        });
        // The hospital menu entry and its divider are hidden in this header.
        rl_hospital.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

    }

    public void setPointStatus(boolean hide) {
        // INVISIBLE keeps the dot's space in the layout, so the filter label doesn't shift.
        if (hide) {
            iv_red_point.setVisibility(View.INVISIBLE);
        } else {
            iv_red_point.setVisibility(View.VISIBLE);
        }
    }

    public void setSortText(String value) {
        tv_sort.setText(value);
    }

    public void setDateData(ArrayList<FiltersDataEntity.TimeItem> timeItemArrayList) {
        // Rebuilds the date row from scratch, one item per time entry in list order, all in the
        // unselected style.
        ll_date_content.removeAllViews();


        for (int i = 0; i < timeItemArrayList.size(); i++) {

            View item = View.inflate(getActivity(), R.layout.item_guahao_date, null);
            TextView tv_date = (TextView) item.findViewById(R.id.tv_date);
            tv_date.setText(timeItemArrayList.get(i).date + "\n" + timeItemArrayList.get(i).week);
            // Copy of i for the click listener; each item reports its own index.
            int selected = i;
            tv_date.setTextSize(14);
            tv_date.getPaint().setFakeBoldText(false);
            tv_date.setTextColor(getActivity().getResources().getColor(R.color.color_text_323232));
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already selected date does nothing; otherwise the local row and
                    // the activity's row are both updated to the same index.
                    if (mSelectedPosition != selected) {
                        mSelectedPosition = selected;
                        setDateOnClick(selected);
                        guaHaoSearchResultActivity.setDateOnClick(selected);
                    }
                }
            });
            ll_date_content.addView(item);
        }
        // Gives the activity this row's scroll view; setHorizontalScrollView is the matching call
        // in the other direction.
        guaHaoSearchResultActivity.setHorizontalScrollView(hsv);
    }

    public void setHorizontalScrollView(View view) {
        // Links hsv to the given view through SyncHorizontalScrollView.
        hsv.setScrollView(view);
    }

    /**
     * Applies a date choice: position is an index into times or -1 for no limit, and it must match
     * mSelectedPosition, which drives the highlight.
     */
    public void setDateOnClick(int position) {
        listView.smoothScrollToPosition(1);
        listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(120.0F));
        // Expects ll_date_content to hold one child per entry in times, as setDateData builds it.
        for (int j = 0; j < times.size(); j++) {
            TextView tv_date = (TextView) ll_date_content.getChildAt(j).findViewById(R.id.tv_date);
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
            // Example: tapping the second date passes 1 and sends times.get(1).date as the date
            // filter.
            date = times.get(position).date;
        }
        // updateUI repeats the reset and reloads page 1 with isNeedScroll set, or only shows a
        // toast when offline.
        resetParams();
        updateUI();
    }

    @Override
    public void onClick(View view) {
        // Jumps the list at once so position 1 sits 120 dp from the top before the activity opens
        // its filter or sort menu.
        listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(120.0F));
        switch (view.getId()) {
            case R.id.rl_filter:
                // The activity call is posted on this thread's looper and runs after a 10 ms
                // delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guaHaoSearchResultActivity.selectedFilter();
                    }
                }, 10);
                break;
            case R.id.rl_sort:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guaHaoSearchResultActivity.selectedSort();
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
    protected void onInitFooter(View view) {
        foot_view = view.findViewById(R.id.foot_view);

    }

    /**
     * Sums the natural heights of the rows between the first and last adapter positions; with no
     * adapter the total is 0.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Example: an adapter count of 12 measures positions 1 to 10, skipping position 0 and
        // position 11.
        for (int i = 1; i < mAdapter.getCount() - 1; i++) {
            View mView = mAdapter.getView(i, null, listView);
            // UNSPECIFIED specs let each freshly built row report its full height, independent of
            // the list's size.
            mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }



}

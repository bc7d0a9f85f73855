/*
 * Shows the hospital results of a keyword search as a paged pull-to-refresh list, with a header
 * that holds the doctor and hospital tabs and a sort row. init reads the keyword from the host
 * activity's intent, then requests both the sort options and the first page. setSearchData,
 * onFresh and onRefresh reset to page 1 and request again; onNextPage asks for a further page only
 * when the last page info shows more. A non-empty page is appended by showData, which advances
 * currentPageId, while an empty first page replaces the list with one placeholder entry. The
 * fragment casts its host to GuaHaoSearchResultActivity and calls it to show or hide a pinned sort
 * menu and to pass it the sort options.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuaHaoSearchResultActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalEmptyForSearchAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuaHaoSearchHospitalEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchHospitalFiltersDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索再使用场景下的结果(医院列表)
 */
public class HospitalForSearchFragment extends AbsBaseDragListFragment implements View.OnClickListener {
    /**
     * View type values returned by getAbsItemViewType; getAbsViewTypeCount returns 2 to cover
     * both.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private List<HospitalInfoEntity> hospitalFacultyDiseaseDoctorInfoList;
    /**
     * Set true once the first page came back empty, so onNextPage only ends the pull instead of
     * requesting.
     */
    private boolean isEmpty;
    private String key;
    /**
     * 1-based page number sent as nowPage; showData raises it after each non-empty page and
     * resetParams puts it back to 1.
     */
    private int currentPageId = 1;
    /**
     * Single placeholder row; init sets its isEmpty flag to 1, so the adapter draws it with the
     * empty item and onItemClick ignores it.
     */
    private HospitalInfoEntity emptyBean = new HospitalInfoEntity();
    private GuaHaoSearchResultActivity guaHaoSearchResultActivity;
    private View foot_view;
    private int titleHeight;
    private View layoutFilter;
    private String mSort = "";
    private TextView tvSort;
    /**
     * True only after setSearchData (a sort change); both refresh paths clear it, which decides
     * whether a new first page scrolls past the header or goes to the top.
     */
    private boolean isNeedScroll;
    /**
     * Starts true and turns false once any page has results, so an empty first page hides the
     * filter row only if nothing was ever found.
     */
    private boolean isHideMenu = true;// 隐藏Menu
    /**
     * Page info from the last non-empty response; null means noData reports no further pages.
     */
    private GuaHaoSearchHospitalEntity.PageInfo mPageInfo;
    /**
     * Sort options handed to the activity on a sort click; stays an empty list unless
     * getFilterData receives non-empty content.
     */
    private ArrayList<FilterListEntity> orderByList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    protected int getAbsItemViewType(int position) {
        // Position indexes the data list directly, and every entry is cast to HospitalInfoEntity.
        HospitalInfoEntity bean = (HospitalInfoEntity) getData().get(position);
        return bean.isEmpty != 1 ? TYPE_DATA : TYPE_EMPTY;
    }

    protected int getAbsViewTypeCount() {
        return 2;
    }

    protected AbsAdapterItem getAbsAdapterItem(int type) {
        return type == TYPE_EMPTY ? new HospitalEmptyForSearchAdapterItem(getActivity()) : new
                HospitalRegisterAdapterItem();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The keyword must be read before the list request, which sends it as keyName.
        key = getActivity().getIntent().getStringExtra("key");
        getFilterData();
        getHospitalFacultyDiseaseDoctorList();
        // The host must be GuaHaoSearchResultActivity, or this cast throws ClassCastException.
        guaHaoSearchResultActivity = (GuaHaoSearchResultActivity) getActivity();
        emptyBean.isEmpty = 1;
    }

    int[] lineLocation;
    int[] menuLocation;
    PullToRefreshListView listView;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Reused buffers for getLocationOnScreen, so onScroll allocates nothing per call.
        lineLocation = new int[2];
        menuLocation = new int[2];
        listView = (PullToRefreshListView) contentView;

        ((PullToRefreshListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares screen Y of the activity's line with the header's filter row: line at
                // 300 and row at 420 hides the pinned menu; row scrolled to 280 shows it. Skipped
                // when the row is GONE after an empty search.
                if (layoutFilter.getVisibility() == View.VISIBLE) {
                    layoutFilter.getLocationOnScreen(menuLocation);
                    guaHaoSearchResultActivity.getLine().getLocationOnScreen(lineLocation);
                    if (lineLocation[1] < menuLocation[1]) {
                        guaHaoSearchResultActivity.setHospitalMenuVisible(false);
                    } else {
                        guaHaoSearchResultActivity.setHospitalMenuVisible(true);
                    }
                }

            }
        });
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    //接受父类传递过来数据的变化
    public void setSearchData(String sort) {
        // Makes the coming first page scroll to keep the sort row in view instead of jumping to
        // the top.
        isNeedScroll = true;
        mSort = sort;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * Clearing the page info makes noData true until the next response arrives, so onNextPage does
     * not request during a reload.
     */
    private void resetParams() {
        currentPageId = 1;
        mPageInfo = null;
    }

    private void getFilterData() {
        // A failure here puts the fragment in the error state; success only stores the options and
        // leaves the status untouched.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_getSearchSelectItem");
        builder.put("type", "hospital");
        builder.request(new RequestCallbackV3<SearchHospitalFiltersDataEntity>() {

            @NonNull
            @Override
            public Class<SearchHospitalFiltersDataEntity> getClazz() {
                return SearchHospitalFiltersDataEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull SearchHospitalFiltersDataEntity entity) {
                if (getActivity() == null) return;
                // Null or empty content keeps the previous options.
                if (entity.content != null && entity.content.size() != 0) {
                    orderByList = entity.content;// 填充排序信息
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(message);
            }
        });
    }

    /**
     * Requests page currentPageId with 10 rows, the keyword, the stored areaId and the current
     * sort, which is an empty string until setSearchData sets one.
     */
    private void getHospitalFacultyDiseaseDoctorList() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("datastatistic_searchHospitalList4keyName");
        builder.put("nowPage", currentPageId + "");
        builder.put("pageSize", "10");
        builder.put("keyName", key);
        builder.put("areaId", SharedPreferencesHelper.getInstace().getValue("areaId"));
        builder.put("sortType", mSort);
        builder.request(new RequestCallbackV3<GuaHaoSearchHospitalEntity>() {

            @Override
            public void onSuccess(APIRequest request, GuaHaoSearchHospitalEntity entity) {
                // A response arriving after the activity is gone or finishing is dropped without
                // touching the views.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // A null content clears the pull indicator and shows the failure status before
                // returning.
                if (entity.content == null) {
                    pullDone();
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                pullDone();
                if (entity.content.hospitalList != null && !entity.content.hospitalList.isEmpty()) {
                    // A non-empty page clears the empty flag, keeps its page info for noData and
                    // is appended by showData.
                    isEmpty = false;
                    mPageInfo = entity.content.pageInfo;
                    showData(entity.content.hospitalList);
                    isHideMenu = false;
                } else if (currentPageId == 1) {
                    foot_view.setVisibility(View.GONE);
                    // 从未加载到结果时隐藏筛选栏
                    if (isHideMenu) {
                        layoutFilter.setVisibility(View.GONE);
                        emptyBean.emptyDesc = SharedPreferencesHelper.getInstace().getValue
                                ("selectedCity") + "范围内没有搜到“" + key + "”相关的医院,换个关键词再试试吧";
                    } else {
                        layoutFilter.setVisibility(View.VISIBLE);
                        emptyBean.emptyDesc = "对不起，暂无符合条件的医院";
                    }
                    // Replaces the list with one holding only the placeholder; isEmpty set at the
                    // end then stops onNextPage from requesting.
                    hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
                    hospitalFacultyDiseaseDoctorInfoList.add(emptyBean);
                    setData(hospitalFacultyDiseaseDoctorInfoList);
                    if (isNeedScroll) {
                        // Position 1 skips the header so the filter row stays pinned after a sort
                        // change; this offset is the dip-converted 50, as used in
                        // showData.
                        listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(50));// 点击排序listView需要滚动
                    } else {
                        toTopRequetFocus();
                    }

                    isEmpty = true;
                }

            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                pullDone();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(message);
            }

            @Override
            public Class<GuaHaoSearchHospitalEntity> getClazz() {
                return GuaHaoSearchHospitalEntity.class;
            }
        });
    }

    private void showData(List<HospitalInfoEntity> doctorForRegisterEntityList) {
        // On the first page a new list is given to setData before rows are added; addAll then
        // fills that same list object and updata is called.
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList);
            if (isNeedScroll) {
                listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(50));
            } else {
                toTopRequetFocus();
            }

        }
        hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
        updata();
        // On the first page, if the usable screen (height minus status bar) exceeds the measured
        // rows, the footer gets the difference: 1920 - 60 - 1200 gives a 660px footer, so the
        // content fills the screen. Otherwise the footer is hidden.
        if (isFirstPage() && (DensityUtils.getScreenHeight(getActivity()) - Eutils.getStatusBarHeight(getActivity())) >
                getTotalHeightofListView(getmPullListView().getRefreshableView())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foot_view.getLayoutParams();
            params.height = (DensityUtils.getScreenHeight(getActivity()) - Eutils.getStatusBarHeight(getActivity()) -
                    getTotalHeightofListView(getmPullListView().getRefreshableView()));
            foot_view.setLayoutParams(params);
            foot_view.setVisibility(View.VISIBLE);
        } else {
            foot_view.setVisibility(View.GONE);
        }

        // Raised only after isFirstPage was checked above, so the next request asks for the
        // following page.
        currentPageId++;
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        // Same reload as onRefresh, but without switching the fragment to the loading status.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            isNeedScroll = false;
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    @Override
    protected void onNextPage() {
        // Checked in order: an empty search, then no further pages, then no network; each of these
        // only ends the pull.
        if (isEmpty) {// 为空处理
            pullDone();
        } else if (noData()) {
            ToastUtil.longShow("没有更多医院了");
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    private boolean noData() {
        // No page info means nothing is known beyond the current rows, so loading more is refused.
        if (mPageInfo == null) {
            return true;
        }
        // page and totalPage are compared with equals, so page 3 of 3 means no more pages.
        return mPageInfo.page.equals(mPageInfo.totalPage);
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
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Passes the click arguments to MobileDispatcher.monitorListener before handling the
        // click.
        List<Object> params = new ArrayList<>();
        params.add(parent);
        params.add(view);
        params.add(position);
        params.add(id);
        MobileDispatcher.monitorListener(params, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalForSearchFragment", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

        // Position 0 is the header, so position p maps to index p - 1; the guard also rejects
        // positions past the data and the placeholder row.
        if (position <= 0 || position > hospitalFacultyDiseaseDoctorInfoList.size() || hospitalFacultyDiseaseDoctorInfoList.get(position - 1).isEmpty == 1) {
            return;
        }
        GuahaoSectionActivity.startActivity(getActivity(), hospitalFacultyDiseaseDoctorInfoList.get(position - 1)
                .hospitalId);
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.view_guahao_search_header_hospital;
    }

    @Override
    protected void onInitHeader(View headerView) {
        // Must be set here before any scroll, since onScroll reads layoutFilter without a null
        // check.
        layoutFilter = headerView.findViewById(R.id.layoutFilter);
        titleHeight = 143;
        View rl_tab_doctor = headerView.findViewById(R.id.rl_tab_doctor);
        // Marks the hospital tab as the selected one with white text and the doctor tab as
        // unselected.
        rl_tab_doctor.setSelected(false);
        TextView tv_tab_doctor = (TextView) headerView.findViewById(R.id.tv_tab_doctor);
        tv_tab_doctor.setTextColor(getResources().getColor(R.color.color_text_323232));

        View rl_tab_hospital = headerView.findViewById(R.id.rl_tab_hospital);
        rl_tab_hospital.setSelected(true);

        TextView tv_tab_hospital = (TextView) headerView.findViewById(R.id.tv_tab_hospital);
        tv_tab_hospital.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));

        rl_tab_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> params = new ArrayList<>();
                params.add(view);
                MobileDispatcher.monitorListener(params, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalForSearchFragment$4", "onClick", "onClick(Landroid/view/View;)V");

                // The doctor tab only asks the activity to switch; this fragment's list is left
                // unchanged.
                guaHaoSearchResultActivity.setDoctorVisible();
            }
        });
        tvSort = (TextView) headerView.findViewById(R.id.tv_sort);
        // The sort row is routed to this fragment's onClick.
        headerView.findViewById(R.id.rl_sort).setOnClickListener(this);
    }


    public void setSortText(String value) {
        // Requires onInitHeader to have run first, since tvSort is only found there.
        tvSort.setText(value);
    }


    @Override
    public void onClick(View view) {
        List<Object> params = new ArrayList<>();
        params.add(view);
        MobileDispatcher.monitorListener(params, "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalForSearchFragment", "onClick", "onClick(Landroid/view/View;)V");
        // Every click routed here first jumps the list to row 1 at 50dp from the top, moving the
        // header tabs out of view.
        listView.getRefreshableView().setSelectionFromTop(1, Eutils.dip2px(50));
        switch (view.getId()) {
            case R.id.rl_sort: // 排序
                // The activity's sort menu and options are applied 10ms later, from a Runnable
                // posted to a Handler on the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        guaHaoSearchResultActivity.selectedSort();
                        guaHaoSearchResultActivity.setSortData(orderByList);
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

    @Override
    protected void onInitFooter(View view) {
        // foot_view is the spacer that showData resizes or hides.
        foot_view = view.findViewById(R.id.foot_view);

    }

    /**
     * Sums heights of adapter positions 1 to count - 2, skipping the first and last; a count of 5
     * measures positions 1, 2 and 3. Returns 0 with no adapter or with two rows or fewer.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 1; i < mAdapter
                .getCount() - 1; i++) {
            // Each row is built new with no recycled view and measured without limits, so its
            // natural height counts even if it is off screen.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

}

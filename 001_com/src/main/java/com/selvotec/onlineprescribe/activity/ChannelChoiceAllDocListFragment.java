/*
 * A paged, pull-to-refresh list of doctors from a search API, filtered by faculty, sort and area,
 * where each row opens a consultation screen. Requests go through getSearchList, which sends
 * GetSearchListApi for mCurrentPage. Its onSuccess records whether there are more pages and hands
 * the result to initView, which replaces or appends rows, sets the loading, empty, content or
 * error status and passes the faculty list to the caller's callback. mCurrentPage is moved ahead
 * before a later-page request and moved back when the network is missing, the request fails or the
 * page comes back empty, so the next attempt asks for the same page. getSearchData sets new
 * filters from outside; onRefresh, onFresh and onNextPage reuse the stored ones.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.onlineprescribe.adapter.SearchAllDocResultAdapterItem;
import com.selvotec.onlineprescribe.api.GetSearchListApi;
import com.selvotec.onlineprescribe.callback.GetColumnDataCallback;
import com.selvotec.onlineprescribe.entity.SerachResultEntity;

/**
 * 全部结果
 *
 */
public class ChannelChoiceAllDocListFragment extends AbsBaseDragListFragment {

    /**
     * Stays empty until getSearchData supplies a faculty; every request sends the current value.
     */
    private String mFacultyId = "";
    /**
     * 1-based page of the last request: reset to FIRST_PAGE on reloads and filter changes,
     * incremented by onNextPage.
     */
    private int mCurrentPage;

    // 分页查询 每一次查询多少条数据
    private final int PAGE_SIZE = 10;

    // 分页查询 第一页的标识
    private final int FIRST_PAGE = 1;

    // 医生列表展示科室数据标识
    private final int SHOW_FACULTY = 1;

    // 医生列表不展示科室数据标识
    private final int HIDE_FACULTY = 0;

    // 默认的标识
    private String mSort = "1";
    private String mArea = "";

    private TextView mTvSelectAddress;
    private boolean isMore = false;// 总页数是否大于1

    /**
     * Set only by getSearchData; until then initView has no one to pass the faculty list to.
     */
    private GetColumnDataCallback getColumnDataCallback;

    // 最近点击的医生信息，暂未读取
    private String mDocName = "";
    private String mDocId = "";

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchAllDocResultAdapterItem(getActivity());
    }



    /**
     * 如果出错了，显示的页面根据需求，可以不同，这边需要重写
     */
    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    /**
     * listview 头部自定义布局资源,没有则返回0
     */
    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    /**
     * listview 尾部自定义布局资源,没有则返回0
     */
    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * 初始化，去掉 listview 分割线
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        UtilLog.d("init: ct==" + System.currentTimeMillis());
        // Registers for bus events so onEvent can receive IBaseEvent posts.
        openEventBus();

        setDivider(null);

        mTvSelectAddress = (TextView) getActivity().findViewById(
                R.id.tv_select_address);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_doc_list_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFragmentResume() {
        isCreaded = true;
        super.onFragmentResume();
    }

    /**
     * 获取网络数据
     *
     */
    private void initData() {

        // Without a network the error page is shown and no request is made. This initial load is
        // the only path that asks for faculty data with SHOW_FACULTY; every other path sends
        // HIDE_FACULTY.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // The status codes FRAGMENT_STATUS_LOADING to FRAGMENT_STATUS_ERROR are used here as loading, empty, content and error,
            // as initView and onError show.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            this.mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, SHOW_FACULTY, mSort, mArea);
        }
    }

    /**
     * The filters and callback are stored before the request, so later pages and pull refreshes
     * reuse them; the list restarts from page one.
     */
    public void getSearchData(String facultyId, String sortid,
                              String addressid, GetColumnDataCallback getColumnDataCallback) {
        this.getColumnDataCallback = getColumnDataCallback;
        this.mFacultyId = facultyId;
        this.mSort = sortid;
        this.mArea = addressid;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            this.mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, HIDE_FACULTY, sortid, addressid);
        }
    }

    private void initView(SerachResultEntity serachResultEntity) {
        // The pull indicator is stopped first on every response, empty or not.
        pullDone();

        if ((serachResultEntity == null) || (serachResultEntity.content == null)
                || (serachResultEntity.content.doctorList.size() == 0)) {
            UtilLog.d("initView: serachResultEntity is null or have not data");
            // An empty first page shows the empty layout. An empty later page, say page 3, rolls
            // mCurrentPage back to 2 so the next pull asks for page 3 again, and shows a
            // no-more-data toast while the current rows stay.
            if (mCurrentPage == FIRST_PAGE) {
                // 当前加载第一页，网络返回空，直接展示空页面
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // 到最后一页，给出提示
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        } else {
            // Page one replaces the rows and scrolls to the top; later pages are appended only
            // when isMore says there is more than one page in total.
            if (mCurrentPage == FIRST_PAGE) {
                setData(serachResultEntity.content.doctorList);
                toTop();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                if (isMore) {
                    addData(serachResultEntity.content.doctorList);
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        // The faculty list goes to the callback whenever content is present, even when the doctor
        // list is empty.
        if (serachResultEntity != null && serachResultEntity.content != null
                && this.getColumnDataCallback != null) {
            this.getColumnDataCallback
                    .getColumnData(serachResultEntity.content.facultyList);
        }
    }

    private void getSearchList(int pageId, int isFaculty, String sort,
                               String area) {

        // onFresh and onNextPage reach this check directly; offline it only stops the pull
        // indicator and undoes the page step without changing the status, so the rows on screen
        // stay.
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            if (mCurrentPage > FIRST_PAGE) {
                mCurrentPage--;
            }
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {

            HelperFactory
                    .getInstance()
                    .getAPIHelper()
                    .putAPI(
                            new GetSearchListApi(
                                    new GetSearchListApi.GetSearchListAPIRequest(
                                            mFacultyId, String.valueOf(pageId),
                                            String.valueOf(PAGE_SIZE),
                                            String.valueOf(isFaculty), sort,
                                            area) {
                                    },
                                    new GetSearchListApi.GetSearchListAPIRespone() {
                                        @Override
                                        public void onSuccess(
                                                SerachResultEntity serachResultEntity) {
                                            // 通过总页码是否大于1来确定是否有更多数据
                                            if (serachResultEntity != null
                                                    && serachResultEntity.content != null
                                                    && serachResultEntity.content.pageInfo != null) {
                                                if (Integer
                                                        .parseInt(serachResultEntity.content.pageInfo
                                                                .getPages()) > 1) {
                                                    isMore = true;
                                                } else {
                                                    isMore = false;
                                                }
                                            }
                                            initView(serachResultEntity);
                                        }

                                        @Override
                                        public void onError(int errorCode,
                                                            String msg) {
                                            // A failed request undoes the page step as the offline
                                            // path does, but also runs the base error handling and
                                            // switches to the error layout even if earlier pages
                                            // were showing.
                                            pullDone();
                                            if (mCurrentPage > FIRST_PAGE) {
                                                mCurrentPage--;
                                            }
                                            defaultErrorHandle(errorCode, msg);
                                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                                        }
                                    }));
        }
    }

    /**
     * 下拉刷新数据
     *
     */
    @Override
    protected void onFresh() {
        // Pull-to-refresh restarts from page one with the stored filters and without faculty data.
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
    }

    /**
     * EventBus 事件回调，仅打印日志
     */
    public void onEvent(IBaseEvent uploadEvent) {
        UtilLog.d("ct==" + System.currentTimeMillis());
    }

    /**
     * 加载下一页数据
     *
     */
    @Override
    protected void onNextPage() {
        // The page is incremented before the request; the offline, error and empty branches
        // decrement it again.
        ++mCurrentPage;
        getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
    }

    /**
     * 刷新数据
     *
     */
    @Override
    protected void onRefresh() {
        initData();
    }

    /**
     * 医生list点击监听回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "dermatolog_list_click");
        // The clicked position indexes the base list data directly; the name and id are kept in
        // fields, and the same id and name open DiagnoseNewActivity.
        SerachResultEntity.doctorContent doctorInfo = ((SerachResultEntity.doctorContent) (getData()
                .get(position)));
        mDocName = doctorInfo.getName();
        mDocId = doctorInfo.getDoctorId();
        DiagnoseNewActivity.startActivity(getActivity(),doctorInfo.getDoctorId(), doctorInfo.getName());
    }

}

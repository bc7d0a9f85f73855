/*
 * Loads a paged list of search results for a keyword into the base drag list, and opens
 * TelOrderBookActivity when a result row is tapped. getSearchData, initData, onFresh and
 * onNextPage all end in getSearchList. getSearchList checks the network, then queues a
 * GetSearchListApi request with the stored key and system, the page, a page size of 10, the
 * faculty flag, the sort and the area. The response goes to initView, which replaces the list for
 * page 1 and appends to it for later pages. mCurrentPage is shared state: it is raised before a
 * next-page request and lowered again when that page is empty, offline or fails.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.SearchYiZhenDocResultAdapterItem;
import com.selvotec.biz.yizhen.api.GetSearchListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

public class SearchResultListFragment extends AbsBaseDragListFragment {

    /**
     * Together with MSystem, holds the values last given to getSearchData; next pages and
     * refreshes send them again.
     */
    private String mKey = "";
    private String MSystem = "";

    private int mCurrentPage;
    private final int FIRST_PAGE = 1;//默认分页页面的数据从1开始
    private final int PAGE_SIZE = 10;//默认分页页面的数据量

    //hideFaculty
    private final int SHOW_FACULTY = 1;//有科室
    /**
     * The calls shown here only ever send HIDE_FACULTY.
     */
    private final int HIDE_FACULTY = 0;//无科室
    /**
     * sort 排序方式
     */
    private String mSort = "1";
    /**
     * Like mSort, this is sent unchanged with every request, and nothing shown changes it.
     */
    private String mArea = "";

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchYiZhenDocResultAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        UtilLog.d("init: ct==" + System.currentTimeMillis());
        openEventBus();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.bas_fragment_yizhen_search_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilLog.d("onResume: ct==" + System.currentTimeMillis());
    }

    @Override
    public void onFragmentResume() {
        // Sets the base class flag isCreaded before the base resume logic runs.
        isCreaded = true;
        super.onFragmentResume();
    }


    /**
     * 按关键词获取搜索列表
     */
    public void getSearchData(String key, String system) {
        // The key is stored before anything else, so later pages and refreshes ask for the same
        // keyword; a new search always starts again at page 1.
        mKey = key;
        MSystem = system;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
        }
    }

    /**
     * 重新获取第一页搜索列表
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
        }
    }

    /**
     * 查询医生列表并进行处理
     *
     * @param serachResultEntity 请求返回的Entity
     */
    private void initView(SerachResultEntity serachResultEntity) {
        // Ends any pull animation before the result is checked, whether or not it holds data.
        pullDone();
        // A null entity, null content or an empty doctor list all count as no data.
        if (serachResultEntity == null || serachResultEntity.content == null || serachResultEntity.content.doctorContent.size() == 0) {
            UtilLog.d("initView: myDoctorEntity is null or have not data");
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // When a later page comes back empty, the counter steps back to the last page that
                // had data: if page 3 is empty, mCurrentPage returns to 2 and the next pull asks
                // for 3 again.
                mCurrentPage--;
                ToastUtil.longShow("没有更多数据了");
            }
        } else {
            if (mCurrentPage == FIRST_PAGE) {
                // Page 1 replaces the adapter data, which is what clears the results of an earlier
                // search.
                setData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                //多次请求追加数据
                addData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    /**
     * The mSort and mArea parameters hide the fields of the same name; every caller passes those
     * fields in.
     */
    private void getSearchList(int pageId, int hideFaculty, String mSort, String mArea) {
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            // Page 1 is never stepped back, so the counter stays at 1 or above.
            if (mCurrentPage > FIRST_PAGE) {
                mCurrentPage--;
            }
            ToastUtil.longShow(R.string.no_internet);
        } else {
            UtilLog.d("getSearchList: pageId==" + mCurrentPage);
            HelperFactory.getInstance().getAPIHelper().
                    putAPI(new GetSearchListApi(new GetSearchListApi.GetSearchListAPIRequest(mKey, MSystem,
                                    "", "", String.valueOf(pageId),
                                    String.valueOf(PAGE_SIZE), String
                                    .valueOf(hideFaculty), mSort, mArea) {
                            },
                            new GetSearchListApi.GetSearchListAPIRespone() {
                                @Override
                                public void onSuccess(SerachResultEntity serachResultEntity) {
                                    initView(serachResultEntity);
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    // Undoes a next-page advance as in the offline case, then sets
                                    // the error status for any page.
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
     * Pull-to-refresh goes straight to page 1 of the current query, without the loading status and
     * network toast that initData adds up front; getSearchList still checks the network.
     */
    @Override
    protected void onFresh() {
        //下拉刷新调用原始数据  mCurrentPage==1
        mCurrentPage = FIRST_PAGE;
        //默认无科室
        getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
    }

    /**
     * Only logs the time; no event changes the list.
     */
    public void onEvent(IBaseEvent event) {
        UtilLog.d("ct==" + System.currentTimeMillis());
    }

    @Override
    protected void onNextPage() {
        // The page is incremented before the request; it is rolled back when the page comes back
        // empty or cannot be loaded.
        getSearchList(++mCurrentPage, HIDE_FACULTY, mSort, mArea);
    }

    @Override
    protected void onRefresh() {
        // Sets the loading or error status through initData before asking for page 1.
        initData();
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // getData() holds the DoctorContent items stored by initView, so the position picks a
        // result row; its spaceId is passed on with a null and an empty argument.
        SerachResultEntity.DoctorContent doctorInfo = (SerachResultEntity.DoctorContent) getData().get(position);
        TelOrderBookActivity.startActivity(getActivity(), doctorInfo.spaceId,null,"");
    }
}

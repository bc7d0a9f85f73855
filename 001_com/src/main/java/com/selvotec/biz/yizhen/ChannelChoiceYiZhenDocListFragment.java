/*
 * Shows a paged, pull-to-refresh list of doctor search results from GetSearchListApi, with a
 * ChoiceListHeadView banner header above the rows. getSearchData stores the query fields and a
 * callback, then loads page 1. onRefresh loads page 1 with the faculty flag SHOW_FACULTY, and
 * onFresh, onNextPage and getSearchData use HIDE_FACULTY. Every request goes through
 * getSearchList, whose success path runs initView to replace or append rows, show or hide the
 * banner, and hand the faculty list to the callback. mCurrentPage is the state shared by requests
 * and responses: it is advanced before a next-page request and rolled back when that page comes
 * back empty or fails.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.SearchYiZhenDocResultAdapterItem;
import com.selvotec.biz.yizhen.api.GetSearchListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;
import com.selvotec.biz.yizhen.callback.GetColumnDataCallback;

/**
 * 搜索列表fragment
 */
public class ChannelChoiceYiZhenDocListFragment extends AbsBaseDragListFragment {
    /**
     * Query fields set by getSearchData and reused by every later request, including refreshes and
     * next pages.
     */
    private String mKey = "";
    private String MSystem = "";
    private String mFacultyId = "";
    private String mDocTag = "";

    private final int PAGE_SIZE = 10;   // 每一页显示的数量默认为10
    private final int FIRST_PAGE = 1;   // 第一页的页码

    /**
     * Page number of the latest request; initView compares it with FIRST_PAGE to decide between
     * replacing and appending rows.
     */
    private int mCurrentPage ;
    /**
     * Sent as the string "1" or "0" in the request's faculty flag; only initData sends
     * SHOW_FACULTY.
     */
    private final int SHOW_FACULTY = 1;
    private final int HIDE_FACULTY = 0;

    /**
     * Sort and area go into every request as they are; nothing in this class changes them.
     */
    private String mSort = "1";
    private String mArea = "";
    private ChoiceListHeadView mChoiceListHeadView;
    /**
     * Set by getSearchData; initView gives it facultyList after each response that has content.
     */
    private GetColumnDataCallback getColumnDataCallback;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchYiZhenDocResultAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UtilLog.d("init: ct==" + System.currentTimeMillis());
        openEventBus();
        setDivider(null);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_doc_list_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilLog.d("onResume: ct==" + System.currentTimeMillis());
    }
    @Override
    public void onFragmentResume() {
        isCreaded = true;
        super.onFragmentResume();

    }
    @Override
    protected AbsListHeader getHeader() {
        // The header is kept in a field because initView calls showHead, hideHead and
        // initBannerData on it, so getHeader must run before any response arrives.
        mChoiceListHeadView = new ChoiceListHeadView();
        return mChoiceListHeadView;
    }

    private void initData()
    {
        // When offline, no request is sent and the fragment goes straight to its error state.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        UtilLog.d("initData: ct==" + System.currentTimeMillis());
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage, SHOW_FACULTY,mSort,mArea);
    }

    /**
     * The query fields are stored before the network check, so even when offline a later refresh
     * or next page uses the new key.
     */
    public void getSearchData(String key, String system, String facultyId, String docTag,GetColumnDataCallback callback) {
        getColumnDataCallback = callback;
        mKey = key;
        MSystem = system;
        mFacultyId = facultyId;
        mDocTag = docTag;

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        UtilLog.d("initData: ct==" + System.currentTimeMillis());
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage, HIDE_FACULTY,mSort,mArea);
    }

    private void initView(SerachResultEntity serachResultEntity) {
        pullDone();
        // Covers a missing result, missing content and an empty doctor list. On page 1 the empty
        // layout is shown; on a later page the page number steps back, so after page 3 comes back
        // empty mCurrentPage returns to 2 and the next scroll asks for page 3 again.
        if (serachResultEntity == null || serachResultEntity.content == null || serachResultEntity.content.doctorContent.size() == 0) {
            UtilLog.d("initView: serachResultEntity is null or have not data");
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                --mCurrentPage;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        } else {
            // Page 1 replaces the rows and scrolls to the top; later pages append to the existing
            // rows.
            if (mCurrentPage == FIRST_PAGE)
            {
                setData(serachResultEntity.content.doctorContent);
                updata();
                toTop();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

            }
            else
            {
                addData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            // The banner is checked on every non-empty response, so a later page without banners
            // hides the header again.
            if (serachResultEntity.content.bannerContent != null && serachResultEntity.content.bannerContent.size() > 0) {
                mChoiceListHeadView.showHead();
                mChoiceListHeadView.initBannerData(serachResultEntity.content.bannerContent);
            } else {
                mChoiceListHeadView.hideHead();
            }
        }

        // The callback still runs when the doctor list is empty, as long as content is present.
        if(serachResultEntity != null && serachResultEntity.content != null && getColumnDataCallback != null) {
            getColumnDataCallback.getColumnData(serachResultEntity.content.facultyList);
        }

    }

    /**
     * 根据分页获取接口数据
     *
     * @param pageId 当前页
     * @param hideFaculty 是否存在科室选择器
     */
    private void getSearchList(final int pageId, int hideFaculty,String sort,String area) {

        // The rollback happens only while mCurrentPage still equals the requested page. For
        // example, onNextPage moves 2 to 3, and offline that 3 goes back to 2; a newer request
        // that has already moved the page is not undone.
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            if (pageId > FIRST_PAGE && mCurrentPage == pageId) {
                --mCurrentPage;
            }
            ToastUtil.customRectangleShow(R.string.no_internet);
            return;
        }
        UtilLog.d("getSearchList: pageId==" + mCurrentPage);
        // Every parameter is sent as a string; the page size is always "10".
        GetSearchListApi.GetSearchListAPIRequest apiRequest = new GetSearchListApi.
                GetSearchListAPIRequest(mKey,MSystem,mFacultyId,mDocTag,String.valueOf(pageId), String
                .valueOf(PAGE_SIZE),String.valueOf(hideFaculty),sort,area) {
        };
        // Callbacks for the queued request; both reach initView or the error handling only after
        // the request completes.
        GetSearchListApi.GetSearchListAPIRespone
                respone = new GetSearchListApi.GetSearchListAPIRespone() {

            @Override
            public void onSuccess(SerachResultEntity serachResultEntity) {
                ChannelChoiceYiZhenDocListFragment.this.initView(serachResultEntity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                pullDone();
                // Same rollback as the offline path, and then the whole fragment switches to its
                // error state, even for a later page.
                if (pageId > FIRST_PAGE && mCurrentPage == pageId) {
                    --mCurrentPage;
                }
                defaultErrorHandle(errorCode, msg);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        };
        // Queued on the shared API helper; the result comes back later through the callbacks
        // above.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetSearchListApi(apiRequest, respone));
    }

    @Override
    protected void onFresh() {
        // Reloads page 1 without the loading state that initData sets.
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage, HIDE_FACULTY, mSort, mArea);
    }

    public void onEvent(IBaseEvent event) {
        UtilLog.d("ct==" + System.currentTimeMillis());
    }

    @Override
    protected void onNextPage() {
        // The pre-increment advances mCurrentPage before the request, so initView and the rollback
        // checks see the new page number.
        getSearchList(++mCurrentPage, HIDE_FACULTY,mSort,mArea);
    }

    @Override
    protected void onRefresh() {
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
        // Position 0 is the header row, so data rows are offset by one and getData() is indexed
        // with position - 1.
        if (position < 1) {
            return;
        }
        SerachResultEntity.DoctorContent doctorInfo = (SerachResultEntity.DoctorContent)getData().get(position - 1);
        TelOrderBookActivity.startActivity(getActivity(),doctorInfo.spaceId,null, "");
    }

}

/*
 * Shows a paged, pull-to-refresh list of doctor search results, fetched ten at a time through
 * GetSearchListApi with the stored keyword, system, faculty, tag, sort and area filters. The host
 * calls getSearchData to set the filters and a callback, which starts a page-one load; onRefresh,
 * onFresh and onNextPage reuse the stored filters. Every successful response goes through
 * initView, which replaces or appends rows depending on mCurrentPage, shows or hides the banner
 * header and hands the faculty list to the callback. mCurrentPage moves ahead before a next-page
 * request and steps back when that page fails or comes back empty.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.SearchAllDocResultAdapterItem;
import com.selvotec.biz.yizhen.api.GetSearchListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;
import com.selvotec.biz.yizhen.callback.GetColumnDataCallback;

public class ChannelChoiceAllDocListFragment extends AbsBaseDragListFragment {
    private ChoiceListHeadView mChoiceListHeadView;
    /**
     * Page of the latest request; onNextPage increments it before sending, so during a load it
     * already holds the pending page.
     */
    private int mCurrentPage;
    /**
     * Filter values sent with every request; they stay empty until getSearchData sets them.
     */
    private String mKey = "";
    private String MSystem = "";
    private String mFacultyId = "";
    private String mDocTag = "";
    private final int PAGE_SIZE = 10;
    private final int FIRST_PAGE = 1;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchAllDocResultAdapterItem(getActivity());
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
        UmengUtil.umengOnFragmentResume(this, "UmengPageTelDocList");
    }


    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "UmengPageTelDocList");
    }

    @Override
    public void onFragmentResume() {
        isCreaded = true;
        super.onFragmentResume();
    }

    @Override
    protected AbsListHeader getHeader() {
        // Kept in a field because initView shows, hides and fills this header with no null check.
        mChoiceListHeadView = new ChoiceListHeadView();
        return mChoiceListHeadView;
    }

    /**
     * Values for the hideFaculty request parameter: initData sends 1 and getSearchData sends 0,
     * while onFresh and onNextPage pass a literal 0.
     */
    private final int SHOW_FACULTY = 1;
    private final int HIDE_FACULTY = 0;
    /**
     * Sort defaults to "1" and area to empty until getSearchData replaces them.
     */
    private String mSort="1";
    private String mArea="";

    /**
     * Reached through onRefresh; it reloads page one with the stored filters and SHOW_FACULTY.
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, SHOW_FACULTY,mSort,mArea);
        }
    }

    /**
     * Set by getSearchData; it is given facultyList after any response that has content, even when
     * no doctors came back.
     */
    private GetColumnDataCallback getColumnDataCallback;

    /**
     * All filters are stored before the network check, so a later refresh uses them even if this
     * load fails offline.
     */
    public void getSearchData(String key, String system, String facultyId, String sortid, String addressid, String docTag,GetColumnDataCallback callback) {
        getColumnDataCallback = callback;
        mKey = key;
        MSystem = system;
        mFacultyId = facultyId;
        mDocTag = docTag;
        mSort = sortid;
        mArea =addressid;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            UtilLog.d("initData: ct==" + System.currentTimeMillis());
            mCurrentPage = FIRST_PAGE;
            getSearchList(mCurrentPage, HIDE_FACULTY,sortid,addressid);
        }
    }


    private void initView(SerachResultEntity serachResultEntity) {
        // Ends any pull or load-more indicator first, whatever the result.
        pullDone();
        // Rows and banners are updated only when at least one doctor came back; an empty result
        // leaves the header as it was.
        if (serachResultEntity != null && serachResultEntity.content != null && serachResultEntity.content.doctorContent.size() != 0) {
            // Page one replaces the list and scrolls to the top; later pages append.
            if (mCurrentPage == FIRST_PAGE) {
                setData(serachResultEntity.content.doctorContent);
                updata();
                toTop();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                addData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            if (serachResultEntity.content.bannerContent != null && serachResultEntity.content.bannerContent.size() > 0) {
                mChoiceListHeadView.showHead();
                mChoiceListHeadView.initBannerData(serachResultEntity.content.bannerContent);
            } else {
                mChoiceListHeadView.hideHead();
            }
        } else {
            UtilLog.d("initView: serachResultEntity is null or have not data");
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // Example: page 3 comes back with no doctors, so mCurrentPage returns to 2 and the
                // next onNextPage asks for 3 again.
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        }

        // Runs whether or not any doctors were found.
        if (serachResultEntity != null && serachResultEntity.content != null && getColumnDataCallback != null) {
            getColumnDataCallback.getColumnData(serachResultEntity.content.facultyList);
        }
    }

    /**
     * pageId is final so the error callback can compare it with mCurrentPage.
     */
    private void getSearchList(final int pageId, int hideFaculty,String sortid, String addressid) {

        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            // Rolls back only a page beyond the first that is still current: onNextPage moved 2 to
            // 3, so a failure returns to 2, while a failed page-one load stays at 1.
            if (pageId > FIRST_PAGE && mCurrentPage == pageId) {
                mCurrentPage--;
            }
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // Page and size are sent as strings, for example "2" and "10".
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetSearchListApi(new GetSearchListApi.GetSearchListAPIRequest(mKey, MSystem, mFacultyId, mDocTag, String.valueOf(pageId), String.valueOf(PAGE_SIZE), String.valueOf(hideFaculty),sortid,addressid) {
            }, new GetSearchListApi.GetSearchListAPIRespone() {
                @Override
                public void onSuccess(SerachResultEntity serachResultEntity) {
                    initView(serachResultEntity);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    pullDone();
                    if (pageId > FIRST_PAGE && mCurrentPage == pageId) {
                        mCurrentPage--;
                    }
                    defaultErrorHandle(errorCode, msg);
                    // Error status is set for any failed page after defaultErrorHandle has handled
                    // the code and message.
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }));
        }
    }

    @Override
    protected void onFresh() {
        // A pull-down refresh always restarts at page one.
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage, 0,mSort,mArea);
    }

    /**
     * Receives events from the bus opened in init; it only logs the time.
     */
    public void onEvent(IBaseEvent event) {
        UtilLog.d("ct==" + System.currentTimeMillis());
    }

    @Override
    protected void onNextPage() {
        //下一页
        getSearchList(++mCurrentPage, 0,mSort,mArea);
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
        // Positions below 1 are skipped and the rest shift down by one, so position 3 reads
        // getData().get(2).
        if (position < 1) {
            return;
        }
        SerachResultEntity.DoctorContent doctorInfo = (SerachResultEntity.DoctorContent) getData().get(position - 1);
        // Opens the booking screen for the chosen doctor's spaceId.
        TelOrderBookActivity.startActivity(getActivity(), doctorInfo.spaceId, null, "");
    }

}

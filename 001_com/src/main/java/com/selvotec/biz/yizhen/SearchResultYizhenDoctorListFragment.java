/*
 * Shows paged doctor search results filtered by the FREEDIAGNOSIS tag, with no header. initData
 * only sets the success status, so requests are sent only from onFresh (page 1) and onNextPage
 * (mCurrentPage raised first). getSearchList keeps pageId final, and its failure paths lower
 * mCurrentPage only while it still equals pageId. initView replaces the list on page 1 and appends
 * on later pages, reading mCurrentPage at callback time. Tapping a row opens TelOrderBookActivity
 * for that doctor's spaceId.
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
import com.selvotec.biz.yizhen.api.GetSearchResultListApi;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.List;

public class SearchResultYizhenDoctorListFragment extends AbsBaseDragListFragment
{
    /**
     * Pages are 1-based. A failed or empty page is never rolled back below this value.
     */
    private final int FIRST_PAGE = 1;
    private int mCurrentPage;

    /**
     * Sent as the doctor filter in every search request.
     */
    private String mDocTag = "FREEDIAGNOSIS";
    private final int PAGE_SIZE = 10;

    private String keyWord = "";

    @Override
    public void onFragmentResume()
    {
        // Sets the inherited isCreaded flag before the base class's resume handling runs.
        isCreaded = true;
        super.onFragmentResume();
    }

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    @Override
    protected int getErrorLayout()
    {
        return R.layout.a_fragment_error;
    }

    @Override
    protected void onFresh()
    {
        // Pull-to-refresh resets to page 1. Any later callback then reads 1 and replaces the list.
        mCurrentPage = FIRST_PAGE;
        getSearchList(mCurrentPage);
    }

    @Override
    protected void onRefresh()
    {
        initData();
    }

    /**
     * Only switches to the content status; no request is sent from here.
     */
    private void initData()
    {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void getSearchList(final int pageId)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            // Rolls back only when this page is the one mCurrentPage points to. For example,
            // onNextPage raises the page to 3 and calls with pageId 3; offline, mCurrentPage drops
            // to 2. Page 1 is never lowered.
            if (pageId > FIRST_PAGE && pageId == mCurrentPage)
            {
                --mCurrentPage;
            }
            pullDone();
            ToastUtil.customRectangleShow(R.string.no_internet);
        }
        else
        {
            HelperFactory.getInstance()
                    .getAPIHelper()
                    .putAPI(new GetSearchResultListApi(new GetSearchResultListApi.GetSearchListAPIRequest(keyWord, mDocTag, String.valueOf(pageId), String.valueOf(PAGE_SIZE))
                    {
                    }, new GetSearchResultListApi.GetSearchListAPIRespone()
                    {
                        @Override
                        public void onSuccess(SerachResultEntity serachResultEntity)
                        {
                            initView(serachResultEntity);
                        }

                        @Override
                        public void onError(int errorCode, String msg)
                        {
                            // The same guard applies on failure. If a refresh reset mCurrentPage
                            // to 1 while page 3 was in flight, a failed page 3 leaves it at 1
                            // rather than lowering it to 0.
                            if (pageId > FIRST_PAGE && pageId == mCurrentPage)
                            {
                                --mCurrentPage;
                            }
                            pullDone();
                            defaultErrorHandle(errorCode, msg);
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }
                    }));
        }
    }

    private void initView(SerachResultEntity serachResultEntity)
    {
        // The pull is ended before any check. Unlike the all-doctor fragment, there is no test for
        // a detached view here.
        pullDone();
        if (null == serachResultEntity ||
                null == serachResultEntity.content ||
                0 == serachResultEntity.content.doctorContent.size())
        {
            UtilLog.d("initView: serachResultEntity is null or have not data");
            // This uses mCurrentPage, not the page the request asked for. An empty page 1 shows
            // the empty layout; an empty later page lowers the page and shows a "no more data"
            // toast.
            if (mCurrentPage == FIRST_PAGE)
            {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
            else
            {
                --mCurrentPage;
                ToastUtil.longShow("没有更多数据了");
            }
        }
        else
        {
            // Page 1 replaces the list data and later pages append to it. Both then call updata
            // and show the content.
            if (mCurrentPage == FIRST_PAGE)
            {
                setData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            else
            {
                addData(serachResultEntity.content.doctorContent);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.biz_fragment_yizhen_search_empty;
    }

    @Override
    protected int getContentLayout()
    {
        return super.getContentLayout();
    }


    @Override
    protected void onNextPage()
    {
        // The page is raised before the request and lowered again if that page comes back empty or fails.
        getSearchList(++mCurrentPage);
    }

    @Override
    protected void pullDone()
    {
        super.pullDone();
    }


    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {

        // Each result row is rendered by a SearchYiZhenDocResultAdapterItem, which needs no
        // activity.
        return new SearchYiZhenDocResultAdapterItem();
    }

    @Override
    protected int getMode()
    {
        return super.getMode();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        // Turns on the base class's event bus and passes null to setDivider for the list.
        openEventBus();
        setDivider(null);
    }

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        super.init(savedInstanceState, view);
        // Shows the content status before initData runs.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        initData();
    }

    @Override
    protected void refreshMode()
    {
        super.refreshMode();
    }

    public void onEvent(IBaseEvent event)
    {

    }

    /**
     * Does not call super. It maps the list position to a data index by subtracting
     * getHeaderCount, and ignores positions outside the data. It opens booking with an empty
     * string as the last argument.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        List mDatas = getData();
        if (null == mDatas || mDatas.isEmpty())
            return;

        int size = mDatas.size();
        int headerCount = getHeaderCount();
        int realPos = position - headerCount;
        if (realPos < 0 || realPos >= size)
            return;

        SerachResultEntity.DoctorContent doctorInfo = (SerachResultEntity.DoctorContent) mDatas.get(realPos);
        TelOrderBookActivity.startActivity(getActivity(), doctorInfo.spaceId, null, "");
    }
}

/*
 * Pages through search results for one stored keyword and shows them in a drag list.
 * requestSearchResultByKeyWord stores the keyword and starts at page 1. Refresh and next-page
 * actions reuse that keyword and move mNowPage. Each request queues a SearchDoctorByKeyWordApi
 * with the keyword, page size and page. onSuccess and onError update the list and page state, and
 * tapping an entry starts PteDoctorAppointActivity with that entry's doctor and space ids.
 */
package com.selvotec.biz.privatehospital.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.privatehospital.api.SearchDoctorByKeyWordApi;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */

public class SearchResultFragment extends AbsBaseDragListFragment {

    private String mKeyWord = "";
    private int mPageSize = 10;
    /**
     * mNowPage is 1-based. mPageCount holds the server's page total and is 0 until the first
     * successful response, so a next-page request before then reports that there is no more data.
     */
    private int mNowPage = 1;
    private int mPageCount = 0;
    private List<DoctorListEntity.Content.DoctorListBean> mList = new ArrayList<>();

    public void requestSearchResultByKeyWord(String keyWord) {
        // 加载中
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        this.mKeyWord = keyWord;
        this.mNowPage = 1;
        requestSearchResult();
    }

    private void requestSearchResult() {
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new SearchDoctorByKeyWordApi(this, mKeyWord, mPageSize, mNowPage));
    }

    public void clearKeyWord() {
        mKeyWord = "";
    }

    public void onSuccess(DoctorListEntity entity) {
        pullDone();
        if (entity != null && entity.content != null
                && entity.content.getDoctorList() != null
                && !entity.content.getDoctorList().isEmpty()) {
            // 加载成功
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Throws NumberFormatException if the page total is not a plain integer.
            mPageCount = Integer.parseInt(entity.content.getPageInfo().getPages());
            List<DoctorListEntity.Content.DoctorListBean> doctorInfos = entity.content.getDoctorList();
            // Page 1 replaces the list and scrolls to the top. Later pages are appended unless
            // every returned item is already held (by equals), which skips a page delivered twice.
            if (mNowPage == 1) {
                mList.clear();
                mList.addAll(doctorInfos);
            } else if (!mList.containsAll(doctorInfos)) {
                mList.addAll(doctorInfos);
            }
            setData(mList);
            if (mNowPage == 1) {
                toTop();
            }
        } else {
            // An empty page after the first only shows a toast; mNowPage keeps its incremented
            // value.
            if (mNowPage == 1) {
                // 无数据
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                ToastUtil.longShow("没有更多数据了");
            }
        }
    }

    public void onError(int code, String description) {
        pullDone();
        // Rolls back the page that onNextPage advanced. A failed page 3 leaves mNowPage at 2, so
        // the next onNextPage asks for page 3 again; page 1 stays 1.
        if (mNowPage > 1) {
            mNowPage--;
        }
        defaultErrorHandle(code, description);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.layout_private_hospital_search_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        setBackgroundColor(getResources().getColor(R.color.common_ffffff));
    }

    @Override
    protected void onFresh() {
        // Offline, no request is sent and the page is left unchanged.
        if (!NetWorkUtils.checkNetWork()) {
            pullDone();
            return;
        }
        mNowPage = 1;
        requestSearchResult();
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.checkNetWork()) {
            pullDone();
            return;
        }
        // With 3 pages and mNowPage at 3, this shows a toast and stops; at 2, it requests page 3.
        if (mNowPage >= mPageCount) {
            ToastUtil.longShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            mNowPage++;
            requestSearchResult();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Same page reset as onFresh, but without the network check.
        mNowPage = 1;
        requestSearchResult();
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
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchResultItem();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes mList directly, so it assumes the list shows no rows ahead of the
        // entries.
        DoctorListEntity.Content.DoctorListBean doctorInfo = mList.get(position);
        PteDoctorAppointActivity.startActivityWithDocId(getActivity(),doctorInfo.getDoctorId(),doctorInfo.getSpaceId());
    }
}

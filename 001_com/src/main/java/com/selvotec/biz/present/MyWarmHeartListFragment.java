/*
 * Loads the user's warm-heart orders page by page into a pull-to-refresh list. Every load path
 * first sets mCurrentPage, then queues a list request through the shared API helper, passing this
 * fragment and the page. callBackData takes the parsed result and fills or extends both the
 * adapter and dataList. dataList keeps the rows in adapter order so an item click can open the
 * detail screen for the tapped entry.
 */
package com.selvotec.biz.present;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.present.adapter.WarmHeartItemAdapter;
import com.selvotec.biz.present.api.WarmHeartInfoApi;
import com.selvotec.biz.present.entity.MyWarmHeartEntity;

import java.util.ArrayList;
import java.util.List;

public class MyWarmHeartListFragment extends AbsBaseDragListFragment {
    /**
     * 1-based page index. It is sent as a string with each request, and callBackData reads it to
     * tell a first page from a later one.
     */
    private int mCurrentPage = 1;
    private final int FIRST_PAGE = 1;
    private final String DEFAULT_PAGE_SIZE = "20";
    private List<MyWarmHeartEntity.WarmHeartInfo> dataList;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        resetPageIndex(FIRST_PAGE);
        getMyWarmHeartList();
    }

    @Override
    protected void onFresh() {
        resetPageIndex(FIRST_PAGE);
        getMyWarmHeartList();
    }

    /**
     * Advances the index before requesting, for example from 2 to 3, so callBackData treats the
     * reply as a page to append.
     */
    @Override
    protected void onNextPage() {
        resetPageIndex(mCurrentPage + 1);
        getMyWarmHeartList();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_warm_layout_list;
    }

    /**
     * Returning 0 for the header and footer layouts passes no layout resource id for either.
     */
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
        return new WarmHeartItemAdapter();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_no_warm_heart_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // dataList must exist before the first request, since callBackData clears it or appends to
        // it.
        dataList = new ArrayList<>();
        resetPageIndex(FIRST_PAGE);
        getMyWarmHeartList();
    }

    public void getMyWarmHeartList() {
        // Page and user id are both sent as strings, and the user id is read from the User
        // singleton at request time.
        WarmHeartInfoApi.WarmHeartListRequestAPI mWarmHeartListRequestListAPI = new WarmHeartInfoApi.WarmHeartListRequestAPI(this, String.valueOf(mCurrentPage), Long.toString(User.newInstance().getUserId()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(mWarmHeartListRequestListAPI);
    }

    public void callBackData(MyWarmHeartEntity myWarmHeartEntity) {
        // Casting a null activity yields null, and activity is only used after hasActivity passes,
        // on an empty first page.
        MyWarmHeartListActivity activity = (MyWarmHeartListActivity) getActivity();
        if (hasActivity()) {
            // Any null level or an empty list counts as no data. On page 1 the empty layout and
            // the title icon are shown. On a later page only a toast appears, and the rows already
            // loaded stay.
            if (myWarmHeartEntity == null
                    || myWarmHeartEntity.content == null
                    || myWarmHeartEntity.content.presentOrderList == null
                    || myWarmHeartEntity.content.presentOrderList.size() == 0) {//无暖心列表

                if (mCurrentPage == 1) {
                    activity.showImage();
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    ToastUtil.longShow(getString(R.string.warm_heart_no_more_data));
                }
            } else {
                // Page 1 replaces both dataList and the adapter rows, and later pages append to
                // both. This keeps dataList in the same order as the rows handed to the adapter.
                if (mCurrentPage == 1) {
                    dataList.clear();
                    dataList.addAll(myWarmHeartEntity.content.presentOrderList);
                    setData(myWarmHeartEntity.content.presentOrderList);
                } else {
                    dataList.addAll(myWarmHeartEntity.content.presentOrderList);
                    addData(myWarmHeartEntity.content.presentOrderList);
                }
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            // pullDone is called on both the empty and the filled branch, once the host activity
            // is present.
            pullDone();
        }
    }

    public void resetPageIndex(int page) {
        mCurrentPage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position is used directly as a dataList index, so it relies on list rows and dataList
        // sharing order with no offset.
        WarmHeartDetailActivity.startActivity(getActivity(), dataList.get(position));
    }
}

/*
 * Pages a hotline phone list into a drag-to-refresh list fragment. initData and onFresh start at
 * page 1, and onNextPage moves one page on. getHotLineList queues a HotLineListApi for
 * mCurrentPage with 20 items per page. Its result arrives through initView, which replaces the
 * list on page 1 and appends on later pages. mCurrentPage is shared state: an empty later page or
 * an offline pull steps it back, so the next pull retries that page.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.HotLineAdapterItem;
import com.selvotec.biz.familydoctor.api.HotLineListApi;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;
import com.selvotec.biz.familydoctor.entity.HotLineEntity;

public class HotlineListFragment extends AbsBaseDragListFragment  {
    private final int PAGE_SIZE = 20;
    private final int FIRST_PAGE = 1;
    /**
     * Page last requested; initView compares it with FIRST_PAGE to choose between replacing and
     * appending.
     */
    private int mCurrentPage;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new HotLineAdapterItem(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        initData();
    }


    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_hotline_list_empty;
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
        // The flag is set before the base resume runs, so the base class already sees it during
        // that call.
        isCreaded = true;
        super.onFragmentResume();
    }


    private void initData() {
        // With no network, the first load goes straight to the error state; onRefresh runs this
        // check again.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getHotLineList();
        }
    }

    public void initView(HotLineEntity hotLineEntity) {
        // The pull indicator is ended first, whatever the response holds.
        pullDone();
        // A null entity, null content or an empty phone list all count as no data.
        if (hotLineEntity == null || hotLineEntity.content == null
                || hotLineEntity.content.phoneList.size() == 0) {
            if (mCurrentPage == FIRST_PAGE) {
                // 没有数据显示空页面
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // For example, if page 3 comes back empty, mCurrentPage drops to 2, so the next
                // pull asks for page 3 again.
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
        } else {
            // Each item gets the host activity attached before it reaches the adapter.
            for (HotLineEntity.Intention intention : hotLineEntity.content.phoneList) {
                intention.activity = getActivity();
            }
            // Page 1 replaces the list and scrolls to the top; later pages are appended without
            // scrolling.
            if (mCurrentPage == FIRST_PAGE) {
                setData(hotLineEntity.content.phoneList);
                updata();
                toTop();
                // 显示数据
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                addData(hotLineEntity.content.phoneList);
                updata();
                // 显示数据
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    private void getHotLineList() {
        // When offline, the pull state is still ended so the refresh indicator does not spin
        // forever. A page advanced by onNextPage is rolled back here, so the next pull asks for
        // the same page again.
        if (!NetWorkUtils.isNetworkConnected()) {
            if (mCurrentPage > FIRST_PAGE) {
                mCurrentPage--;
            }
            pullDone();
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            HotLineListApi api = new HotLineListApi(this, mCurrentPage, PAGE_SIZE);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    @Override
    protected void onFresh() {
        // Pull-to-refresh resets to page 1, so its response replaces the whole list.
        mCurrentPage = FIRST_PAGE;
        getHotLineList();
    }

    @Override
    protected void onNextPage() {
        // The page moves on before the request. getHotLineList or initView step it back if the
        // request cannot be sent or returns nothing.
        mCurrentPage++;
        getHotLineList();
    }

    @Override
    protected void onRefresh() {
        // Unlike onFresh, this path goes through initData, so it also sets the loading or error
        // status.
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
        // The list is filled with HotLineEntity.Intention in initView.
        HotLineEntity.Intention doctorInfo =
                (HotLineEntity.Intention) getData().get(position);
        ToastUtil.longShow("进入具体医生的服务详情页面！");
    }
}

package com.selvotec.biz.servicepage;

import android.os.Bundle;
import android.widget.AbsListView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.servicepage.adapter.InvalidDoctorItem;
import com.selvotec.biz.servicepage.api.GetInvalidDoctorInfoApi;
import com.selvotec.biz.servicepage.entity.InvalidDoctorListEntity;

/**
 * 失效的医生: the doctors whose service has ended, ten a page; the next page loads when the list
 * is scrolled to its end.
 */
public class InvalidDoctorListFragment extends AbsBaseListFragment {
    private static final int PAGE_SIZE = 10;

    private int mPageId = 1;
    private boolean mIsLoading;
    private boolean mHasMore = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mHasMore && !mIsLoading) {
                    request(mPageId + 1);
                }
            }
        });
        request(1);
    }

    private void request(int pageId) {
        mIsLoading = true;
        mPageId = pageId;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetInvalidDoctorInfoApi(this, pageId));
    }

    public void initData(InvalidDoctorListEntity entity) {
        mIsLoading = false;
        if (mPageId == 1) {
            setData(entity.content);
        } else {
            addData(entity.content);
        }
        mHasMore = entity.content != null && entity.content.size() >= PAGE_SIZE;
        updata();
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
        return new InvalidDoctorItem(getActivity());
    }
}

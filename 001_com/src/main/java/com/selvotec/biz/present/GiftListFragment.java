package com.selvotec.biz.present;

import android.os.Bundle;
import android.widget.AbsListView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.adapter.PresentListAdapterItem;
import com.selvotec.biz.present.api.GetGiftListApi;
import com.selvotec.biz.present.entity.GetPresentMallResponseEntity;
import com.selvotec.biz.present.entity.PresentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物商城: the gift shop's presents, three a row, a page at a time; the next page loads when the
 * list is scrolled to its end. A tap hands the present to the host activity.
 */
public class GiftListFragment extends AbsBaseListFragment {
    private static final int PAGE_SIZE = 18;
    private static final int PRESENTS_PER_ROW = 3;

    public interface OnPresentClickListener {
        void getSelectPresentInfo(PresentInfo presentInfo);
    }

    private int mNowPage = 1;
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
                    request(mNowPage + 1);
                }
            }
        });
        request(1);
    }

    private void request(int nowPage) {
        mIsLoading = true;
        mNowPage = nowPage;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(
                new GetGiftListApi(this, "", nowPage, String.valueOf(PAGE_SIZE)));
    }

    public void callbackBindData(GetPresentMallResponseEntity entity) {
        stopAllRefresh();
        List<PresentInfo> presents = entity.content == null ? null : entity.content.presents;
        List<List<PresentInfo>> rows = new ArrayList<>();
        if (presents != null) {
            for (int i = 0; i < presents.size(); i += PRESENTS_PER_ROW) {
                rows.add(new ArrayList<>(presents.subList(i, Math.min(i + PRESENTS_PER_ROW, presents.size()))));
            }
        }
        if (mNowPage == 1) {
            setData(rows);
        } else {
            addData(rows);
        }
        mHasMore = presents != null && presents.size() >= PAGE_SIZE;
        updata();
    }

    /**
     * Ends the page request in flight, so that scrolling may ask for the next page again.
     */
    public void stopAllRefresh() {
        mIsLoading = false;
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
        return new PresentListAdapterItem((OnPresentClickListener) getActivity());
    }
}

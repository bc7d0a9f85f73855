package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.onlineprescribe.adapter.MyPrescribeListAdapterItem;
import com.selvotec.onlineprescribe.api.GetOrderListApi;
import com.selvotec.onlineprescribe.entity.GetOrderListResponseEntity;

import java.util.ArrayList;

/**
 * One tab of the user's prescription orders ("type" 0: to be prescribed, 1: prescribed), paged,
 * telling the host which tabs have unread orders.
 */
public class MyPrescribeListChildFragment extends AbsBaseDragListFragment {

    private static final int FIRST_PAGE = 1;
    private static final String PAGE_SIZE = "20";

    private String mType;
    private int mPageId = FIRST_PAGE;
    private final ArrayList<GetOrderListResponseEntity.OrderListResponseEntity.RecipeListEntity> mOrders = new ArrayList<>();
    private onChangeRedPointListener mOnChangeRedPointListener;

    public void setOnChangeRedPointListener(onChangeRedPointListener listener) {
        mOnChangeRedPointListener = listener;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mType = getArguments() == null ? null : getArguments().getString("type");
        loadPage(FIRST_PAGE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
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
        return new MyPrescribeListAdapterItem(getActivity());
    }

    @Override
    protected void onFresh() {
        loadPage(FIRST_PAGE);
    }

    @Override
    protected void onNextPage() {
        loadPage(mPageId + 1);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    private void loadPage(int pageId) {
        mPageId = pageId;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetOrderListApi(this, mType, pageId + "", PAGE_SIZE));
    }

    /**
     * Shows a loaded page: page 1 replaces the list, a later empty page steps the page back.
     */
    public void initView(GetOrderListResponseEntity entity) {
        pullDone();
        GetOrderListResponseEntity.OrderListResponseEntity content = entity == null ? null : entity.content;
        boolean empty = content == null || content.recipeList == null || content.recipeList.isEmpty();
        if (mPageId == FIRST_PAGE) {
            mOrders.clear();
        }
        if (empty) {
            if (mPageId > FIRST_PAGE) {
                mPageId--;
            }
        } else {
            mOrders.addAll(content.recipeList);
        }
        setData(mOrders);
        setFragmentStatus(mOrders.isEmpty() ? FRAGMENT_STATUS_EMPTY : FRAGMENT_STATUS_SUCCESS);
        if (content != null && mOnChangeRedPointListener != null) {
            mOnChangeRedPointListener.onChangeRedPoint("1".equals(content.noRecipeIsRed), "1".equals(content.haveRecipeIsRed));
        }
    }

    public void pulldone() {
        pullDone();
    }

    /**
     * Told which tabs have unread orders.
     */
    public interface onChangeRedPointListener {
        void onChangeRedPoint(boolean isShowRedOne, boolean isShowRedTwo);
    }
}

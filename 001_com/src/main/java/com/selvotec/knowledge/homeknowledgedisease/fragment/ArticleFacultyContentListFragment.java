package com.selvotec.knowledge.homeknowledgedisease.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.components.pulllistview.PadListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;

import java.util.ArrayList;

/**
 * The article list of one faculty page of the faculty knowledge screen, filtered by article type.
 */
public class ArticleFacultyContentListFragment extends AbsBaseDragListFragment {

    private static final int PAGE_SIZE = 20;
    public static final int FIRST_PAGE = 1;

    public ArrayList<ArticleCommonEntity> mKnowledgeDiseaseInfos = new ArrayList<>();
    public int pageId = FIRST_PAGE;
    private ArticleCommonItem mArticleCommonItem;
    private onScrollBelowListentr mOnScrollBelowListener;
    private final DataParams mDataParams = new DataParams();

    public void setOnScrollBelowListener(onScrollBelowListentr listener) {
        mOnScrollBelowListener = listener;
    }

    /**
     * Reloads the first page with the given article type ("" for all types).
     */
    public void refreshList(String type) {
        mDataParams.type.clear();
        if (!TextUtils.isEmpty(type)) {
            mDataParams.type.add(type);
        }
        pageId = FIRST_PAGE;
        getList();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDataParams.facultyId = bundle.getString(ArticleFacultyContentViewPagerFragment.FACULTY_ID);
        }
        mPullListView.setOnScrollListener(new PadListView.OnPadScrollListener() {
            @Override
            public void onScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (mOnScrollBelowListener != null) {
                    mOnScrollBelowListener.onScrollBelow(mPullListView.getLastVisiblePosition(), mPullListView);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        getList();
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
        mArticleCommonItem = new ArticleCommonItem(getActivity(), null, this);
        return mArticleCommonItem;
    }

    @Override
    protected void onFresh() {
        pageId = FIRST_PAGE;
        getList();
    }

    @Override
    protected void onNextPage() {
        pageId++;
        getList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    private void getList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        GetArticleCommonAPI.getList(GetArticleCommonAPI.SUB_FACULTY_ARTICLE, "1007", User.newInstance().getUserId() + "",
                new GetArticleCommonAPI.DataBack() {
                    @Override
                    public void dataBack(ArrayList<ArticleCommonEntity> arrayList, ArticleListEntity.PageInfo pageInfo) {
                        pullDone();
                        if (pageId == FIRST_PAGE) {
                            mKnowledgeDiseaseInfos.clear();
                            if (arrayList == null || arrayList.isEmpty()) {
                                setData(mKnowledgeDiseaseInfos);
                                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                                return;
                            }
                            mKnowledgeDiseaseInfos.addAll(arrayList);
                            setData(mKnowledgeDiseaseInfos);
                        } else if (arrayList == null || arrayList.isEmpty()) {
                            pageId--;
                            ToastUtil.shortShow("没有更多数据了");
                        } else {
                            mKnowledgeDiseaseInfos.addAll(arrayList);
                            setData(mKnowledgeDiseaseInfos);
                        }
                        if (mArticleCommonItem != null) {
                            mArticleCommonItem.setPageId(pageId + 1);
                        }
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    }

                    @Override
                    public void dataError(int errorCode, String msg) {
                        pullDone();
                        if (pageId > FIRST_PAGE) {
                            pageId--;
                        }
                        setFragmentStatus(mKnowledgeDiseaseInfos.isEmpty() ? FRAGMENT_STATUS_ERROR : FRAGMENT_STATUS_SUCCESS);
                    }
                }, pageId + "", PAGE_SIZE + "", GsonUtil.toJson(mDataParams), true);
    }

    private static class DataParams {
        public String facultyId;
        public ArrayList<String> type = new ArrayList<>();
    }
}

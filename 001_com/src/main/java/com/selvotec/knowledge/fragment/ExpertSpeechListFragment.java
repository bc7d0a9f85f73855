/*
 * Paged article list with pull-to-refresh and load-more. onCreateView inflates and binds the view
 * once, picks the list type from the host activity when it matches, and starts the first load.
 * onRefresh and loadMore both call getDataRequest with the pageId field. onGetDataSuccess fills or
 * extends the adapter, shows the empty state or a toast, and advances pageId after every non-empty
 * page. The loading, error and empty views are toggled around each request.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.knowledge.activity.QuestionArticleListActivity;
import com.selvotec.knowledge.activity.VideoArticleListActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;

import java.util.ArrayList;

public class ExpertSpeechListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ScrollMonitorListView.OnLoadMoreListener {

    /**
     * These three values are compared only in the analytics switch in onGetDataSuccess.
     */
    public static final String TYPE_HIGH_OPINION = "2";

    public static final String TYPE_NEW_CREATE = "3";
    public static final String TYPE_HOT_IN_WEEK = "4";

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeLayout;
    @InjectView(com.fenratia.zhumu.R.id.listView)
    ScrollMonitorListView listView;

    @InjectView(R.id.layoutError)
    View layoutError;
    @InjectView(R.id.layoutEmpty)
    View layoutEmpty;

    private BaseActivity activity;
    /**
     * Set through setType, or in onCreateView from the host activity type. The value set in
     * onCreateView wins.
     */
    private String typeFrom;
    private View contentView;
    private ArticleCommonAdapter adapter;
    /**
     * The next page to request. It starts at 1 and grows by one after each non-empty page.
     */
    private int pageId = 1;


    /**
     * 设置列表类型
     *
     * @param type 列表类型
     */
    public void setType(String type) {
        this.typeFrom = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @OnClick(R.id.error_layout)
    public void errorClick() {
        reload();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept and reused, so when the fragment's view is rebuilt the old list is
        // returned and no new load starts.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_expert_speech_list, null);
            ButterKnife.inject(this, contentView);

            if (getActivity() instanceof QuestionArticleListActivity) {
                typeFrom = GetArticleCommonAPI.ARTICLE_QUESTION;
            } else if (getActivity() instanceof VideoArticleListActivity) {
                typeFrom = GetArticleCommonAPI.VIDEO_ARTICLE;
            }

            layoutError.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeLayout.setOnRefreshListener(this);

            adapter = new ArticleCommonAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setOnLoadMoreListener(this);
            listView.setDividerHeight(0);//删除横线

            // The first load starts only after the adapter and listeners are set, since its
            // callback writes to the adapter.
            reload();
        }
        return contentView;
    }

    /**
     * The error view is hidden and the spinner shown before the request, so an error-layout tap
     * retries page 1 with visible progress.
     */
    private void reload() {
        hideErrorView();
        showLoadingView();
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        resetPageId();
        // The no-more-data flag is cleared so load-more works again after a list that had run out.
        listView.setIsNoMoreData(false);
        getDataRequest(String.valueOf(pageId));
    }

    private void resetPageId() {
        pageId = 1;
    }

    /**
     * The parameter shadows the field. The request always uses the string passed in, while
     * onGetDataSuccess reads the field.
     */
    private void getDataRequest(String pageId) {

        GetArticleCommonAPI.getList(typeFrom, "", "", new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> arrayList, ArticleListEntity.PageInfo pageInfo) {
                hideLoadingView();
                hideErrorView();

                onGetDataSuccess(arrayList);
            }

            @Override
            public void dataError(int code, String message) {
                // pageId is not advanced on error, so the next loadMore asks for the same page
                // again.
                hideLoadingView();
                showErrorView();
            }
        }, pageId, "20");
    }

    private void onGetDataSuccess(ArrayList<ArticleCommonEntity> entity) {
        if (null == entity || entity.isEmpty()) {
            // An empty first page clears the old rows and shows the empty view. An empty later
            // page only shows a toast. Both stop further load-more.
            if (pageId == 1) {//第一页为空，显示出空文案
                adapter.clear();
                showEmptyView();
            } else {
                ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            }
            listView.setIsNoMoreData(true);
            return;
        }

        hideEmptyView();

        if (pageId == 1) {
            adapter.setData(entity);

            /*友盟统计*/
            switch (typeFrom) {
                case TYPE_HIGH_OPINION:
                    UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_haopingyuyin");
                    break;
                case TYPE_NEW_CREATE:
                    UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_zuixinyuyin");
                    break;
                case TYPE_HOT_IN_WEEK:
                    UmengUtil.umengClick(getActivity(), "zhuanjiayuyin_remenyuyin");
                    break;
            }
        } else {
            adapter.addData(entity);
        }
        // Example: a refresh sets pageId to 1 and a good first page makes it 2, so the next
        // loadMore requests page 2.
        pageId++;
    }

    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        // When a pull-to-refresh already shows the spinner, the offset and spinner are left alone.
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setProgressViewOffset(false, 0, 100);
            swipeLayout.setRefreshing(true);//显示进度条
        }
    }

    private void hideLoadingView() {
        swipeLayout.setRefreshing(false);
        // Both the pull spinner and the load-more footer end here, whichever of the two started
        // the request.
        listView.setLoadingMoreFinished();
    }

    private void showErrorView() {
        layoutError.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        layoutError.setVisibility(View.GONE);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // pageId already points at the next page, because onGetDataSuccess advanced it.
        getDataRequest(String.valueOf(pageId));
    }
}

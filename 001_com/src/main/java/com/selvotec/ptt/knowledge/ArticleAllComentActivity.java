/*
 * Shows every comment on one article as a paged pull-to-refresh list, with a header that
 * summarises the rating, the helpful and unhelpful counts and the comment labels. The article id
 * arrives as an intent extra through startActivity, and onRecyclerViewCreated reads it, builds the
 * pagers and header, and requests the first page when the network is up. getOrderListData posts
 * one page request, and its callback routes a successful response to dealOrderListData. On page 1
 * that method rebuilds the header; on every page it appends rows to commentListData, the list that
 * getData hands to the base list. mCurrentPageId and pageCount are shared by the pull listeners
 * and the response handler to decide whether another page can be fetched.
 */
package com.selvotec.ptt.knowledge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.RatioBar;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.knowledge.adapter.CommentListAdapter;
import com.selvotec.ptt.knowledge.entity.AllCommentListResponseEntity;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to AllOrderErrorPager as that pager's reload listener.
 */
public class ArticleAllComentActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener {
    TextView tvNoLabel;
    TextView tv_cotenum;

    /**
     * Rows shown by the list. Page 1 clears it and later pages append to it, so the object
     * returned by getData is never replaced.
     */
    private List<AllCommentListResponseEntity.CommentEntity> commentListData = new ArrayList<>();
    private AllOrderLoadingPager mLoadingPage;//页面加载动画
    /**
     * 1-based id of the next page to request. It advances by one after each page is appended and
     * is reset to 1 by pull-down or refresh.
     */
    private int mCurrentPageId = 1;
    /**
     * Total page count from the latest response's pageInfo. It stays 0 until a response carries
     * it, so a pull-up before then reports that there is no more data.
     */
    private int pageCount = 0;
    private TagAdapter<LabelEntity> tagAdapter;
    private AllOrderErrorPager mErrorPager;//网络无连接页面
    private String articleId;
    private View headerView;

    @Override
    protected void onRecyclerViewCreated(View view) {
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        // With no intent the id is an empty string; an intent without the extra yields null from
        // getStringExtra, and that value is sent as is.
        articleId = getIntent() == null ? "" : getIntent().getStringExtra("articleId");
        // With no network nothing is requested, and the loading animation is swapped for the error
        // pager.
        if (NetWorkUtils.checkNetWork()) {
            getOrderListData();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                // Pull-down reloads from page 1; offline it only ends the refresh.
                if (NetWorkUtils.checkNetWork()) {
                    mCurrentPageId = 1;
                    getOrderListData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // Worked case: with pageCount 3, pages 1 to 3 load and mCurrentPageId becomes 4,
                // so the next pull-up shows the no-more-data toast instead of requesting page 4.
                if (mCurrentPageId > pageCount) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                } else {
                    if (NetWorkUtils.checkNetWork()) {
                        getOrderListData();
                    } else {
                        refreshComplete();
                    }
                }
            }
        });
        // The header is inflated with no parent and added to the list. tvNoLabel and tv_cotenum
        // are kept as fields because dealHeaderView updates them on each first-page response.
        headerView = LayoutInflater.from(this).inflate(R.layout.all_comment_header, null);
        tvNoLabel = (TextView) headerView.findViewById(R.id.tv_no_label);
        tv_cotenum = (TextView) headerView.findViewById(R.id.tv_cotenum);
        addHeaderView(headerView);
    }

    @Override
    public void onRefresh() {
        // Runs only when a network is available. It restarts at page 1 and shows the loading
        // animation in place of the error pager before requesting.
        if (NetWorkUtils.checkNetWork()) {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }

    /**
     * Applies one successful page. It stores pageCount when the response carries one, rebuilds the
     * header and clears old rows on page 1, then appends rows, advances the page id and ends the
     * refresh.
     */
    private void dealOrderListData(AllCommentListResponseEntity allCommentListResponseEntity) {
        if (allCommentListResponseEntity != null) {
            if (!TextUtils.isEmpty(allCommentListResponseEntity.pageInfo.pageCount)) {
                pageCount = Integer.parseInt(allCommentListResponseEntity.pageInfo.pageCount);
            }
            if (mCurrentPageId == 1) {
                // The header is refreshed before the emptiness check, so an article with no
                // comments still shows its rating and labels.
                dealHeaderView(allCommentListResponseEntity);
                commentListData.clear();
                // An empty first page shows the error pager, ends the refresh and returns before
                // the page id advances.
                if (allCommentListResponseEntity.content.commentList == null || allCommentListResponseEntity.content.commentList.size() <= 0) {
                    mErrorPager.showLoading(getContentView());
                    notifyDataSetChanged();
                    refreshComplete();
                    return;
                }
            }
            commentListData.addAll(allCommentListResponseEntity.content.commentList);
            notifyDataSetChanged();
            // The page id advances only after rows are appended, so an error response leaves the
            // same page to be requested next time.
            mCurrentPageId += 1;
            refreshComplete();
        }
    }

    /**
     * Fills the header from page-1 data: the ratio bar of helpful versus unhelpful counts, the
     * rating text, and a one-line label flow with an expand button.
     */
    private void dealHeaderView(AllCommentListResponseEntity allCommentListResponseEntity) {
        TextView tvCommentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
        //标签的展开和收起
        Button tvCommentAlter = (Button) headerView.findViewById(R.id.tv_comment_alter);
        RatioBar mRatioBar = (RatioBar) headerView.findViewById(R.id.ratio_bar);
        //提取评价人数
        mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter() {
            @Override
            public String format(int number) {
                String s;
                if (number < 10000) {
                    s = String.valueOf(number);
                } else {
                    float nn = (float) number / 10000;
                    s = String.format("%.1f万", nn);
                }
                return s;
            }
        });
        // If either count fails to parse, for example non-numeric text, both sides are reset to 0
        // rather than showing a partial pair.
        try {
            int helpNum = TextUtils.isEmpty(allCommentListResponseEntity.content.positiveCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.positiveCnt);
            int noHelpNum = TextUtils.isEmpty(allCommentListResponseEntity.content.negativeCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.negativeCnt);
            mRatioBar.setNumbers(helpNum, noHelpNum);
        } catch (Exception e) {
            mRatioBar.setNumbers(0, 0);
        }
        //标签列表
        final TagFlowLayout commentList = (TagFlowLayout) headerView.findViewById(R.id.disease_vote_list);
        //文章评分
        if (TextUtils.isEmpty(allCommentListResponseEntity.content.positiveRate) || "-1".equals(allCommentListResponseEntity.content.positiveRate)) {
            // An empty rating or -1 means there are no evaluations. The header then shows a gray
            // placeholder and hides the label flow, the expand button and the no-label hint.
            tvCommentAlter.setVisibility(View.GONE);
            tvCommentCount.setText("暂无评价");
            commentList.setVisibility(View.GONE);
            tvCommentCount.setTextColor(Color.parseColor("#969696"));
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tvNoLabel.setVisibility(View.GONE);
        } else {
            // Otherwise the rating is shown as given, in orange at a larger size, and the label
            // list decides what follows.
            tvCommentCount.setText(allCommentListResponseEntity.content.positiveRate);
            tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            if (allCommentListResponseEntity.content.labelList != null && allCommentListResponseEntity.content.labelList.size() > 0) {
                commentList.setVisibility(View.VISIBLE);
                // The label flow is limited to one line and is given the expand button to control
                // it.
                commentList.setMaxShowLineNumber(1);
                commentList.setIsReverseSelected(false);
                commentList.setArrowDown(R.drawable.arrow_up_blue);
                commentList.setArrowUp(R.drawable.arrow_down_blue);
                commentList.setExpandBtn(tvCommentAlter);
                commentList.setExpandBtnListener();
                // initShowState runs once, after the first global layout of the label flow. The
                // listener then removes itself so later layout passes do not repeat it.
                commentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        commentList.initShowState();
                        removeOnGlobalLayoutListener(commentList, this);
                    }
                });
                final LayoutInflater mInflater = LayoutInflater.from(this);
                // Positive labels (isPositive "1", compared ignoring case) get the positive
                // background and all others the plain one. The text is the detail plus the vote
                // count, for example name(12).
                tagAdapter = new TagAdapter<LabelEntity>(allCommentListResponseEntity.content.labelList) {

                    @Override
                    public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.article_comment_tag_item,
                                commentList, false);
                        if ("1".equalsIgnoreCase(labelEntity.isPositive)) {
                            tv.setBackgroundResource(R.drawable.article_tag_positive_bg);
                        } else {//0
                            tv.setBackgroundResource(R.drawable.biz_short_comment_tag_unchecked_bg);
                        }
                        tv.setText(labelEntity.labelDetail + "(" + labelEntity.voteCount + ")");
                        return tv;
                    }
                };
                tvNoLabel.setVisibility(View.GONE);
                // The comment-count line is set only in this branch, when the article has a rating
                // and at least one label.
                tv_cotenum.setText(allCommentListResponseEntity.content.commentCount+"条评论");
                commentList.setAdapter(tagAdapter);
            } else {
                // With a rating but no labels, the no-label hint replaces the label flow and its
                // button.
                tvCommentAlter.setVisibility(View.GONE);
                tvNoLabel.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Uses the removal method available on the running API level: removeGlobalOnLayoutListener
     * below 16, removeOnGlobalLayoutListener from 16 on.
     */
    @SuppressLint("NewApi")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Requests page mCurrentPageId of the article's comments, 20 per page, parsed into
     * AllCommentListResponseEntity. The callback hides the loading animation before anything else.
     */
    private void getOrderListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getAllCommentByArticleId");
        builder.clazz(AllCommentListResponseEntity.class);
        builder.put("pageSize", "20");
        builder.put("pageId", mCurrentPageId + "");
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long l, BaseRequest baseRequest, ResponseEntity responseEntity) {
                mLoadingPage.hideLoading();
                // A null response, or a nonzero errorCode, shows the error pager and ends the
                // refresh; a nonzero code also toasts the server's msg. Only errorCode 0 reaches
                // dealOrderListData.
                if (responseEntity == null) {
                    mErrorPager.showLoading(getContentView());
                    refreshComplete();
                } else {
                    switch (responseEntity.errorCode) {
                        case 0:
                            AllCommentListResponseEntity allCommentListResponseEntity = (AllCommentListResponseEntity) responseEntity;
                            dealOrderListData(allCommentListResponseEntity);
                            break;
                        default:
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(responseEntity.msg);
                            refreshComplete();
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("全部评价");
        titlebar.show();
    }

    @Override
    public List getData() {
        return commentListData;
    }

    @Override
    public ListViewItem getAdapterItem(int pos) {
        // Returns a new row binder for every call; the position is not used.
        return new CommentListAdapter();
    }

    @Override
    public void onItemClickListener(int position, Object o) {

    }

    /**
     * Entry point from other screens. The id is stored under the articleId extra that
     * onRecyclerViewCreated reads back.
     */
    public static void startActivity(Activity activity, String articleId) {
        Intent intent = new Intent(activity, ArticleAllComentActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }
}

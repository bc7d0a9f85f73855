/*
 * Shows every comment on one article as a paged list, with a header of vote counts and labels, and
 * handles buying the article. onRecyclerViewCreated reads articleId, sends the first page request
 * and inflates the header. Each response goes from getOrderListData's callback into
 * dealOrderListData, which rebuilds the header and vote holder on page 1, then appends comments
 * and moves mCurrentPageId forward. Pull-down, onRefresh and returns from payment or voting start
 * again at page 1, and pull-up asks for the next page until pageCount is passed. onBackKeyPressed
 * reports a payment attempt, or else the last vote response, to the calling activity.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.knowledge.adapterItem.CommentListAdapter;
import com.selvotec.knowledge.entity.AllCommentListResponseEntity;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.knowledge.view.VoteViewHolder;
import com.selvotec.libs.utils.Str;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.List;

/**
 * APP--【健康百科-文章内页】-全部评价列表页
 */
public class ArticleAllComentActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener {

    /**
     * Shown over the content view until a response arrives; every request callback hides it first.
     */
    private AllOrderLoadingPager mLoadingPage;
    private AllOrderErrorPager mErrorPager;
    /**
     * The list handed to the base list through getData. It is cleared only when a first page
     * arrives and appended to for each later page, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<AllCommentListResponseEntity.CommentEntity> commentListData = new ArrayList<>();
    private String articleId;
    /**
     * 1-based id of the next page to request. getOrderListData reads it when it builds a request,
     * and dealOrderListData increments it only after a non-empty page, so a failed request asks
     * for the same page again.
     */
    private int mCurrentPageId = 1;
    /**
     * Total pages reported by the server. It stays 0 until a response carries pageCount, so a
     * pull-up before then finds 1 > 0 and stops.
     */
    private int pageCount = 0;
    /**
     * Request code for CommonPayActivity; onActivityResult treats any return with it as a payment
     * attempt.
     */
    public static final int PAY_REQUEST_CODE = 129;
    /**
     * Result code set on back after a payment attempt; it takes precedence over a vote response.
     */
    public static final int PAY_RESULT_CODE = 2;
    public static final int ALL_COMMENT_REQUEST_CODE = 128;
    private TagAdapter<LabelEntity> tagAdapter;
    /**
     * Last vote response received through onVoteCallBack; onBackKeyPressed returns it to the
     * caller.
     */
    private VoteViewHolder.VoteResponse voteResponse;
    private WaittingDialog waittingDialog;
    private Dialog noticeDialog;
    /**
     * Price string from the latest first-page response; gotoBuy uses it in the buy button's label.
     */
    private String price;
    /**
     * Set once the pay screen returns, and never cleared while this screen lives.
     */
    private boolean isHavePayAction;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.tv_cotenum)
    TextView tvCotenum;
    @InjectView(R.id.tv_comment_alter)
    Button tvCommentAlter;
    @InjectView(R.id.rl_vote)
    RelativeLayout rlVote;
    @InjectView(R.id.tv_no_label)
    TextView tvNoLabel;
    @InjectView(R.id.disease_vote_list)
    TagFlowLayout diseaseVoteList;
    @InjectView(R.id.ll_label)
    LinearLayout llLabel;
    @InjectView(R.id.tv_vote_block_title)
    TextView tvVoteBlockTitle;
    @InjectView(R.id.tv_enter_all)
    TextView tvEnterAll;
    @InjectView(R.id.rl_comment_tip)
    RelativeLayout rlCommentTip;
    @InjectView(R.id.ratio_bar)
    RatioBar ratioBar;
    @InjectView(R.id.btn_to_vote)
    TextView tvToVote;
    @InjectView(R.id.ll_vote_block)
    LinearLayout llVoteBlock;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommentStatus;
    @InjectView(R.id.view_comment_status_line)
    View viewCommentStatusLine;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommentStatus;
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @InjectView(R.id.view_line4_comment)
    View viewLine4Comment;
    @InjectView(R.id.ll_vote_root)
    LinearLayout llVoteRoot;
    private View headerView;
    private VoteViewHolder mVoteHolder;//投票

    @Override
    protected void onRecyclerViewCreated(View view) {
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        // getStringExtra gives null when the extra is absent, so articleId can be null as well as
        // empty. It is sent unchanged in both requests.
        articleId = getIntent() == null ? "" : getIntent().getStringExtra("articleId");
        // Without network the first load is skipped, and the error pager takes the place of the
        // loading pager.
        if (NetWorkUtils.checkNetWork()) {
            getOrderListData();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }

        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    // Pull-down starts again at page 1, so dealOrderListData treats the response
                    // as a first page and clears the list.
                    mCurrentPageId = 1;
                    getOrderListData();
                } else {
                    // refreshComplete ends the pull gesture even when no request is sent.
                    refreshComplete();
                }
            }
        });

        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // mCurrentPageId already points past the last loaded page. With pageCount 3 it is
                // 4 after page 3 loads, so 4 > 3 shows the no-more-data toast.
                if (mCurrentPageId > pageCount) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                } else if (NetWorkUtils.checkNetWork()) {
                    getOrderListData();
                } else {
                    refreshComplete();
                }
            }
        });
        // The header is inflated after the first request is sent. dealOrderListData reads
        // headerView and mVoteHolder, so both must exist before any response is handled.
        headerView = LayoutInflater.from(this).inflate(R.layout.all_comment_header, null);
        // Binds the @InjectView fields to views inside the header, not the activity's content, so
        // fields such as tvNoLabel and llCommentStatus point into the header.
        ButterKnife.inject(this, headerView);
        // 投票组件
        mVoteHolder = new VoteViewHolder(this, headerView.findViewById(R.id.ll_vote_root), articleId);
        addHeaderView(headerView);
    }

    @Override
    public void onRefresh() {
        // Does nothing without network, and leaves whichever pager is shown in place.
        if (NetWorkUtils.checkNetWork()) {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }

    private void dealOrderListData(AllCommentListResponseEntity allCommentListResponseEntity) {
        // A null response is ignored entirely.
        if (allCommentListResponseEntity != null) {
            // pageCount must be a decimal string: an empty value keeps the previous count, and a
            // non-numeric one throws from parseInt.
            if (!TextUtils.isEmpty(allCommentListResponseEntity.pageInfo.pageCount)) {
                pageCount = Integer.parseInt(allCommentListResponseEntity.pageInfo.pageCount);
            }
            // Only the first page reconfigures the header and the vote holder; later pages only
            // append comments.
            if (mCurrentPageId == 1) {
                dealHeaderView(allCommentListResponseEntity);

                // 投票组件
                mVoteHolder.setPaid(allCommentListResponseEntity.content.isPaid);
                price = allCommentListResponseEntity.content.price;
                // isFree and isCanVote count as true only when equal to "1", ignoring case; any
                // other value, null included, gives false.
                mVoteHolder.setIsFree("1".equalsIgnoreCase(allCommentListResponseEntity.content.isFree));
                mVoteHolder.show();
                mVoteHolder.setIsCanVote("1".equalsIgnoreCase(allCommentListResponseEntity.content.isCanVote));

                // 投票数量
                try {
                    // An empty count becomes 0, but a non-numeric value in either field throws,
                    // and the catch then zeroes both. For example, positiveCnt "12" with
                    // negativeCnt "x" gives 0 and 0.
                    int forCount = TextUtils.isEmpty(allCommentListResponseEntity.content.positiveCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.positiveCnt);
                    int againstCount = TextUtils.isEmpty(allCommentListResponseEntity.content.negativeCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.negativeCnt);
                    mVoteHolder.setNumbers(forCount, againstCount);
                } catch (Exception e) {
                    mVoteHolder.setNumbers(0, 0);
                }
                // 投票标签
                mVoteHolder.setLabel(allCommentListResponseEntity.content.positiveLabelList, allCommentListResponseEntity.content.negativeLabelList);
                mVoteHolder.setHostId(articleId);
                mVoteHolder.setHostType("Article");

                // 评论总数
                mVoteHolder.setCommentNum("");
                mVoteHolder.setIsHideTitle(true);

                // Clearing only on the first page makes pull-down and refresh replace the list
                // instead of duplicating it.
                commentListData.clear();
                // An empty first page shows the error pager and returns before setCommentStatus
                // and the page increment, so mCurrentPageId stays at 1.
                if (allCommentListResponseEntity.content.commentList == null || allCommentListResponseEntity.content.commentList.size() <= 0) {
                    mErrorPager.showLoading(getContentView());
                    notifyDataSetChanged();
                    refreshComplete();
                    return;
                }
            }
            // The comment status line is updated from every page, not only the first.
            setCommentStatus(allCommentListResponseEntity.content.commentStatus);
            commentListData.addAll(allCommentListResponseEntity.content.commentList);
            notifyDataSetChanged();
            // For example, a second page of 20 items grows the list from 20 to 40 and sets the
            // next request to page 3.
            mCurrentPageId++;
            refreshComplete();
        }
    }

    /**
     * Status "0" shows the status line with the pending-review text, "1" hides it, and "2" shows
     * it with the failed-review text. Any other value leaves the line as it was. The early return
     * covers an empty status and a header that is not bound yet.
     */
    public void setCommentStatus(String commentStatus){
        if (TextUtils.isEmpty(commentStatus) || llCommentStatus == null){
            return;
        }
        if (llCommentStatus == null){
            return;
        }
        switch (commentStatus) {
            case "0":
                llCommentStatus.setVisibility(View.VISIBLE);
                tvCommentStatus.setText("审核中");
                break;
            case "1":
                llCommentStatus.setVisibility(View.GONE);
                break;
            case "2":
                llCommentStatus.setVisibility(View.VISIBLE);
                tvCommentStatus.setText("很抱歉，审核失败，您可重新评价");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 has no constant here; it acts only on RESULT_OK with a vote_callback
        // parcelable.
        switch (requestCode) {
            case PAY_REQUEST_CODE:
                // The result code is not checked: any return from the pay screen marks a payment
                // attempt and reloads from page 1, so isPaid and the rest of the header are read
                // again.
                isHavePayAction = true;
                onRefresh();
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getParcelableExtra("vote_callback") == null) {
                        return;
                    }
                    VoteViewHolder.VoteResponse voteCall = data.getParcelableExtra("vote_callback");
                    onVoteCallBack(voteCall);
                }
                break;
        }
    }

    /**
     * Shows a two-button dialog: the left button only closes it, and the right button's label is
     * the price followed by 元购买.
     */
    public void gotoBuy(String tip) {

        noticeDialog = DialogUtils.get2BtnDialog(this, tip, "", "取消", price + "元购买", true, new DialogUtils.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                noticeDialog.dismiss();

            }

            @Override
            public void onRightClick() {
                noticeDialog.dismiss();
                // The order request runs only when Utils.isFastClick returns false.
                if (!Utils.isFastClick()) {
                    getPayInfo();
                }
            }
        });
        noticeDialog.show();

    }

    /**
     * 获取支付信息
     */
    private void getPayInfo() {
        // The waiting dialog opens before the request, and the callback closes it first, whatever
        // the outcome.
        waittingDialog.showDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                waittingDialog.dismissDialog();
                // A null entity only closes the dialog, with no message.
                if (entity != null) {
                    switch (entity.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity articleCommonPayInfoEntity = (ArticleCommonPayInfoEntity) entity;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntity = articleCommonPayInfoEntity.getContent();
                            Intent intent = new Intent(ArticleAllComentActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", payInfoEntity.getOrderId());
                            intent.putExtra("OrderName", payInfoEntity.getOrderName());
                            intent.putExtra("ServiceType", payInfoEntity.getOrderType());
                            intent.putExtra("DrName", payInfoEntity.getDoctorName());
                            // PayTime and TotalPayment expect numeric strings; Long.valueOf and
                            // Double.parseDouble throw NumberFormatException on anything else.
                            intent.putExtra("PayTime", Long.valueOf(payInfoEntity.getMaxPayTime()));
                            intent.putExtra("ClassName", payInfoEntity.getClassName());
                            intent.putExtra("TotalPayment", Double.parseDouble(payInfoEntity.getPrice()));
                            // The pay screen's return comes back through onActivityResult under
                            // PAY_REQUEST_CODE.
                            startActivityForResult(intent, PAY_REQUEST_CODE);
                            break;
                        default:
                            ToastUtil.longShow(entity.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onBackKeyPressed() {
        // A payment attempt wins over a vote: with both, the caller gets only PAY_RESULT_CODE and
        // no vote intent. With neither, no result is set.
        if (isHavePayAction) {
            setResult(PAY_RESULT_CODE);
        } else if (voteResponse != null) {
            Intent intent = new Intent();
            intent.putExtra("vote_callback", voteResponse);
            setResult(RESULT_OK, intent);
        }
        super.onBackKeyPressed();
    }

    /**
     * 投票成功回调刷新列表
     */
    public void onVoteCallBack(VoteViewHolder.VoteResponse voteCall) {
        if (voteCall == null || voteCall == null) {
            return;
        }
        // The toast follows the returned comment status. The response is then kept for
        // onBackKeyPressed, and the list reloads from page 1.
        showToastAlterVote(voteCall.content.commentStatus);
        voteResponse = voteCall;
        onRefresh();
    }

    private void showToastAlterVote(String commentStatus) {
        if (TextUtils.isEmpty(commentStatus)) {
            return;
        }
        // Uses the same status codes as setCommentStatus: "0" pending review, "1" accepted, "2"
        // failed; other values show nothing.
        switch (commentStatus) {
            case "0":
                ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                break;
            case "1":
                ToastUtil.shortShow("提交成功!");
                break;
            case "2":
                ToastUtil.shortShow("提交失败!");
                break;
            default:
                break;
        }
    }

    private void dealHeaderView(AllCommentListResponseEntity allCommentListResponseEntity) {
        // These locals shadow the injected fields of the same names but find the same header
        // views. tvNoLabel and tvCotenum are still used through the injected fields.
        TextView tvCommentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
        TextView tvTip = (TextView) headerView.findViewById(R.id.tv_tip);
        Button tvCommentAlter = (Button) headerView.findViewById(R.id.tv_comment_alter);
        RatioBar mRatioBar = (RatioBar) headerView.findViewById(R.id.ratio_bar);

        mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter() {

            @Override
            public String format(int count) {
                // Counts below 10000 print as they are, so 9999 gives "9999". Otherwise 12345
                // becomes 12345 / 10000 = 1.2345, formatted with one decimal as 1.2 followed by 万.
                if (count < 10000) {
                    return String.valueOf(count);
                } else {
                    float nn = count / (float) 10000;
                    return Str.format("%.1f万", nn);
                }
            }
        });

        // Parses the counts the same way as dealOrderListData; any parse failure zeroes both sides
        // of the bar.
        try {
            int forCount = TextUtils.isEmpty(allCommentListResponseEntity.content.positiveCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.positiveCnt);
            int againstCount = TextUtils.isEmpty(allCommentListResponseEntity.content.negativeCnt) ? 0 : Integer.valueOf(allCommentListResponseEntity.content.negativeCnt);
            mRatioBar.setNumbers(forCount, againstCount);
            // The article counts as free only when price is exactly "0.0". "0" or "0.00" does not
            // match and keeps the paid layout.
            if ("0.0".equals(allCommentListResponseEntity.content.price)) {
                mRatioBar.hiddenRightBar();
                mRatioBar.setRightTitle("");
            }
        } catch (Exception e) {
            mRatioBar.setNumbers(0, 0);
        }
        final TagFlowLayout commentList = (TagFlowLayout) headerView.findViewById(R.id.disease_vote_list);
        // An empty or "-1" positiveRate means there is no rating. The expand button, tag list and
        // no-label text are all hidden, and the count shows the placeholder text at 17sp unless
        // the article is free.
        if (TextUtils.isEmpty(allCommentListResponseEntity.content.positiveRate) || "-1".equals(allCommentListResponseEntity.content.positiveRate)) {
            tvCommentAlter.setVisibility(View.GONE);
            if ("0.0".equals(allCommentListResponseEntity.content.price)) {
                tvTip.setText("评价标签");
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvTip.setText("文章好评率");
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText("暂无评价");
            }
            commentList.setVisibility(View.GONE);
            tvCommentCount.setTextColor(Color.parseColor("#969696"));
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvNoLabel.setVisibility(View.GONE);
        } else {
            if ("0.0".equals(allCommentListResponseEntity.content.price)) {
                tvTip.setText("评价标签");
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvTip.setText("文章好评率");
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(allCommentListResponseEntity.content.positiveRate);
            }
            // When there is a rating, the rate text switches to a different colour and to 20sp.
            tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // With a rating but no labels, the no-label text replaces both the tag list and the
            // expand button.
            if (allCommentListResponseEntity.content.labelList == null || allCommentListResponseEntity.content.labelList.size() <= 0) {
                tvCommentAlter.setVisibility(View.GONE);
                tvNoLabel.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
            } else {
                commentList.setVisibility(View.VISIBLE);
                // The tag list gets a line limit of 1 and uses tvCommentAlter as its expand
                // button.
                commentList.setMaxShowLineNumber(1);
                commentList.setIsReverseSelected(false);
                commentList.setArrowDown(R.drawable.arrow_up_blue);
                commentList.setArrowUp(R.drawable.arrow_down_blue);
                commentList.setExpandBtn(tvCommentAlter);
                commentList.setExpandBtnListener();
                // initShowState runs once, on the first global layout after the tags are laid out.
                // The listener then removes itself, so later layouts do not call it again.
                commentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        commentList.initShowState();
                        removeOnGlobalLayoutListener(commentList, this);
                    }
                });
                final LayoutInflater mInflater = LayoutInflater.from(this);
                // Each tag is inflated from article_comment_tag_item without being attached. A
                // label whose isPositive is "1" gets the positive background and every other label
                // the unchecked one. The text is labelDetail followed by voteCount in parentheses,
                // so a count of 12 ends in "(12)".
                tagAdapter = new TagAdapter<LabelEntity>(allCommentListResponseEntity.content.labelList) {

                    @Override
                    public View getView(FlowLayout parent, int position, LabelEntity t) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.article_comment_tag_item,
                                commentList, false);
                        if ("1".equalsIgnoreCase(t.isPositive)) {
                            tv.setBackgroundResource(R.drawable.article_tag_positive_bg);
                        } else {
                            tv.setBackgroundResource(R.drawable.biz_short_comment_tag_unchecked_bg);
                        }
                        tv.setText(t.labelDetail + "(" + t.voteCount + ")");
                        return tv;
                    }
                };
                tvNoLabel.setVisibility(View.GONE);
                // The comment count text is set only in this branch, when both a rating and labels
                // are present.
                tvCotenum.setText(allCommentListResponseEntity.content.commentCount + "条评论");
                commentList.setAdapter(tagAdapter);
            }
        }
    }

    public static void removeOnGlobalLayoutListener(View v,
                                                    ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older removeGlobalOnLayoutListener exists;
        // removeOnGlobalLayoutListener was added in API 16.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void getOrderListData() {

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getAllCommentByArticleId");
        builder.clazz(AllCommentListResponseEntity.class);
        // Page size is fixed at 20. pageId is read here, so the value at call time decides which
        // page comes back.
        builder.put("pageSize", "20").put("pageId", "" + mCurrentPageId).put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                // Hidden on every outcome, before the response is checked.
                mLoadingPage.hideLoading();
                // A null entity shows the error pager and ends the refresh, with no toast.
                if (entity == null) {
                    mErrorPager.showLoading(getContentView());
                    refreshComplete();
                } else {
                    switch (entity.errorCode) {
                        case 0://成功
                            AllCommentListResponseEntity allCommentListResponseEntity = (AllCommentListResponseEntity) entity;
                            dealOrderListData(allCommentListResponseEntity);
                            break;
                        // Any non-zero error code shows the error pager, toasts the server's
                        // message and leaves the list and page id unchanged.
                        default://失败
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(entity.msg);
                            refreshComplete();
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("全部评价");
        titleBar.show();
    }

    @Override
    public List getData() {
        return commentListData;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        // Returns a new CommentListAdapter for every view type.
        return new CommentListAdapter();
    }

    @Override
    public void onItemClickListener(int pos, Object data) {

    }

    /**
     * Puts articleId under the "articleId" key that onRecyclerViewCreated reads. The result comes
     * back from onBackKeyPressed as PAY_RESULT_CODE or as RESULT_OK with vote_callback.
     */
    public static void startActivityForResult(Activity activity, String articleId, int requestCode) {
        Intent intent = new Intent(activity, ArticleAllComentActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivityForResult(intent, requestCode);
    }


}

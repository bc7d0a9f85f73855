/*
 * Shows one patient vote in detail: a header with the patient's answers, a paged list of replies
 * under it, and a reply bar at the bottom when the vote allows it. onRecyclerViewCreated reads the
 * ids from the intent, inflates the header and footer, and then requests page 1. The response
 * callback refills the header through initHeaderData and the list through initListData. nowPage
 * and pageCount are shared by the request, the pull-up and pull-down listeners and the response
 * handling. postList is the list the base class shows through getData, so it is changed in place
 * and then followed by notifyDataSetChanged.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.adapter.VoteDetailCommentAdapter;
import com.selvotec.ptt.doctorbrand.comment.entity.PatientVoteDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情页;
 */
public class CommentDetailActivity extends BaseListActivity {

    /**
     * These header fields are bound by ButterKnife.inject(this, headerView) in initHeaderView.
     * They stay null until then.
     */
    @InjectView(R.id.iv_header_line)
    RoundImageView ivHeaderLine;
    @InjectView(R.id.iv_patient_header)
    RoundImageView ivPatientHeader;
    @InjectView(R.id.fl_header)
    FrameLayout flHeader;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_patient_disease)
    TextView tvPatientDisease;
    @InjectView(R.id.tv_effect)
    TextView tvEffect;
    @InjectView(R.id.tv_attitude)
    TextView tvAttitude;
    /**
     * Found with findViewById in onRecyclerViewCreated because it lives in the activity layout,
     * not in the header.
     */
    private LinearLayout llBottomView;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_objective)
    TextView tvObjective;
    @InjectView(R.id.tv_method)
    TextView tvMethod;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.tv_way)
    TextView tvWay;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_respond)
    TextView tvRespond;
    @InjectView(R.id.ll_banner_empty)
    LinearLayout llBannerEmpty;
    @InjectView(R.id.ll_effect_and_attitude)
    LinearLayout llEffectAndAttitude;
    private String doctorId;
    private String doctorName;
    private String commentId;
    /**
     * getData hands the base list this same object. It is never replaced, only cleared and
     * appended to.
     */
    private List<PatientVoteDetailEntity.ContentBean.PostListBean> postList = new ArrayList<>();
    /**
     * The page sent with the next request. Pull-up raises it before asking, and it is stepped back
     * when that page fails or comes back empty.
     */
    private int nowPage = 1;//当前页码
    /**
     * Set only from a page-1 response and stays 0 until one arrives. With 0, every pull-up counts
     * as "no more".
     */
    private int pageCount = 0;//总页码;
    /**
     * Spacer inside the footer. initBottomView gives it the dimen_85 height when the bottom bar is
     * shown.
     */
    private View viewBottomGray;
    private TextView tvReply;

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        // Status 2 is set before the request. The callback replaces it with 3 when a response
        // arrives, and with 4 on failure.
        setStatus(2);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");

        commentId = getIntent().getStringExtra("commentId"); // 获取点击的投票列表页；评论的id;
        // Must run before the request. The callback writes to the injected header fields and to
        // viewBottomGray, and those are null until this call.
        initHeaderView();
        llBottomView = (LinearLayout) findViewById(R.id.ll_bottom_view);
        tvReply = (TextView) findViewById(R.id.tv_reply);
        // Called last so that llBottomView and tvReply are already found when a fast response
        // reaches initBottomView.
        getPatientVoteDetailInfo();
    }

    /**
     * 是否显示底部跟帖栏;canVote或canComment为1时显示
     *
     * @param commentInfo
     */
    private void initBottomView(final PatientVoteDetailEntity.ContentBean.CommentInfoBean commentInfo) {
        if ("1".equals(commentInfo.getCanVote()) ||
                "1".equals(commentInfo.getCanComment())) {
            llBottomView.setVisibility(View.VISIBLE);
            // The cast holds only while view_bottom_gray's parent in comment_footer_gray_view is a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottomGray.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_85);
            viewBottomGray.setLayoutParams(layoutParams);

            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Passes the clicked view and this listener's class and method signature
                    // strings to MobileDispatcher before the click is handled.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/doctorbrand/comment/activity/CommentDetailActivity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (User.newInstance().isLogined()) {
                        // Only doctorName and doctorId are forwarded. The last two arguments are
                        // null and commentId is not passed.
                        CommentAddActivity.startActivity(CommentDetailActivity.this, doctorName, doctorId, null, null);
                    } else {// 跳转登录页面;
                        LoginActivity.start(CommentDetailActivity.this, -1, null, null);
                    }

                }
            });
        } else {
            llBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 头部视图;
     */
    private void initHeaderView() {
        View headerView = View.inflate(this, R.layout.activity_patient_comment_detail_header, null);
        ButterKnife.inject(this, headerView);
        addHeaderView(headerView);
        View footerView = View.inflate(this, R.layout.comment_footer_gray_view, null);
        viewBottomGray = footerView.findViewById(R.id.view_bottom_gray);
        addFooterView(footerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_comment_detail;
    }

    @Override
    public void onItemClickListener(int position, Object data) {

    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("患者投票详情");
    }

    @Override
    public List getData() {
        return postList;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        // The type argument is ignored, so every row uses a new VoteDetailCommentAdapter.
        return new VoteDetailCommentAdapter(this);
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        // Null means the list draws no divider between items.
        return null;
    }

    /**
     * 跟新数据;
     */
    private void getPatientVoteDetailInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("comment_detail");
        builder.clazz(PatientVoteDetailEntity.class);
        builder.put("commentId", commentId);
        builder.put("nowPage", nowPage + "");
        builder.put("pageSize", "10");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long l, BaseRequest baseRequest, ResponseEntity responseEntity) {
                // Status 3 is set for every response. A null response then overrides it with 4.
                setStatus(3);
                if (responseEntity == null) {
                    setStatus(4);
                } else {
                    switch (responseEntity.errorCode) {
                        case 0:
                            PatientVoteDetailEntity entity = (PatientVoteDetailEntity) responseEntity;
                            // The header is redrawn from every successful page, including pages
                            // after the first.
                            initHeaderData(entity);
                            // 刷新列表
                            initListData(entity);
                            break;
                        // For this error code the server message is shown and the screen closes.
                        case 38000001:
                            ToastUtil.longShow(responseEntity.msg);
                            finish();
                            break;
                        default:
                            // Rolls back the failed page so the next pull-up asks for it again.
                            // Example: a request with nowPage 3 fails, nowPage drops to 2, and the
                            // next pull-up requests 3 again.
                            if (nowPage > 1) {
                                nowPage--;
                            }
                            refreshComplete();
                            setStatus(4);
                            ToastUtil.longShow(responseEntity.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }


    /**
     * Fills the header from content.commentInfo, then decides on the bottom bar through
     * initBottomView.
     */
    private void initHeaderData(PatientVoteDetailEntity entity) {
        final PatientVoteDetailEntity.ContentBean.CommentInfoBean commentInfo = entity.getContent().getCommentInfo();
        ivHeaderLine.setRectAdius(6);
        ivPatientHeader.setRectAdius(6);
        // 获取头部数据 刷新头部view;
        tvPatientName.setText(commentInfo.getName());

        if (!TextUtils.isEmpty(commentInfo.getDisease())) {
            tvPatientDisease.setVisibility(View.VISIBLE);
            tvPatientDisease.setText(commentInfo.getDisease());
        } else {
            tvPatientDisease.setVisibility(View.GONE);
        }

        // The effect and attitude row shows only when both values are non-empty. With just one
        // present, the whole row is hidden.
        if (!TextUtils.isEmpty(commentInfo.getEffect()) && !TextUtils.isEmpty(commentInfo.getAttitude())) {
            llEffectAndAttitude.setVisibility(View.VISIBLE);
            tvEffect.setText(commentInfo.getEffect());
            tvAttitude.setText(commentInfo.getAttitude());
        } else {
            llEffectAndAttitude.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(commentInfo.getContent())) {
            // The content line is prefixed with the type description and a full-width colon.
            tvContent.setText(commentInfo.getTypeDesc() + "：" + commentInfo.getContent());
        } else {
            tvContent.setText("暂无文字分享");
        }

        tvTime.setText(commentInfo.getTime());
        tvObjective.setText("看病目的：" + commentInfo.getPurpose());
        tvMethod.setText("治疗方式：" + commentInfo.getRemedy());
        tvReason.setText("选择该医生就诊的理由：" + commentInfo.getReason());
        tvWay.setText("本次挂号途径：" + commentInfo.getApproach());
        tvStatus.setText("目前病情状况：" + commentInfo.getIllCondition());

        // Strips "元" and tests the number. Example: "0元" becomes "0", which is 0, so "未填写" is
        // shown. "200元" becomes "200", which is non-zero, so the original "200元" is shown.
        String costStr = commentInfo.getCost().replace("元", "");
        if (Str.toFloat(costStr) == 0) {
            costStr = "未填写";
        } else {
            costStr = commentInfo.getCost();
        }
        tvPrice.setText(commentInfo.costTypeStr + "：" + costStr);
        // The reply count comes from pageInfo.recordCount, not from the size of postList.
        tvRespond.setText("本投票回应(" + entity.getPageInfo().getRecordCount() + ")");

        // 根据权限显示底部输入栏;
        initBottomView(commentInfo);
    }


    /**
     * Page 1 replaces the list and sets up the paging listeners. Later pages only append. Both
     * paths end by finishing the refresh and notifying the adapter.
     */
    private void initListData(PatientVoteDetailEntity entity) {
        if (nowPage == 1) {
            if (entity.getPageInfo() != null && !TextUtils.isEmpty(entity.getPageInfo().getPageCount())) {
                // pageCount is taken only here. If pageInfo or its pageCount is missing, the
                // previous value is kept.
                pageCount = Integer.parseInt(entity.getPageInfo().getPageCount());
            }
            if (entity.getContent().getPostList() != null && entity.getContent().getPostList().size() != 0) {
                llBannerEmpty.setVisibility(View.GONE);
                postList.clear();
                postList.addAll(entity.getContent().getPostList());
                // The listeners are created again on each non-empty page-1 load.
                setCanPullUp(new ListViewLayout.PullUpListener() {
                    @Override
                    public void onPullUp() {
                        // Example: with pageCount 3, pull-up at nowPage 3 only shows the toast,
                        // while pull-up at nowPage 2 moves to 3 and requests it.
                        if (nowPage >= pageCount) {//没有更多了
                            ToastUtil.longShow("没有更多数据了");
                        } else {
                            nowPage++;
                            getPatientVoteDetailInfo();
                        }
                    }
                });

                setCanPullDown(new ListViewLayout.PullDownListener() {
                    @Override
                    public void onPullDown() {
                        // Going back to page 1 makes the response take the page-1 branch, which
                        // clears postList before refilling it.
                        nowPage = 1;
                        getPatientVoteDetailInfo();
                    }
                });
            } else {
                postList.clear();
                llBannerEmpty.setVisibility(View.VISIBLE);
                // Only pull-up is switched off. A pull-down listener set by an earlier non-empty
                // load stays in place.
                setCanPullUp(null);
            }
        } else {
            if (entity.getContent().getPostList() != null && entity.getContent().getPostList().size() != 0) {
                postList.addAll(entity.getContent().getPostList());
            } else {
                ToastUtil.longShow("没有更多数据了");
                // An empty later page steps nowPage back, so a further pull-up asks for the same
                // page again.
                nowPage--;
            }
        }
        refreshComplete();
        notifyDataSetChanged();
    }

    /**
     * 启动投票详情页
     */
    public static void startActivity(Activity activity, String mDoctorId, String mDoctorName, String commentId) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("doctorId", mDoctorId);
        intent.putExtra("doctorName", mDoctorName);
        intent.putExtra("commentId", commentId);
        activity.startActivity(intent);
    }
}

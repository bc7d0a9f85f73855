/*
 * Runs the rating block of a content page. It binds the title, ratio bar and rate button found in
 * a given root view, and a tap on the block goes through the login, purchase and free-content
 * checks. The host page first sets state through the setters: the paid flag, the free flag, the
 * host id and type, the label lists and whether rating is allowed. onClick reads that state on
 * each tap. For paid content a bottom dialog offers a left or right choice, and either choice
 * opens VoteCommitActivity with vote "1" or "0". The free path opens the same screen directly with
 * "1". VoteResponse and VoteContent are parcelable carriers for a rating result, and
 * OnVoteCallBack lets a caller register for one.
 */
package com.selvotec.knowledge.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.RatioBar;
import com.selvotec.knowledge.activity.ArticleAllComentActivity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VoteCommitActivity;
import com.selvotec.knowledge.entity.CommentEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.List;

/**
 * This single listener serves three ids: the block itself and the left and right choices of the
 * dialog. onClick tells them apart by view id.
 */
public class VoteViewHolder implements View.OnClickListener {
    /**
     * These are values a caller can pass to setHostType. Inside this class hostType is only
     * forwarded to VoteCommitActivity.
     */
    public static final String HOST_ARTICLE = "Article";
    public static final String HOST_TOPIC = "GoodTopic";


    private TextView mTitle;
    private RatioBar mRatioBar;
    private Dialog mDialog;
    private View mRoot;
    private Activity mActivity;
    /**
     * A logged-in tap reaches rating only when this is true. setPaid sets it from the string "1".
     */
    private boolean isPaid = false;
    private String articleId;
    private View mDivider;
    /**
     * Holds "1" after a left choice or a free tap, "0" after a right choice, and empty while no
     * choice is made. showDialog and the close button reset it to empty.
     */
    private String vote = "";
    private boolean isBack = false;
    private String hostId;
    private String hostType;
    private boolean isCanCommit;
    private boolean isFree = false;
    /**
     * Both lists come from setLabel and are handed unchanged to VoteCommitActivity, with the
     * negative list passed first.
     */
    private ArrayList<LabelEntity> positiveLabelList;
    private ArrayList<LabelEntity> negativeLabelList;
    private View leftView;
    private View rightView;
    private boolean isHideTitle = false;
    private TextView viewComment;
    private TextView tvCommit;
    private View viewDivider;
    private RelativeLayout rlVoteTitle;
    private OnVoteCallBack onVoteResponseListener;


    /**
     * Each lookup result is used without a null check, so the view must contain the title, title
     * row, block, rate button, divider and ratio bar ids. The block's clicks are routed to this
     * holder's onClick.
     */
    public VoteViewHolder(Activity activity, View view, String articleId) {
        this.articleId = articleId;
        mActivity = activity;
        mRoot = view;
        mTitle = (TextView) view.findViewById(R.id.tv_vote_block_title);
        rlVoteTitle = (RelativeLayout) view.findViewById(R.id.rl_comment_tip);
        view.findViewById(R.id.ll_vote_block).setOnClickListener(this);
        viewComment = (TextView) view.findViewById(R.id.btn_to_vote);
        mDivider = view.findViewById(com.fenratia.zhumu.R.id.divider);
        mRatioBar = (RatioBar) view.findViewById(R.id.ratio_bar);
        // 评价人数超过一万时展示成xx万的形式
        mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter() {
            @Override
            public String format(int number) {
                String s  ;
                // Counts under 10000 print as plain digits. Larger counts are divided by 10000 and
                // printed with one decimal and the 万 suffix. For example, 9999 stays "9999", 25000
                // becomes "2.5万", and 12345 becomes 1.2345, shown as "1.2万".
                if (number < 10000) {
                    s = String.valueOf(number);
                } else {
                    float nn = number / 10000.0f;
                   s=Str.format("%.1f万", nn);
                }
                return s;
            }
        });
    }
    public void setOnVoteCallBackListener(OnVoteCallBack onVoteResponseListener) {
        this.onVoteResponseListener = onVoteResponseListener;
    }
    /**
     * A null or empty count leaves the current title untouched. A count of "12" gives the title
     * 评价(12条).
     */
    public void setCommentNum(String commentNum){
        if (!TextUtils.isEmpty(commentNum)){
            mTitle.setText("评价(" + commentNum + "条)");
        }
    }
    public void setIsHideTitle(boolean isHideTitle) {
        this.isHideTitle = isHideTitle;
        if (isHideTitle) {
            rlVoteTitle.setVisibility(View.GONE);
        } else {
            rlVoteTitle.setVisibility(View.VISIBLE);
        }

    }

    public void setRightTitle(String rightTitle) {
        mRatioBar.setRightTitle(rightTitle);
    }

    /**
     * There is no else branch, so passing false after true leaves the right side of the ratio bar
     * hidden.
     */
    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
        if (isFree) {
            mRatioBar.hiddenRightBar();
        }

    }

    /**
     * Neither value is checked here; each is passed as given to VoteCommitActivity. Set both
     * before the block can be tapped.
     */
    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public void setHostId(String idName) {
        this.hostId = idName;
    }

    /**
     * Stores the caller's list references as they are. The left list becomes the positive one and
     * the right list the negative one.
     */
    public void setLabel(ArrayList<LabelEntity> leftLabel, ArrayList<LabelEntity> rightLabel) {

        this.positiveLabelList = leftLabel;
        this.negativeLabelList = rightLabel;

    }
    /**
     * Defaults to true, so the block responds to taps until setIsCanVote(false) is called.
     */
    private boolean isCanVote=true;

    /**
     * When rating is allowed, the button gets orange text on the orange tag background. Its label
     * is "有帮助" for free content and "去评价" otherwise. When rating is not allowed, it shows "已评价" in
     * white on gray. isFree is read here, so call setIsFree before this method or the label
     * reflects the old free flag.
     */
    public void setIsCanVote(boolean isCanVote) {
        this.isCanVote=isCanVote;
        if (isCanVote) {
            viewComment.setBackgroundResource(R.drawable.search_item_doctor_tag_orange);
            viewComment.setTextColor(Color.parseColor("#ff8c28"));
            // 免费的文章评价按钮改为有帮助
            if (isFree) {
                viewComment.setText("有帮助");
            }else {
                viewComment.setText("去评价");
            }
        } else {
            viewComment.setText("已评价");
            viewComment.setTextColor(Color.parseColor("#ffffff"));
            viewComment.setBackgroundResource(R.drawable.gray_cccccc_bg);
        }
    }
    public boolean getIsCanVote(){
        return isCanVote;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/view/VoteViewHolder", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.ll_vote_block: {
                // When rating is not allowed, a tap on the block does nothing.
                if (isCanVote) {
                    if (!User.newInstance()
                            .isLogined()) {// 未登录
                        // A user who is not logged in is sent to login and this tap stops. The
                        // purchase and free checks only run on a later tap.
                        LoginActivity.start((Activity) (view.getContext()), -1, null, null);
                        return;
                    } else if (isPaid) {

                        // Records a click event labelled by the kind of host page. Any other
                        // activity type records nothing.
                        if (mActivity != null) {
                            if (mActivity instanceof QuestionAnswerActivity) {
                                UmengUtil.umengClick(mActivity, "wenzhangxiangqingye", "click", "问答_去投票");
                            } else if (mActivity instanceof VideoArticleActivity) {
                                UmengUtil.umengClick(mActivity, "wenzhangxiangqingye", "click", "视频_去投票");
                            } else if (mActivity instanceof AudioExplainActivity) {
                                UmengUtil.umengClick(mActivity, "wenzhangxiangqingye", "click", "语音_去投票");
                            } else if (mActivity instanceof ArticleDetailActivity) {
                                UmengUtil.umengClick(mActivity, "wenzhangxiangqingye", "click", "图文_去投票");
                            }
                        }
                        // Free content skips the dialog and opens the commit screen with vote "1".
                        // Paid content first asks for a choice through the dialog, opened with
                        // isBack false.
                        if (isFree) {
                            vote="1";
                            VoteCommitActivity.startActivity(mActivity, vote, hostId, hostType, negativeLabelList, positiveLabelList, isFree);
                        } else {
                            showDialog(view.getContext(), false);
                        }
                    } else {// 未购买
                        // For content not yet bought, each known host page runs its own purchase
                        // prompt with a message, and any other activity only gets a toast. A null
                        // mActivity gets nothing.
                        if (mActivity != null) {
                            if (mActivity instanceof QuestionAnswerActivity) {
                                ((QuestionAnswerActivity) mActivity).gotoBuy("购买后才能评价哦");
                            } else if (mActivity instanceof VideoArticleActivity) {
                                ((VideoArticleActivity) mActivity).gotoBuy("评价");
                            } else if (mActivity instanceof AudioExplainActivity) {
                                ((AudioExplainActivity) mActivity).gotoBuy("评价");
                            } else if (mActivity instanceof ArticleDetailActivity) {
                                ((ArticleDetailActivity) mActivity).gotoBuy("评价");
                            }else if (mActivity instanceof ArticleAllComentActivity){
                                ((ArticleAllComentActivity) mActivity).gotoBuy("购买后才能评价哦");
                            }else{
                                ToastUtil.shortShow("购买后才能评价");
                            }
                        }
                    }
                }

                break;
            }
            case R.id.rl_left:
                // mDialog is set here because these ids only receive clicks from the dialog built
                // in showDialog. Dismissing runs the dismiss listener, which clears mDialog before
                // the commit screen opens.
                mDialog.dismiss();
                vote="1";
                VoteCommitActivity.startActivity(mActivity, vote, hostId, hostType, negativeLabelList, positiveLabelList, isFree);
                break;
            case R.id.rl_right:
                mDialog.dismiss();
                vote="0";
                VoteCommitActivity.startActivity(mActivity, vote, hostId, hostType, negativeLabelList, positiveLabelList, isFree);
                break;
            default:
                break;
        }


    }

    /**
     * Works as a toggle. If a dialog is already open, this call only dismisses it. Otherwise it
     * inflates the vote layout, wires the close button and both choices, and shows the dialog at
     * the bottom of the screen. The dismiss listener clears mDialog so the next call builds a
     * fresh dialog. When isBack is true, the listener also finishes the activity that owns the
     * root view.
     */
    public void showDialog(Context ctx, final boolean isBack) {
        if (mDialog != null) {
            // just in case
            mDialog.dismiss();
        } else {
            // A new dialog starts with no choice made.
            vote = "";
            this.isBack = isBack;
            View view = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.dialog_vote, null);
            leftView = view.findViewById(R.id.rl_left);
            rightView = view.findViewById(R.id.rl_right);
            View btnClose = view.findViewById(R.id.iv_close);
            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/view/VoteViewHolder$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // Closing the dialog also discards any pending choice.
                    vote = "";
                }
            });
            // Both choices reuse this holder's onClick, which sends each to the commit screen with
            // its own vote value.
            leftView.setOnClickListener(this);
            rightView.setOnClickListener(this);
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            mDialog = new Dialog(ctx, R.style.VoteDialogStyle);
            // Outside taps are ignored, so the dialog ends through the close button, a choice, or
            // a cancel such as the back key.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(view);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Reads the isBack passed to this call. The root view's context must be an
                    // Activity for the cast to succeed.
                    if (isBack) {
                        ((Activity) mRoot.getContext()).finish();
                    }
                    mDialog = null;
                }
            });

            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The full display width, combined with bottom gravity, makes the dialog span the
            // bottom edge of the screen.
            lp.width = wm.getDefaultDisplay().getWidth(); // 宽度
            dialogWindow.setAttributes(lp);
            mDialog.show();
        }
    }

    /**
     * Reports the root view's own visibility, not whether the dialog is showing.
     */
    public boolean isShow() {
        return mRoot.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The divider's layout params must be LinearLayout params, or the cast throws
     * ClassCastException.
     */
    public void setDividerMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
        lp.leftMargin = margin;
        mDivider.setLayoutParams(lp);
    }

    /**
     * Only the exact string "1" counts as paid; null, "0" and any other value mean not paid.
     */
    public void setPaid(String isPaid) {
        this.isPaid = "1".equals(isPaid);
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * The counts go straight to the ratio bar, which displays them through the formatter set in
     * the constructor.
     */
    public void setNumbers(int positiveNumber, int negativeNumber) {
        mRatioBar.setNumbers(positiveNumber, negativeNumber);
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getVote() {
        return vote;
    }

    /**
     * @param commentStatus 1:提交成功 0：待审核 2：提交失败
     */
    private void showToastAlterVote(String commentStatus) {

        // A null or empty status, or any code other than the three listed, shows no toast.
        if (!TextUtils.isEmpty(commentStatus)) {
            switch (commentStatus) {
                case "1":
                    ToastUtil.shortShow("提交成功!");
                    break;
                case "0":
                    ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                    break;
                case "2":
                    ToastUtil.shortShow("提交失败!");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parcels only the content field. The Parcel constructor reads it back with VoteContent's
     * class loader, so the writer and reader must stay in step.
     */
    public static class VoteResponse extends ResponseEntity implements Parcelable {
        public VoteContent content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.content, flags);
        }

        protected VoteResponse(Parcel in) {
            this.content = in.readParcelable(VoteContent.class.getClassLoader());
        }

        public static final Parcelable.Creator<VoteResponse> CREATOR = new Parcelable.Creator<VoteResponse>() {
            @Override
            public VoteResponse createFromParcel(Parcel source) {
                return new VoteResponse(source);
            }

            @Override
            public VoteResponse[] newArray(int size) {
                return new VoteResponse[size];
            }
        };
    }

    /**
     * Carries the rating summary of a reply. The flag-like fields are kept as strings, not
     * booleans.
     */
    public static class VoteContent implements Parcelable{
        public int positiveCnt;
        public int negativeCnt;
        public String positiveRate; //好评率
        public String isCanVote;    //是否可评价
        public String commentStatus;//1:提交成功 0：等待审核 2：提交错误
        public List<LabelEntity> labelList;
        public String commentCount;//已评价人数
        public List<CommentEntity> commentList;
        public String isShowAllCommentEnter;  //是否展示查看评价入口

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in this order: the two ints, the five strings, labelList as a typed list, then
         * commentList as a generic list. The Parcel constructor reads in exactly this order, so
         * any new field must take the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.positiveCnt);
            dest.writeInt(this.negativeCnt);
            dest.writeString(this.positiveRate);
            dest.writeString(this.isCanVote);
            dest.writeString(this.commentStatus);
            dest.writeString(this.commentCount);
            dest.writeString(this.isShowAllCommentEnter);
            dest.writeTypedList(this.labelList);
            dest.writeList(this.commentList);
        }

        public VoteContent() {
        }

        protected VoteContent(Parcel in) {
            this.positiveCnt = in.readInt();
            this.negativeCnt = in.readInt();
            this.positiveRate = in.readString();
            this.isCanVote = in.readString();
            this.commentStatus = in.readString();
            this.commentCount = in.readString();
            this.isShowAllCommentEnter = in.readString();
            // createTypedArrayList pairs with writeTypedList through LabelEntity.CREATOR.
            // commentList was written with writeList, so it is read into a new list with readList
            // and CommentEntity's class loader.
            this.labelList = in.createTypedArrayList(LabelEntity.CREATOR);
            this.commentList = new ArrayList<CommentEntity>();
            in.readList(this.commentList, CommentEntity.class.getClassLoader());
        }

        public static final Creator<VoteContent> CREATOR = new Creator<VoteContent>() {
            @Override
            public VoteContent createFromParcel(Parcel source) {
                return new VoteContent(source);
            }

            @Override
            public VoteContent[] newArray(int size) {
                return new VoteContent[size];
            }
        };
    }
    /**
     * A caller implements this to receive a VoteResponse.
     */
    public interface OnVoteCallBack {
        void onVoteCallBack(VoteResponse voteResponse);

    }

}

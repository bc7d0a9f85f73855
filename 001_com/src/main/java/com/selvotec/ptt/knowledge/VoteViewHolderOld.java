/*
 * Older form of the vote block: tapping it opens a bottom dialog with two buttons whose selection
 * mirrors the stored vote. Choosing one sends the vote straight to the server through BaseRequest.
 * onClick routes both the block and the dialog buttons. doVote updates the selection, fires the
 * request whose reply refreshes the ratio bar, and after 500 ms closes the dialog with a success
 * toast. mDialog is shared across these steps and reset to null by the dismiss listener, while
 * requestApi and idName choose the endpoint and the id key.
 */
package com.selvotec.ptt.knowledge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.RatioBar;

import java.util.ArrayList;
import java.util.List;

public class VoteViewHolderOld implements View.OnClickListener {
    private View mRoot;
    private View mTitle;
    private View mDivider;
    private RatioBar mRatioBar;
    private Dialog mDialog;
    private boolean isPaid = false;
    private String vote = "";
    private String articleId;//内容文章ID
    /**
     * By default the vote goes to article_articleVote keyed by articleId; setRequestApi and
     * setIdName must be called before a vote to target another host.
     */
    private String requestApi = "article_articleVote";
    private String idName = "articleId";
    private boolean isBack = false;

    public VoteViewHolderOld(View root,String articleId) {
        this.articleId = articleId;
        mRoot = root;
        mTitle = root.findViewById(R.id.tv_vote_block_title);
        root.findViewById(R.id.ll_vote_block).setOnClickListener(this);
        mDivider = root.findViewById(R.id.divider);
        mRatioBar = (RatioBar) root.findViewById(R.id.ratio_bar);
        // Below 10000 the count prints unchanged, so 9999 shows "9999", while 10000 shows "1.0万".
        mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter() {
            @Override
            public String format(int number) {
                if (number < 10000) {
                    return String.valueOf(number);
                } else {
                    float nn = (float) number / 10000f;
                    return String.format("%.1f万", nn);
                }
            }
        });

    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/VoteViewHolderOld", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.ll_vote_block:
                // No vote-permission flag is checked here; login comes first, then the paid flag.
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start((Activity) view.getContext(), -1, null, null);
                } else {
                    if (isPaid) {
                        showDialog(view.getContext(),false);
                    } else {
                        ToastUtil.shortShow("购买后才能评价");
                    }
                }
                break;
            case R.id.btn_left:
                // A selected button stands for the vote already cast, so tapping it again only
                // closes the dialog; tapping the other button casts a new vote.
                if (view.isSelected()) {
                    mDialog.dismiss();
                } else {
                    doVote("1");
                }
                break;
            case R.id.btn_right:
                if (view.isSelected()) {
                    mDialog.dismiss();
                } else {
                    doVote("0");
                }
                break;
        }
    }

    /**
     * Toggle like in the dialog holder: an open dialog is only dismissed; a new one starts with
     * the button matching the stored vote selected.
     */
    public void showDialog(Context ctx,boolean isBack) {
        if (mDialog != null) {
            mDialog.dismiss();
            return;
        }
        this.isBack = isBack;
        View view = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.dialog_vote_old, null);
        View btnLeft = view.findViewById(R.id.btn_left);
        // "1" selects the left button and "0" the right; any other value, including the initial
        // "", leaves both unselected.
        if ("1".equals(vote)) {
            btnLeft.setSelected(true);
        } else {
            btnLeft.setSelected(false);
        }
        View btnRight = view.findViewById(R.id.btn_right);
        if ("0".equals(vote)) {
            btnRight.setSelected(true);
        } else {
            btnRight.setSelected(false);
        }
        View btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/VoteViewHolderOld$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        mDialog = new Dialog(ctx, R.style.VoteDialogStyle);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isBack) {
                    ((Activity) mRoot.getContext()).finish();
                }
                mDialog = null;
            }
        });
        Window dialogWindow = mDialog.getWindow();

        // Pinned to the bottom-left with x offset 0 and the display's width, so it spans the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0;
        lp.width = wm.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    public boolean isShow() {
        return mRoot.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void setDividerMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
        lp.leftMargin = margin;
        mDivider.setLayoutParams(lp);
    }

    public void setPaid(String isPaid) {
        this.isPaid = "1".equals(isPaid);
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setArticleId(String id) {
        this.articleId = id;
    }

    public void setNumbers(int positiveCnt, int negativeCnt) {
        mRatioBar.setNumbers(positiveCnt, negativeCnt);
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getVote() {
        return this.vote;
    }

    /**
     * Stores the vote, flips the selection so exactly one button is selected, sends the request,
     * then schedules the dismissal. mDialog must exist here, since both buttons are looked up
     * through it.
     */
    private void doVote(String vote) {
        setVote(vote);
        View left = mDialog.findViewById(R.id.btn_left);
        View right = mDialog.findViewById(R.id.btn_right);
        if ("1".equals(vote)) {
            //赞
            left.setSelected(true);
            right.setSelected(false);
        } else {
            //踩
            left.setSelected(false);
            right.setSelected(true);
        }
        // The request carries idName mapped to articleId and "vote" as "1" or "0". Replies that
        // are not a VoteResponse or have null content are ignored; otherwise the ratio bar takes
        // the server's new counts.
        new BaseRequest.Builder().api(requestApi)
                .put(idName, articleId).put("vote", vote)
                .clazz(VoteResponse.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity response) {
                        if (!(response instanceof VoteResponse)) {
                            return;
                        }
                        VoteResponse result = (VoteResponse) response;
                        if (result.content == null) {
                            return;
                        }
                        mRatioBar.setNumbers(result.content.positiveCnt, result.content.negativeCnt);
                    }
                });
        // The dismissal and the "您已投票成功" toast run on a 500 ms timer on the root view, apart from
        // the request's reply; the null check covers a dialog that was already closed in the
        // meantime.
        mRoot.postDelayed(new Runnable() {
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.shortShow("您已投票成功");
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 500);
    }

    /**
     * Minimal reply types holding only the two counts that doVote reads.
     */
    static final class VoteResponse extends ResponseEntity {
        VoteContent content;
    }

    static final class VoteContent {
        int positiveCnt;
        int negativeCnt;
    }
}

/*
 * A rating block that votes directly from its dialog instead of opening a separate commit screen.
 * A tap on the block checks login and the paid flag, then shows a bottom dialog with left and
 * right buttons that cast vote "1" or "0". Each vote sends a request named by requestApi, with the
 * article id sent under the key idName. A reply with content refreshes the ratio bar.
 * Independently of that reply, the dialog closes and a success toast appears 500 ms after sending.
 * The nested VoteResponse and VoteContent hold only the two counts this flow reads.
 */
package com.selvotec.knowledge.view;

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
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.List;

public class VoteViewHolderOld implements View.OnClickListener {
    private Dialog mDialog;
    private View mRoot;
    private boolean isPaid = false;
    private String articleId;
    private View mDivider;
    private String vote = "";
    /**
     * These are the default request name and id key. setRequestApi and setIdName point the same
     * dialog at another request and key.
     */
    private String requestApi = "article_articleVote";
    private String idName = "articleId";
    private boolean isBack = false;
    private RatioBar mRatioBar;
    private View mTitle;

    public VoteViewHolderOld(View view, String articleId) {
        this.articleId = articleId;
        mRoot = view;
        mTitle = view.findViewById(R.id.tv_vote_block_title);
        view.findViewById(R.id.ll_vote_block).setOnClickListener(this);
        mDivider = view.findViewById(com.fenratia.zhumu.R.id.divider);
        mRatioBar = (RatioBar) view.findViewById(R.id.ratio_bar);
        // 1w以上的数据展示成xx万的形式
        mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter() {
            @Override
            public String format(int number) {
                String s = null;
                // Counts under 10000 print as plain digits. 12345 is divided to 1.2345 and printed
                // with one decimal as "1.2万".
                if (number < 10000) {
                    s = String.valueOf(number);
                } else {
                    float nn = number / 10000.0f;
                    s = Str.format("%.1f万", nn);
                }
                return s;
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
        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/view/VoteViewHolderOld", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            // A selected button stands for the current vote, so tapping it again only closes the
            // dialog. Tapping the other button casts that vote instead.
            case R.id.btn_left:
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
            case R.id.ll_vote_block: {
                // There is no can-vote or free check here. A logged-in tap opens the dialog when
                // isPaid is true and only shows a toast otherwise.
                if (!User.newInstance().isLogined()) {// 未登录
                    LoginActivity.start((Activity) (view.getContext()), -1, null, null);
                    return;
                } else if (isPaid) {
                    showDialog(view.getContext(), false);
                } else {// 未购买
                    ToastUtil.shortShow("购买后才能评价");
                }
                break;
            }
            default:
                break;
        }


    }

    /**
     * If a dialog is already open, this call only dismisses it. When a new dialog is built, the
     * vote field is not reset, so each button's selected state matches the last vote. Reopening
     * after voting "0" shows the right button selected.
     */
    public void showDialog(Context ctx, final boolean isBack) {
        if (mDialog != null) {
            // just in case
            mDialog.dismiss();
        } else {
            this.isBack = isBack;
            View view = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.dialog_vote_old, null);
            View btnLeft = view.findViewById(R.id.btn_left);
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
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/view/VoteViewHolderOld$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            mDialog = new Dialog(ctx, R.style.VoteDialogStyle);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(view);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isBack) {
                        ((Activity) mRoot.getContext()).finish();
                    }
                    // Clearing the field lets the next showDialog build a new dialog and lets the
                    // delayed close in doVote skip a dialog that is already gone.
                    mDialog = null;
                }
            });

            Window dialogWindow = mDialog.getWindow();
            // Bottom-left gravity, an x of 0 and the full display width pin the dialog to the
            // bottom edge of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.width = wm.getDefaultDisplay().getWidth(); // 宽度
            dialogWindow.setAttributes(lp);
            mDialog.show();
        }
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

    /**
     * Only the exact string "1" counts as paid.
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
     * Precondition: mDialog must be non-null, because the buttons are looked up through it. Steps:
     * store the vote, move the selection to the chosen side so a second tap on it only closes the
     * dialog, send the request, then schedule the close and toast.
     */
    private void doVote(String vote) {
        setVote(vote);
        View left = mDialog.findViewById(R.id.btn_left);
        View right = mDialog.findViewById(R.id.btn_right);
        if ("1".equals(vote)) {
            left.setSelected(true);
            right.setSelected(false);
        } else {
            left.setSelected(false);
            right.setSelected(true);
        }
        // The request carries idName mapped to articleId plus the vote value. The reply is
        // expected as VoteResponse, and only a non-null content updates the ratio bar's counts.
        new BaseRequest.Builder().api(requestApi).put(idName, articleId).put("vote", vote).clazz(VoteResponse.class).request(
                new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        if (entity instanceof VoteResponse) {
                            VoteResponse result = (VoteResponse) entity;
                            if (result.content != null) {
                                mRatioBar.setNumbers(result.content.positiveCnt, result.content.negativeCnt);
                            }
                        }
                    }
                });
        // Runs 500 ms later whether or not the reply has arrived. The null check covers a dialog
        // already dismissed by the user in the meantime.
        mRoot.postDelayed(new Runnable() {
            @Override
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
     * Minimal reply shape: only the content with its positive and negative counts, which is all
     * doVote reads.
     */
    static final class VoteResponse extends ResponseEntity {
        VoteContent content;
    }

    static final class VoteContent {
        int positiveCnt;
        int negativeCnt;
    }
}

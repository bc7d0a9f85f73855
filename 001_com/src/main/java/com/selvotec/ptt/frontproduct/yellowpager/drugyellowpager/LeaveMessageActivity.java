/*
 * Screen where the user writes a comment for a medicine category and submits it. startActivity
 * passes the category ID and name, and init reads them, lets the input scroll inside its parent
 * and hides the keyboard on taps beside it. commitMsg checks the text and the network, shows a
 * loading dialog and sends CommitMessageApi. On success it dismisses the dialog, shows a
 * pending-review toast and closes the screen; on error it dismisses the dialog and shows the
 * server message.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api.CommitMessageApi;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.CommmitCommentResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品黄页---留言页
 */
public class LeaveMessageActivity extends AbsBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;
    @InjectView(R.id.ed_content)
    EditText edContent;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Set from the launching Intent in init and returned by the request built in commitMsg.
     */
    private String medicineCategoryId;

    public static void startActivity(Activity activity, String medicineCategoryId, String name) {
        Intent intent = new Intent(activity, LeaveMessageActivity.class);
        intent.putExtra("medicineCategoryId", medicineCategoryId);
        intent.putExtra("drugName", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_activity_drugyellow_leavemessage;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        medicineCategoryId = getIntent() == null ? "" : getIntent().getStringExtra("medicineCategoryId");
        tvTitle.setText(getIntent() == null ? "药品" : getIntent().getStringExtra("drugName"));
        // The right action-bar slot gets text made only of spaces, so no label shows there.
        actionBarRight.setText("     ");//右侧加空格

        edContent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Each touch is first reported to MobileDispatcher, tagged with this listener's
                // class and method signature, before the scroll handling runs.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/LeaveMessageActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if ((v.getId() == R.id.ed_content)) {
                    if (canVerticalScroll(edContent)) {
                        // While the text can scroll, the parent is told not to intercept, so
                        // vertical drags move the EditText's text rather than its container. On
                        // ACTION_UP, interception is handed back for later gestures.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            }
        });


        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/LeaveMessageActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A tap on the content area closes the soft keyboard.
                KeyboardUtils.hideSoftInput(LeaveMessageActivity.this);
            }
        });
    }

    /**
     * Tells whether the EditText's text is taller than its visible area in a way that lets it
     * scroll. Example: layout height 500, view height 320 with top and bottom compound padding of
     * 10 each gives an extent of 300 and a difference of 200; scrollY 0 returns true because 0 <
     * 199. With layout height 100, the difference is -200 and scrollY 0 returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滚动的最大距离
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text is already scrolled down or has not yet reached one pixel short of
        // the maximum scroll.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @OnClick(R.id.btn_commit)
    public void commitMsg() {
        // The text is trimmed before the check, so whitespace-only input counts as empty.
        if (edContent == null || edContent.getText() == null || TextUtils.isEmpty(edContent.getText().toString().trim())) {
            ToastUtil.longShow("请输入内容");
            return;
        }
        // The network is checked before the keyboard is hidden and the dialog shown, so an offline
        // tap changes nothing but the toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        KeyboardUtils.hideSoftInput(LeaveMessageActivity.this);
        // The dialog comes from getLoadingDialogInstance, and each callback below dismisses that
        // same instance.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "提交中");
        HelperFactory.getInstance().getAPIHelper().putAPI(new CommitMessageApi(new CommitMessageApi.CommitMessageApiRequest() {
            @Override
            public String getMedicineCategoryId() {
                return medicineCategoryId;
            }
            @Override
            public String getCommenContent() {
                // The text is read when this getter runs, not when the button was tapped, and is
                // trimmed the same way as the check above.
                return edContent.getText().toString().trim();
            }
        }, new CommitMessageApi.CommitMessageApiResponse() {
            @Override
            public void onSuccess(CommmitCommentResponseEntity commmitCommentResponseEntity) {
                // dismissAllowingStateLoss keeps the dismissal from failing if the callback
                // arrives after the activity's state was saved.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow("您发表的评论已经提交，待网站审核通过后即可展示");
                if (LeaveMessageActivity.this == null || LeaveMessageActivity.this.isFinishing()) {
                    return;
                }
                LeaveMessageActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error the screen stays open with the typed text kept, so the user can tap
                // commit again.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        }));

    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        finish();
    }
}

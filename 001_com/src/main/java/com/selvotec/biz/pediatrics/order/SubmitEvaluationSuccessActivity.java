/*
 * Shows the screen reached after an evaluation is submitted. startActivity packs an order id,
 * three notice lines and a share title, text and link into an Intent, and init reads them back
 * into fields and fills the injected views. Pressing the right title button or Back opens the
 * order list and closes this screen, while the share button posts to WeChat Moments through
 * WebShareBuilder. When the share reports a result, mUMShareListener asks ShareApi to confirm it
 * for the stored order id, and a reply whose isSuccess is "1" moves on to ShareSuccessActivity.
 * Each click path checks the network first and shows a toast when it is down.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.api.ShareApi;
import com.selvotec.biz.pediatrics.order.entity.PublishedEvaluationEntity;
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SubmitEvaluationSuccessActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;
    @InjectView(R.id.tv_money_back)
    TextView mMoneyBack;
    @InjectView(R.id.tv_money_back_tip)
    TextView mMoneyBackTip;
    @InjectView(R.id.tv_share_get_money)
    TextView mShareMoney;
    /**
     * Order id from the Intent; it is sent to ShareApi and passed on to ShareSuccessActivity.
     */
    private String reservOrderId;
    /**
     * Optional notice lines. Each one replaces the layout's text in its view only when it is
     * non-empty.
     */
    private String noticeTitleFirst;
    private String noticeTitleSecond;
    private String noticeTitleThird;
    /**
     * Share title, text and link used by every share this screen starts; each is null when the
     * Intent lacks it.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Bottom share dialog built by showSharePop; PopClickListener dismisses it after starting a
     * share.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_submit_evaluation_success;
    }

    @Override
    protected void init() {
        // Injection must come before the view fields below are used, or they are still null.
        ButterKnife.inject(this);
        reservOrderId = getIntent().getStringExtra("reservOrderId");
        noticeTitleFirst = getIntent().getStringExtra("noticeTitleFirst");
        noticeTitleSecond = getIntent().getStringExtra("noticeTitleSecond");
        noticeTitleThird = getIntent().getStringExtra("noticeTitleThird");
        shareTitle = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("content");
        shareUrl = getIntent().getStringExtra("url");
        mTitle.setText("评价提交成功");
        // INVISIBLE hides the left button but keeps its space in the title bar.
        mBtnLeft.setVisibility(View.INVISIBLE);
        // An empty or missing notice, such as "" or null, keeps whatever text the layout gives the
        // view.
        if (!TextUtils.isEmpty(noticeTitleFirst)) {
            mMoneyBack.setText(noticeTitleFirst);
        }
        if (!TextUtils.isEmpty(noticeTitleSecond)) {
            mMoneyBackTip.setText(noticeTitleSecond);
        }
        if (!TextUtils.isEmpty(noticeTitleThird)) {
            mShareMoney.setText(noticeTitleThird);
        }
    }

    /**
     * Shared handler for both injected buttons; which path runs depends only on the clicked view's
     * id.
     */
    @OnClick(value = {R.id.btn_title_right, R.id.tv_share_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    // Opens the order list and then finishes this screen, the same exit the Back
                    // key takes.
                    OrderListActivity.startActivity(this);
                    finish();
                }
                break;
            case R.id.tv_share_btn:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    // Shares straight to WeChat Moments with no picker; the outcome arrives in
                    // mUMShareListener.
                    new WebShareBuilder(this)
                            .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .setUrl(shareUrl)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .doShare();
                }
                break;
        }
    }

    /**
     * Back is taken over only on its first press event (repeat count 0). Held-key repeats and all
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            OrderListActivity.startActivity(this);
            finish();
            // Returning true marks the key as consumed, so the default Back behavior does not also
            // run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a dialog from biz_vip_share_dialog with one row for WeChat and one for Moments. It
     * pins the dialog to the bottom edge at offset 0,0, shows it, and keeps it in dialog.
     */
    private void showSharePop() {
        View popup = View.inflate(this, R.layout.biz_vip_share_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) popup
                .findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup
                .findViewById(R.id.ll_share_to_friends_circle);
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());
        dialog = new Dialog(this, R.style.ActionUpDownDialogStyle);
        dialog.setContentView(popup);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Handles taps on the two rows of the share dialog. Each row shares to its own target and
     * closes the dialog, but only when the network is up; otherwise a toast shows and the dialog
     * stays open.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // The tapped view, this class's path and the method signature go to
            // MobileDispatcher.monitorListener before the tap is handled.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/pediatrics/order/SubmitEvaluationSuccessActivity$PopClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                // 分享到微信
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        new WebShareBuilder(SubmitEvaluationSuccessActivity.this)
                                .setShareMedias(SHARE_MEDIA.WEIXIN)
                                .setCallback(mUMShareListener)
                                .setUrl(shareUrl)
                                .setTitle(shareTitle)
                                .setText(shareContent)
                                .doShare();
                        dialog.dismiss();
                    }
                    break;
                // 分享到朋友圈
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        new WebShareBuilder(SubmitEvaluationSuccessActivity.this)
                                .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(mUMShareListener)
                                .setUrl(shareUrl)
                                .setTitle(shareTitle)
                                .setText(shareContent)
                                .doShare();
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Receives the outcome of every share started here. Only a reported result triggers the server
     * confirmation, an error shows a retry toast, and start or cancel do nothing.
     */
    UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getShareSuccessApi();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.longShow("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * 确定分享成功
     */
    private void getShareSuccessApi() {
        // Queues a ShareApi call with the APIHelper. The request carries reservOrderId, and the
        // reply arrives in the anonymous Response.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareApi(new ShareApi.Request() {
            @Override
            public String getReservOrderId() {
                return reservOrderId;
            }
        }, new ShareApi.Response() {
            @Override
            public void onSuccess(ShareEntity result) {
                // Only an isSuccess of exactly "1" counts. Any other value, including null, leaves
                // this screen open with no message.
                if ("1".equals(result.content.isSuccess)) {
                    ShareSuccessActivity.startActivity(SubmitEvaluationSuccessActivity.this, reservOrderId, result.content);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed call shows its message as a toast and the screen stays open.
                ToastUtil.longShow(msg);
            }
        }));
    }


    /**
     * The extra keys here must match the ones init reads. content.share is read directly, so
     * content and its share must be non-null, or this throws NullPointerException before the
     * screen opens.
     */
    public static void startActivity(Activity activity, String reservOrderId, PublishedEvaluationEntity.Content content) {
        Intent intent = new Intent(activity, SubmitEvaluationSuccessActivity.class);
        intent.putExtra("reservOrderId", reservOrderId);
        intent.putExtra("noticeTitle", content.noticeTitle);
        intent.putExtra("noticeTitleFirst", content.noticeTitleFirst);
        intent.putExtra("noticeTitleSecond", content.noticeTitleSecond);
        intent.putExtra("noticeTitleThird", content.noticeTitleThird);
        intent.putExtra("title", content.share.title);
        intent.putExtra("content", content.share.content);
        intent.putExtra("url", content.share.url);
        activity.startActivity(intent);
    }
}

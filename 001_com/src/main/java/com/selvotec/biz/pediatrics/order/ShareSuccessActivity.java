/*
 * Shows the result screen after a share, offering another share to WeChat or WeChat Moments and a
 * way back to the order list. The static startActivity flattens an order id and a
 * ShareEntity.Content into intent extras, and init reads them back, showing the two notice lines
 * only when isFirstShare is "1". The share button opens a bottom dialog whose two options each
 * check the network, share the stored title, text and url through WebShareBuilder, then dismiss
 * the dialog. The title buttons and a first Back press open OrderListActivity and finish.
 * getShareSuccessApi queues ShareApi for the order and, on success "1", starts this screen again
 * with the new content.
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
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareSuccessActivity extends AbsBaseActivity
{
    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;//返回
    @InjectView(R.id.tv_money_back)
    TextView mMoneyBack;//提示文案第一行
    @InjectView(R.id.tv_money_back_tip)
    TextView mMoneyBackTip;//提示文案第二行
    @InjectView(R.id.tv_share_help_others)
    TextView mShareOthers;
    /**
     * Rebuilt by every showSharePop call; the option listeners dismiss whichever dialog was built
     * last.
     */
    private Dialog dialog;//对话框
    private String shareContent;//分享文案
    private String shareTitle;//分享标题
    private String shareUrl;//分享url
    private String reservOrderId;//订单id
    private String noticeTitleFirst;//提示文案第一行
    private String noticeTitleSecond;//提示文案第二行
    private String noticeTitleTip;//分享文案下面的提示
    private String isFirstShare;//是否是第一次分享 1是

    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_activity_share_success;
    }

    @Override
    protected void init()
    {
        ButterKnife.inject(this);
        // Keys must match those written by the static startActivity below; a missing extra reads
        // as null.
        reservOrderId = getIntent().getStringExtra("reservOrderId");
        noticeTitleFirst = getIntent().getStringExtra("noticeTitleFirst");
        noticeTitleSecond = getIntent().getStringExtra("noticeTitleSecond");
        noticeTitleTip = getIntent().getStringExtra("shareTip");
        isFirstShare = getIntent().getStringExtra("isFirstShare");
        shareTitle = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("content");
        shareUrl = getIntent().getStringExtra("url");

        // The left title button is made INVISIBLE, so it keeps its space in the title bar.
        mTitle.setText("分享成功");
        mBtnLeft.setVisibility(View.INVISIBLE);

        // The layout's default text stays in place when a notice string is null or empty.
        if(!TextUtils.isEmpty(noticeTitleTip)){
            mShareOthers.setText(noticeTitleTip);
        }

        // Only "1" shows the two notice lines; null or any other value hides them with INVISIBLE,
        // which keeps their space.
        if("1".equals(isFirstShare)){
            mMoneyBack.setVisibility(View.VISIBLE);
            mMoneyBackTip.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(noticeTitleFirst)){
                mMoneyBack.setText(noticeTitleFirst);
            }
            if(!TextUtils.isEmpty(noticeTitleSecond)){
                mMoneyBackTip.setText(noticeTitleSecond);
            }
        }else{
            mMoneyBack.setVisibility(View.INVISIBLE);
            mMoneyBackTip.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.tv_share_btn})
    public void OnClick(View view){
        switch (view.getId()){
            // Both title buttons take one path: offline they only show a toast; otherwise they
            // open the order list and finish this screen.
            case R.id.btn_title_left:
            case R.id.btn_title_right:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                OrderListActivity orderListActivity = new OrderListActivity();
                orderListActivity.startActivity(ShareSuccessActivity.this);
                finish();
                break;
            case R.id.tv_share_btn:
                showSharePop();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is consumed. It goes to the order list like the title buttons,
        // but without a network check; repeat events and other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            OrderListActivity orderListActivity = new OrderListActivity();
            orderListActivity.startActivity(ShareSuccessActivity.this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载分享popupWindow
     */
    private void showSharePop()
    {
        // A fresh view and dialog are built on every tap of the share button.
        View view = View.inflate(this, R.layout.biz_vip_share_dialog, null);

        LinearLayout mLlShareToWechat = (LinearLayout) view.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) view.findViewById(R.id.ll_share_to_friends_circle);

        // Each option gets its own PopClickListener, which branches on the clicked view id.
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());

        // The dialog is placed at the bottom with zero x and y offsets, so it sits flush against
        // the bottom edge.
        dialog = new Dialog(this, R.style.ActionUpDownDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 显示在底部

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    private class PopClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Hands the clicked view to MobileDispatcher.monitorListener, with this class and
            // method descriptor, before handling the click.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/pediatrics/order/ShareSuccessActivity$PopClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId())
            {
                case R.id.ll_share_to_wechat:
                    // When offline, the toast is shown and the dialog stays open.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    // Shares to a WeChat chat using the title, text and url that came in through
                    // the intent.
                    new WebShareBuilder(ShareSuccessActivity.this)
                            .setShareMedias(SHARE_MEDIA.WEIXIN)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .setUrl(shareUrl)
                            .doShare();
                    dialog.dismiss();

                    break;

                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return;
                    }
                    // The same share as above, sent to WeChat Moments instead.
                    new WebShareBuilder(ShareSuccessActivity.this)
                            .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setTitle(shareTitle)
                            .setText(shareContent)
                            .setUrl(shareUrl)
                            .doShare();
                    dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Queues ShareApi for reservOrderId. On isSuccess "1" it starts a new copy of this screen with
     * the returned content and finishes the current one; any other value does nothing, and an
     * error shows the server message in a toast.
     */
    private void getShareSuccessApi() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareApi(new ShareApi.Request() {
            @Override
            public String getReservOrderId() {
                return reservOrderId;
            }
        }, new ShareApi.Response() {
            @Override
            public void onSuccess(ShareEntity pShareEntity) {
                if("1".equals(pShareEntity.content.isSuccess)){
                    ShareSuccessActivity shareSuccessActivity = new ShareSuccessActivity();
                    shareSuccessActivity.startActivity(ShareSuccessActivity.this, reservOrderId, pShareEntity.content);
                    finish();
                }
            }

            @Override
            public void onError(int pErrorCode, String pMsg) {
                ToastUtil.longShow(pMsg);
            }
        }));
    }


    /**
     * Copies the notice texts and the nested share fields into the extras that init reads back;
     * content and content.share must be non-null, or this throws NullPointerException.
     */
    public static void startActivity(Activity context, String reservOrderId, ShareEntity.Content content) {
        Intent intent = new Intent(context, ShareSuccessActivity.class);
        intent.putExtra("reservOrderId", reservOrderId);
        intent.putExtra("noticeTitleFirst", content.noticeTitleFirst);
        intent.putExtra("noticeTitleSecond", content.noticeTitleSecond);
        intent.putExtra("shareTip", content.shareTip);
        intent.putExtra("isFirstShare", content.isFirstShare);
        intent.putExtra("title", content.share.title);
        intent.putExtra("content", content.share.content);
        intent.putExtra("url", content.share.url);
        context.startActivity(intent);
    }
}

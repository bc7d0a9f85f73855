/*
 * Screen that offers sharing for an order and reports the share back to the server. startActivity
 * packs the order id, two tip texts and the share title, description, url and icon into the
 * intent, and init reads them back into the public fields. Tapping share_commit launches
 * SelvotecShareActivityCompat with request code 1. When that returns RESULT_OK,
 * ShareCircleSuccessApi is called, and its success switches the screen to the shared state and
 * sets isShareActivity. The right title button ends the screen with result code 500.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.SelvotecShareActivityCompat;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ShareActivity extends AbsBaseActivity {

    @InjectView(R.id.success_des)
    public TextView mSuccess_des;
    @InjectView(R.id.receive_haodou_num_content)
    public TextView mReceive_haodou_num;    // 可获好豆数目
    @InjectView(R.id.share_haodou_num_content)
    public TextView mShare_haodou_num;  // 分享获取好豆
    @InjectView(R.id.share_success_content)
    public TextView mShare_success_content; // 分享成功后的好豆
    @InjectView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Once the server confirms the share, this text is used for both the title and the success
     * description.
     */
    private String shareSuccesTitle = "分享成功";
    /**
     * Set only in the API success callback; once true, later successful shares skip the API call.
     */
    private boolean isShareActivity = false;
    @InjectView(R.id.btn_title_left)
    public TextView mBtnTitleLeft;

    public String orderId;
    public String tipInfo;
    public String shareTipInfo;
    public String title;
    public String desc;
    public String url;
    public String icon;
    public static final String INTENT_ORDER_ID = "orderId";
    public static final String INTENT_TIP_INFO = "tipInfo";
    public static final String INTENT_SHARE_TIP_INFO = "shareTipInfo";
    public static final String INTENT_SHAREINFO_TITLE = "title";
    public static final String INTENT_SHAREINFO_DES = "desc";
    public static final String INTENT_SHAREINFO_URL = "url";
    public static final String INTENT_SHAREINFO_ICON = "icon";
    /**
     * 分享页面入口
     **/
    public static void startActivity(Activity activity, String orderId, String tipInfo, String shareTipInfo, String title, String desc, String url, String icon) {

        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(INTENT_ORDER_ID, orderId);
        intent.putExtra(INTENT_TIP_INFO, tipInfo);
        intent.putExtra(INTENT_SHARE_TIP_INFO, shareTipInfo);
        intent.putExtra(INTENT_SHAREINFO_TITLE, title);
        intent.putExtra(INTENT_SHAREINFO_DES, desc);
        intent.putExtra(INTENT_SHAREINFO_URL, url);
        intent.putExtra(INTENT_SHAREINFO_ICON, icon);
        // Request code 500 is the code the calling activity sees in its onActivityResult for this
        // screen.
        activity.startActivityForResult(intent, 500);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isOpenActionBar() {
        // Tells the base activity not to open its action bar; the layout supplies its own title
        // row with tv_title and the two title buttons.
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_share;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling is skipped here;
        // the screen closes through btn_title_right.
        return false;
    }

    @Override
    protected void init() {
        // Injection has to come first, because the view fields stay null until it runs and every
        // following line uses them.
        ButterKnife.inject(this);
        mTvTitle.setText(getString(R.string.vip_order_comment_submit_success));
        // INVISIBLE hides the left button but keeps its space, so the title row layout does not
        // shift.
        mBtnTitleLeft.setVisibility(View.INVISIBLE);

        // 获取信息
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        // A missing extra yields null, and setText in initView then shows empty text.
        tipInfo = getIntent().getStringExtra(INTENT_TIP_INFO);
        shareTipInfo = getIntent().getStringExtra(INTENT_SHARE_TIP_INFO);
        title = getIntent().getStringExtra(INTENT_SHAREINFO_TITLE);
        desc = getIntent().getStringExtra(INTENT_SHAREINFO_DES);
        url = getIntent().getStringExtra(INTENT_SHAREINFO_URL);
        icon = getIntent().getStringExtra(INTENT_SHAREINFO_ICON);

        // 显示数据
        initView();

    }

    private void initView() {
        mReceive_haodou_num.setText(tipInfo);
        mShare_haodou_num.setText(shareTipInfo);
    }


    @OnClick({R.id.share_commit})
    public void onClick(View view) {
        // Reports the click to the NBSEventTrace instrumentation before handling it.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.share_commit:
                SelvotecShareActivityCompat share = new SelvotecShareActivityCompat(title, title, url, 1);
                // Request code 1 has to match the check in onActivityResult; otherwise the share
                // result is ignored.
                share.startActivityForResult(this, 1);
                break;
        }
    }

    private void shareCircleSuccessAPI() {
        // Sends orderId to ShareCircleSuccessApi. On success the share hint is swapped for the
        // success content and the share is marked done; on error only the message is shown as a
        // toast.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareCircleSuccessApi(
                new ShareCircleSuccessApi.Request() {
                    @Override
                    public String getOrderId() {
                        return orderId;
                    }
                }, new ShareCircleSuccessApi.Response() {
            @Override
            public void onSuccess(ShareCircleSuccessEntity entity) {
                mReceive_haodou_num.setText(StrUtils.isBlank(entity.content.tipInfo));
                isShareActivity = true;

                // Switches the lower text from the share prompt to the success content.
                mShare_haodou_num.setVisibility(View.INVISIBLE);
                mShare_success_content.setVisibility(View.VISIBLE);
                mTvTitle.setText(shareSuccesTitle);
                mSuccess_des.setText(shareSuccesTitle);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.shortShow(msg);
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the first RESULT_OK return calls the API, and after that call succeeds, a
        // second RESULT_OK return only hides mReceive_haodou_num. Cancelled shares and other
        // request codes do nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (isShareActivity) {
                    mReceive_haodou_num.setVisibility(View.INVISIBLE);
                    return;
                }
                shareCircleSuccessAPI();
            }
        }
    }

    @OnClick({R.id.btn_title_right})
    public void onRightClick(View view) {
        // The opener receives result code 500, not RESULT_OK, for its request code 500.
        setResult(500);
        finish();
    }

}

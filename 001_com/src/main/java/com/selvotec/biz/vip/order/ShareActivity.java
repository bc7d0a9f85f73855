/*
 * Screen that shows two tip texts passed by the caller and a button that shares a web link to the
 * WeChat circle through Umeng. startActivity packs the order id, tips and share content into the
 * Intent under the INTENT_ keys. init, an AbsBaseActivity hook, injects the views, reads those
 * extras back and fills the labels. The first successful share calls ShareCircleSuccessApi with
 * the order id, and that call's success switches the page to its shared state. The right title
 * button closes the screen with result code 500.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends AbsBaseActivity{
    /**
     * Extra keys used by both startActivity and init; each value must be written and read under
     * the same constant.
     */
    public static final String INTENT_TIP_INFO = "tipInfo";
    public static final String INTENT_SHARE_TIP_INFO = "shareTipInfo";
    public static final String INTENT_ORDER_ID = "orderId";
    public static final String INTENT_SHAREINFO_TITLE = "title";
    public static final String INTENT_SHAREINFO_DES = "desc";
    public static final String INTENT_SHAREINFO_URL = "url";
    public static final String INTENT_SHAREINFO_ICON = "icon";

     @InjectView(R.id.btn_title_left)
     public TextView mBtnTitleLeft;
     @InjectView(R.id.tv_title)
     public TextView mTvTitle;
     @InjectView(R.id.share_success_content)
     public TextView mShare_success_content;
     @InjectView(R.id.share_haodou_num_content)
     public TextView mShare_haodou_num;
     @InjectView(R.id.receive_haodou_num_content)
     public TextView mReceive_haodou_num;
     @InjectView(R.id.success_des)
     public TextView mSuccess_des;
     private String shareSuccesTitle="分享成功";


    public String orderId;
    public String tipInfo;
    public String shareTipInfo;

    public String title; //分享内容标题
    public String desc; //分享内容描述
    public String url; //分享内容跳转链接
    public String icon; //分享内容图标
    /**
     * Passed to setResult by onRightClick. startActivity launches this screen without asking for a
     * result.
     */
    private final static int RESULT_CODE_INTENTION = 500;

    /**
     * Starts false. The success handler in shareCircleSuccessAPI sets it true, which turns any
     * later successful share into hiding mReceive_haodou_num instead of calling the API again.
     */
    private boolean isShareActivity = false;//不是分享活动可现实领取赠送的好豆
    /**
     * A null argument is stored as a null extra, so init reads null and setText leaves that label
     * empty.
     */
    public static void startActivity(Activity activity, String orderId, String tipInfo, String shareTipInfo, String title, String desc, String url, String icon) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(INTENT_ORDER_ID, orderId);
        intent.putExtra(INTENT_TIP_INFO, tipInfo);
        intent.putExtra(INTENT_SHARE_TIP_INFO, shareTipInfo);
        intent.putExtra(INTENT_SHAREINFO_TITLE, title);
        intent.putExtra(INTENT_SHAREINFO_DES, desc);
        intent.putExtra(INTENT_SHAREINFO_URL, url);
        intent.putExtra(INTENT_SHAREINFO_ICON, icon);

        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_vip_share;
    }

    @Override
    protected void init() {
        // Injection must come first, because every later line uses the bound views.
        ButterKnife.inject(this);
        mTvTitle.setText(getString(R.string.vip_order_comment_submit_success));
        // The left title button is hidden, and onKeyDown skips default key handling, so
        // btn_title_right is the only way out shown here.
        mBtnTitleLeft.setVisibility(View.INVISIBLE);
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        tipInfo = getIntent().getStringExtra(INTENT_TIP_INFO);
        shareTipInfo  = getIntent().getStringExtra(INTENT_SHARE_TIP_INFO);
        title = getIntent().getStringExtra(INTENT_SHAREINFO_TITLE);
        desc = getIntent().getStringExtra(INTENT_SHAREINFO_DES);
        url = getIntent().getStringExtra(INTENT_SHAREINFO_URL);
        icon = getIntent().getStringExtra(INTENT_SHAREINFO_ICON);
        initView();
    }

    private void initView() {
        mReceive_haodou_num.setText(tipInfo);
        mShare_haodou_num.setText(shareTipInfo);

    }

    @OnClick(R.id.share_commit)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.share_commit:
                WebShareBuilder shareBuilder = new WebShareBuilder(this);
                shareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE);
                // Shares only to WEIXIN_CIRCLE, using title as both the share title and its text,
                // and url as the link.
                shareBuilder.setTitle(title).setText(title).setUrl(url).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.longShow("分享成功");
                        // The first success goes to the server. After that call's success has set
                        // isShareActivity, a later success only hides the receive label.
                        if(isShareActivity){
                            //是分享活动
                            mReceive_haodou_num.setVisibility(View.INVISIBLE);
                        }else{
                            //不是分享活动
                            shareCircleSuccessAPI();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.longShow("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.longShow("放弃分享");
                    }
                }).doShare();
                break;
        }
    }

    private void shareCircleSuccessAPI() {
        // The order id is read when the request asks for it, so it is the value init took from the
        // Intent.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareCircleSuccessApi(new ShareCircleSuccessApi.Request() {
            @Override
            public String getOrderId() {
                return orderId;
            }
        }, new ShareCircleSuccessApi.Response() {
            @Override
            public void onSuccess(ShareCircleSuccessEntity entity) {
                mReceive_haodou_num.setText(StrUtils.isBlank(entity.content.tipInfo));
                // The flag is set only on success, so after a failed call the next successful
                // share tries the API again.
                isShareActivity = true;
                mShare_haodou_num.setVisibility(View.INVISIBLE);
                // Swaps the share-tip label for the success content and puts shareSuccesTitle into
                // both the title and the description.
                mShare_success_content.setVisibility(View.VISIBLE);
                mTvTitle.setText(shareSuccesTitle);
                mSuccess_des.setText(shareSuccesTitle);

            }

            @Override
            public void onError(int errorCode, String msg) {

                ToastUtil.longShow(msg);
            }
        }));

    }


    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick(View view) {
        // Result code 500 is set before finishing, so the finishing activity carries it as its
        // result.
        setResult(RESULT_CODE_INTENTION);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}

/*
 * Shows one oral-cavity application: a status timeline, fee figures, the application number and a
 * phone number, plus links to the agreement, the fee notes and the submitted form. onViewCreated
 * reads the "orderId" extra and calls getOrderDetail. Its callback stores the response content in
 * mEntity and hands off to dealOrderDetailData, which fills the views and sets isRefused. OnClick
 * later reads that same mEntity and flag. When the form screen opened from here returns RESULT_OK,
 * this screen closes itself.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.oralcavity.entity.OralCavityOrderDetailEntity;

import org.apache.commons.lang.StringUtils;

public class OralCavityApplyDetailActivity extends BaseActivity{
    /**
     * Request code for the form screen; onActivityResult matches on it.
     */
    public static final int EDIT_SUBMIT_DATA = 257;

    @InjectView(R.id.ll_progress)
    public LinearLayout mLlProgress;
    @InjectView(R.id.tv_apply_ensure_money_stand)
    public TextView mTvEnsureMoneyStand;
    @InjectView(R.id.tv_open_service_money_stand)
    public TextView mTvOpenServiceStand;
    @InjectView(R.id.tv_open_service_money)
    public TextView mTvOpenServiceMoney;
    @InjectView(R.id.tv_apply_ensure_money)
    public TextView mTvEnsureMoney;
    @InjectView(R.id.tv_total_money)
    public  TextView mTvTotalMoney;
    @InjectView(R.id.tv_order_id)
    public TextView mTvOrderID;
    @InjectView(R.id.tv_call)
    public TextView mTvCallNum;

    @InjectView(R.id.tv_look_detail)
    public TextView mTvLookDetail;

    /**
     * Read from the "orderId" intent extra, sent as oralApplicationId, and shown as the
     * application number.
     */
    private String mOrderId;
    /**
     * Null until a response with errorCode 0 and non-null content arrives. OnClick checks it
     * before using any URL or phone number.
     */
    private OralCavityOrderDetailEntity.ContentBean mEntity;
    /**
     * True only when applicationInfo's status is the string "31". It chooses the look-detail label
     * and is passed on to the form screen.
     */
    private boolean isRefused;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_cavity_apply_detail_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        // Sets state 2 while the request runs; the callback switches to 3 as soon as any response
        // comes back, even a null one.
        setStatus(2);

        // Must come before the request so the injected fields exist when the callback fills them.
        ButterKnife.inject(this);
        mOrderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }



    private void getOrderDetail(){
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_getOralApplicationInfo");
        builder.put("oralApplicationId", mOrderId);
        builder.clazz(OralCavityOrderDetailEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                setStatus(3);
                // A null entity and a null content both only show a toast, so the screen keeps the
                // layout's default texts.
                if (entity == null) {
                    ToastUtil.longShow("解析错误");
                    return;
                }
                // Only errorCode 0 counts as success; any other code shows the server's msg as a
                // toast.
                switch (entity.errorCode) {
                    case 0:
                        mEntity = ((OralCavityOrderDetailEntity)entity).getContent();
                        if (mEntity == null) {
                            ToastUtil.longShow("解析错误");
                            return;
                        }

                        dealOrderDetailData();
                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }


    /**
     * Builds the timeline first, then the label that depends on isRefused, then the fee fields.
     * The fee fields are skipped entirely when there is no applicationInfo.
     */
    private void dealOrderDetailData() {
        //状态进度
        if (mEntity.getStatusList() != null && mEntity.getStatusList().size() > 0) {
            for (int i = 0; i < mEntity.getStatusList().size(); i ++) {
                OralCavityOrderDetailEntity.ContentBean.StatusListBean bean = mEntity.getStatusList().get(i);
                View viewProgress = View.inflate(this, R.layout.item_commit_step_layout, null);

                // Connector lines: the first row hides its upper line and the last row its lower
                // line, so the chain starts and ends at a point. With three rows, row 0 hides up,
                // row 2 hides down and row 1 shows both. A single row takes only the i == 0
                // branch, so its lower line keeps the layout's visibility.
                if ( i == 0)
                    viewProgress.findViewById(R.id.view_up_line).setVisibility(View.INVISIBLE);
                else if (i == mEntity.getStatusList().size()-1)
                    viewProgress.findViewById(R.id.view_down_line).setVisibility(View.INVISIBLE);
                else {
                    viewProgress.findViewById(R.id.view_up_line).setVisibility(View.VISIBLE);
                    viewProgress.findViewById(R.id.view_down_line).setVisibility(View.VISIBLE);
                }

                ImageView point = (ImageView)viewProgress.findViewById(R.id.iv_point);
                TextView content = (TextView)viewProgress.findViewById(R.id.tv_verificate_content);
                TextView content_time = (TextView)viewProgress.findViewById(R.id.tv_verificate_time);
                TextView content_remark = (TextView)viewProgress.findViewById(R.id.tv_verificate_subscribe);

                //Colorstatus 0 是否 1是 2审核未通过
                switch (Integer.valueOf(bean.getColorStatus())) {
                    case 0:
                        point.setImageResource(R.drawable.commit_step_no_pass);
                        viewProgress.findViewById(R.id.view_up_line).setBackgroundColor(Color.parseColor("#E4E4E4"));

                        if (i != 0) {
                            // getChildAt(i - 1) reaches the row added in the previous pass. This
                            // holds only while mLlProgress starts empty and receives nothing but
                            // these rows.
                            mLlProgress.getChildAt(i-1).findViewById(R.id.view_down_line).setBackgroundColor(Color.parseColor("#E4E4E4"));
                        }
                        content.setTextColor(Color.parseColor("#646464"));
                        content_remark.setTextColor(Color.parseColor("#646464"));
                        content_time.setTextColor(Color.parseColor("#646464"));
                        break;
                    case 1:
                        point.setImageResource(R.drawable.commit_step_pass);
                        viewProgress.findViewById(R.id.view_up_line).setBackgroundColor(Color.parseColor("#46A0F0"));

                        if (i != 0) {
                            mLlProgress.getChildAt(i-1).findViewById(R.id.view_down_line).setBackgroundColor(Color.parseColor("#46A0F0"));
                        }

                        content.setTextColor(Color.parseColor("#46A0F0"));
                        content_remark.setTextColor(Color.parseColor("#46A0F0"));
                        content_time.setTextColor(Color.parseColor("#46A0F0"));
                        break;
                    case 2:
                        point.setImageResource(R.drawable.commit_step_refuse);
                        viewProgress.findViewById(R.id.view_up_line).setBackgroundColor(Color.parseColor("#f86300"));
                        if (i != 0) {
                            mLlProgress.getChildAt(i-1).findViewById(R.id.view_down_line).setBackgroundColor(Color.parseColor("#f86300"));
                        }
                        //失败变橙色
                        content.setTextColor(Color.parseColor("#f86300"));
                        content_remark.setTextColor(Color.parseColor("#f86300"));
                        content_time.setTextColor(Color.parseColor("#f86300"));
                        break;
                }

                // An empty desc keeps the layout's text. An empty time or remark instead hides its
                // view with GONE, so the row shrinks.
                if (StringUtils.isNotEmpty(bean.getDesc()))
                    content.setText(bean.getDesc());
                if (StringUtils.isNotEmpty(bean.getTime())) {
                    content_time.setText(bean.getTime());
                } else {
                    content_time.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(bean.getRemark())) {
                    content_remark.setText(bean.getRemark());
                } else {
                    content_remark.setVisibility(View.GONE);
                }
                mLlProgress.addView(viewProgress);
            }
        }

        //判断是否失败
        isRefused = mEntity.getApplicationInfo() != null && StringUtils.isNotEmpty(mEntity.getApplicationInfo().getStatus()) && mEntity.getApplicationInfo().getStatus().equals("31") ? true : false;

        // A refused application (status "31") gets the label that offers to edit the submitted
        // data; OnClick passes the same flag on to the form.
        if (isRefused)
            mTvLookDetail.setText("去修改提交的信息");
        else
            mTvLookDetail.setText("查看提交的信息");

        // Without applicationInfo the fee, id and phone views keep their defaults. The click
        // handlers that read applicationInfo do nothing.
        if (mEntity.getApplicationInfo() == null) {
            return;
        }

        // A fee field is written only when its string is non-empty, and the unit is appended to
        // the raw server string. For example, a marginPrice of "500" shows "500元" in both margin
        // views.
        if (StringUtils.isNotEmpty(mEntity.getApplicationInfo().getMarginPrice())) {
            mTvEnsureMoney.setText(mEntity.getApplicationInfo().getMarginPrice() + "元");
            mTvEnsureMoneyStand.setText(mEntity.getApplicationInfo().getMarginPrice() + "元");
        }
        if (StringUtils.isNotEmpty(mEntity.getApplicationInfo().getServiceChargePrice())) {
            mTvOpenServiceStand.setText(mEntity.getApplicationInfo().getServiceChargePrice() + "元/年");
        }
        if (StringUtils.isNotEmpty(mEntity.getApplicationInfo().getServiceChargeTotalPrice())) {
            mTvOpenServiceMoney.setText(mEntity.getApplicationInfo().getServiceChargeTotalPrice() + "元/年");
        }
        if (StringUtils.isNotEmpty(mEntity.getApplicationInfo().getTotalPrice())) {
            mTvTotalMoney.setText(mEntity.getApplicationInfo().getTotalPrice() + "元");
        }
        // mOrderId comes from the intent, not the response, but because of the early return above
        // it is shown only when applicationInfo exists.
        if (StringUtils.isNotEmpty(mOrderId)) {
            mTvOrderID.setText("申请编号 "+mOrderId);
        }
        // The same getCSH value is dialled by the tv_call branch of OnClick.
        if (StringUtils.isNotEmpty(mEntity.getApplicationInfo().getCSH())) {
            mTvCallNum.setText(mEntity.getApplicationInfo().getCSH());
        }
    }



    @OnClick({R.id.tv_look_protocol, R.id.tv_money_intro, R.id.tv_call, R.id.tv_look_detail})
    public void OnClick(View v) {
        // Every id except tv_look_detail reads applicationInfo, so those clicks do nothing until
        // such a response has arrived. tv_look_detail needs only mOrderId and isRefused, and
        // isRefused is false until a response sets it.
        if (v.getId() != R.id.tv_look_detail && (mEntity == null || mEntity.getApplicationInfo() == null)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_look_protocol: //查看协议
                WebViewActivity.startActivity(this, "查看协议", mEntity.getApplicationInfo().getOralSettledAgreementUrl());
                break;
            case R.id.tv_money_intro:
                WebViewActivity.startActivity(this, "收费说明", mEntity.getApplicationInfo().getChargeUrl());
                break;
            case R.id.tv_call:
                // ACTION_CALL places the call directly instead of opening the dialer; Android
                // requires the CALL_PHONE permission for it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mEntity.getApplicationInfo().getCSH()));
                startActivity(intent);
                break;
            case R.id.tv_look_detail:
                // Opened for a result, so that RESULT_OK under EDIT_SUBMIT_DATA closes this screen
                // in onActivityResult.
                PrivateApplyFormActivity.startActivityForResult(this, mOrderId, isRefused, EDIT_SUBMIT_DATA);
                break;
        }
    }




    /**
     * The caller gets request code 0 back. The "orderId" key must match the one onViewCreated
     * reads.
     */
    public static void startActivityForResult(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OralCavityApplyDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 0);
    }











    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the form, leaves this screen open with its
        // loaded data. finish() sets no result here, so the caller receives RESULT_CANCELED.
        if (requestCode == EDIT_SUBMIT_DATA && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("申请详情");
    }
}

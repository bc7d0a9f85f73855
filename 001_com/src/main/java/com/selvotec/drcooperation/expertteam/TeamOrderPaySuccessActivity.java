/*
 * Shows the payment-success screen for an expert-team order. The order id and type come in as
 * intent extras, are sent to the "teamcase_paySuccess" API, and the reply sets the title,
 * subtitle, an HTML reminder and two buttons. Whether each button shows, and its label, come from
 * the reply. The hardware back key and onBackKeyPressed both go to back2list, which reopens
 * HomeActivity and then the order list. mTitlebar must be set by onTitleBarCreated before a reply
 * reaches initViews.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.entity.TeamCasePaySuccessEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderPaySuccessActivity extends BaseActivity {
    // intent params
    private String mOrderId;
    private String mOrderType;
    // view
    private TitleBarLayout.TitleBar mTitlebar;
    private TextView mTvHint;
    private TextView mTvTip3;
    private Button mBtnToDetail;
    private Button mBtnToHome;

    /**
     * The extra keys "orderId" and "orderType" must match the ones read in onViewCreated, or the
     * request goes out with nulls.
     */
    public static void startActivity(Activity activity, String orderId, String orderType) {
        Intent intent = new Intent(activity, TeamOrderPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_pay_success;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvHint = (TextView) view.findViewById(R.id.tv_hint);
        mTvTip3 = (TextView) view.findViewById(R.id.tv_tip3);
        mBtnToDetail = (Button) view.findViewById(R.id.btn_to_detail);
        mBtnToHome = (Button) view.findViewById(R.id.btn_to_home);

        // The extras are read after the views are bound and before loadData, because loadData
        // sends them as request parameters.
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderType = getIntent().getStringExtra("orderType");
        loadData();
    }

    private void loadData() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("teamcase_paySuccess");
        builder.put("orderId", mOrderId);
        builder.put("orderType", mOrderType);
        builder.request(new RequestCallbackV3<TeamCasePaySuccessEntity>() {
            @Override
            public void onSuccess(APIRequest request, TeamCasePaySuccessEntity teamCasePaySuccessEntity) {
                // A null entity or null content leaves the layout as inflated, with no failure
                // status and no toast.
                if (teamCasePaySuccessEntity != null && teamCasePaySuccessEntity.content != null) {
                    initViews(teamCasePaySuccessEntity.content);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errocode, String errormsg) {
                // On failure the base activity's status is set to 4 and the server message is
                // toasted; onReload sends the same request again.
                setStatus(4);
                ToastUtil.longShow(errormsg);
            }

            @Override
            public Class getClazz() {
                return TeamCasePaySuccessEntity.class;
            }
        });
    }

    private void initViews(TeamCasePaySuccessEntity.Content content) {
        // This replaces the fixed title set in onTitleBarCreated, so it needs mTitlebar to be
        // assigned already.
        mTitlebar.setTitle(content.title);
        mTvHint.setText(content.subTitle);
        // remindTip is rendered as HTML, so markup in the server text is formatted rather than
        // shown literally.
        mTvTip3.setText(Html.fromHtml(content.remindTip));
        mBtnToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/TeamOrderPaySuccessActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                back2Detail();
            }
        });
        mBtnToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/TeamOrderPaySuccessActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                back2Home();
            }
        });
        // A null btn leaves both buttons at their layout visibility and text. Otherwise isShow
        // must equal "1" exactly: "0", null or "true" all hide the button. A non-empty btnName
        // replaces the layout label.
        if (content.btn != null) {
            if (TextUtils.equals("1", content.btn.orderDetail.isShow)) {
                mBtnToDetail.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content.btn.orderDetail.btnName)) {
                    mBtnToDetail.setText(content.btn.orderDetail.btnName);
                }
            } else {
                mBtnToDetail.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", content.btn.index.isShow)) {
                mBtnToHome.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content.btn.index.btnName)) {
                    mBtnToHome.setText(content.btn.index.btnName);
                }
            } else {
                mBtnToHome.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReload() {
        // Re-requests with the same mOrderId and mOrderType. The listeners are replaced on each
        // successful bind, so no click is handled twice.
        super.onReload();
        loadData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitlebar = titleBar;
        titleBar.setTitle("专家团队咨询");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; every other key goes to the default handling.
        return switch2MainActivity(keyCode, event);
    }

    private boolean switch2MainActivity(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2list();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task and closes the
     * activities above it. The order-list screen is then started on top, and finish removes this
     * screen. The detail path repeats these steps.
     */
    private void back2list() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(this, "");
        finish();
    }

    private void back2Detail() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        MyOrderIntegrateV2Activity.startActivity(this, "");
        // The order detail opens last, so it sits above the order list, and back from it lands on
        // the list.
        TuwenOrderDetailActivity.startActivity(this, mOrderId, "TeamCaseOrder");
        finish();
    }

    /**
     * No finish here: if a HomeActivity is already in the task, CLEAR_TOP closes this screen along
     * with every other activity above it.
     */
    private void back2Home() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 65537);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onBackKeyPressed() {
        back2list();
    }
}

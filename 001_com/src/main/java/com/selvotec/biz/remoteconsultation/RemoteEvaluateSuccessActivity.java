/*
 * Confirmation screen shown after an evaluation is submitted. It displays the comment returned by
 * the server, hides the title bar's back item and ignores the back key, so the user leaves through
 * one of two actions. One action opens HomeActivity with a target_activity extra. The other
 * reopens the consultation order form for the same doctor using the doctorId, spaceId and price
 * extras. Both actions finish this screen.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

public class RemoteEvaluateSuccessActivity extends BaseActivity{

    @InjectView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_evaluation_success;
    }

    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.inject(this, rootView);
        // The "comment" extra is the one put by startActivity below.
        tvComment.setText(getIntent().getStringExtra("comment"));
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("评价完成");
        getLeftBackItem().setVisibility(View.INVISIBLE);
    }

    @OnClick(com.example.payui.R.id.home)
    void onHomeClick(){
        // 返回首页
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target_activity", 65537);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_to_order_again)
    void toOrderAgainClick(){
        // The extras are matched by key, not by position: they are read here in doctorId, spaceId,
        // price order, while startActivity takes spaceId before doctorId.
        RemoteConsultationOrderFillActivity.startActivity(this, getIntent().getStringExtra("doctorId"), getIntent().getStringExtra("spaceId"), getIntent().getStringExtra("price"));
        finish();
    }

    /**
     * Left empty so the back key has no effect on this screen.
     */
    @Override
    protected void onBackKeyPressed() {
        // 屏蔽返回键
    }

    /**
     * 页面跳转
     *
     * @param comment      提交成功后返回的评价
     * @param spaceId      该医生的spaceId
     * @param doctorId     该医生的doctorId
     * @param price        该医生的问诊价格
     */
    public static void startActivity(Activity activity, String comment, String spaceId, String doctorId, String price) {
        // These keys must match the ones read in onViewCreated and toOrderAgainClick.
        Intent intent = new Intent();
        intent.setClass(activity, RemoteEvaluateSuccessActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("spaceId",spaceId);
        intent.putExtra("doctorId",doctorId);
        intent.putExtra("price",price);
        activity.startActivity(intent);
    }
}

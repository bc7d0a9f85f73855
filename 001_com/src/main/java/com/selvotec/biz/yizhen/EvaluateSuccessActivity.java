/*
 * Success screen shown after an evaluation is completed. startActivity packs an
 * EvaluateCompleteEntity.Content into the intent as a Parcelable. init binds the views, reads the
 * content back and fills the notice text with its haodouNum. When isShowSharedBtn is "1", btnShare
 * opens a share board built from content.share and btnBack is shown. Otherwise btnShare becomes a
 * plain back button and btnBack is hidden. onResume and onPause report the page view through
 * UmengUtil.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价完成后的成功页面
 */
public class EvaluateSuccessActivity extends AbsBaseActivity {

    /**
     * Extra key shared by startActivity and init; both must use the same key for the content to
     * arrive.
     */
    private static final String EVALUATE_COMPLETE_CONTENT = "evaluateCompleteContent";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_appointment_submit_success)
    TextView tvAppointmentSubmitSuccess;
    @InjectView(R.id.btn_back)
    Button btnBack;
    @InjectView(R.id.btn_share)
    Button btnShare;
    private EvaluateCompleteEntity.Content mSuccessContent;

    public static void startActivity(Activity activity, EvaluateCompleteEntity.Content
            evaluateCompleteContent) {
        Intent intent = new Intent(activity, EvaluateSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVALUATE_COMPLETE_CONTENT, evaluateCompleteContent);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_evaluate_success;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // getParcelableExtra returns null when the extra is absent, and initView dereferences the
        // content, so this screen must be started through startActivity.
        mSuccessContent = getIntent().getParcelableExtra(EVALUATE_COMPLETE_CONTENT);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same event name is used in onPause, so the two calls pair up for one page view.
        UmengUtil.umengOnActivityResume(this, "UMengEventHotlinePhoneserviceEvaluatepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "UMengEventHotlinePhoneserviceEvaluatepage");

    }

    private void showShareArea() {
        // Text, title and url come from content.share, which must be non-null whenever
        // isShowSharedBtn is "1".
        new WebShareBuilder(this)
                .setText(mSuccessContent.share.content)
                .setTitle(mSuccessContent.share.title)
                .setUrl(mSuccessContent.share.url)
                .setDefaultSharemedias()
                .openShareBoard();
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateSuccessActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBackPressed();
            }
        });
        tvAppointmentSubmitSuccess.setText(getString(R.string.biz_evaluate_success_notice,
                mSuccessContent.haodouNum));
        // TextUtils.equals handles null, so any value other than "1", including null, takes the
        // single-button branch.
        if (TextUtils.equals(mSuccessContent.isShowSharedBtn, "1")) {
            btnShare.setText(R.string.try_to_share_it_with_others);
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateSuccessActivity$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(EvaluateSuccessActivity.this
                            , "UMengEventHotlinePhoneserviceEvaluatepageButtonClick");
                    showShareArea();
                }
            });
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateSuccessActivity$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                    onBackPressed();
                }
            });
        } else {
            // With no share option, the one visible button becomes the back button.
            btnShare.setText(R.string.back);
            btnBack.setVisibility(View.GONE);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/EvaluateSuccessActivity$4", "onClick",
                            "onClick(Landroid/view/View;)V");
                    onBackPressed();
                }
            });
        }
    }
}

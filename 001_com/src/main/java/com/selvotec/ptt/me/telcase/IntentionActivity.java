/*
 * Hosts an intention detail screen: it reads the intention id, source, page type and an optional
 * show flag from the launch intent, shows a fixed title, and lets a fragment in the layout drive
 * the rest. The bottom supply-data bar is shown or hidden through showBottomView, and tapping it
 * opens one of two supply screens depending on the fragment's isChargeFlow.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;

public class IntentionActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBatTitle;
    @InjectView(R.id.rl_supply_data)
    RelativeLayout mSupplyData;

    private IntentionFragment mFragment;

    private String intentionId = "0";  // 意向单id
    private String source = "";  // 来源
    private String pageType = "";  // 页面类型
    private String isShowSupplyDataBtn;
    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_intention_layout;
    }

    @Override
    protected void init() {
        // Views are injected first because initTitle writes to them.
        ButterKnife.inject(this);
        initTitle();
        handleIntent();
        mFragment = (IntentionFragment) getSupportFragmentManager().findFragmentById(R.id.intention_fragment);

    }

    private void initTitle() {
        mActionBatTitle.setText(getResources().getString(R.string.intention_title));
        mActionBarRight.setVisibility(View.INVISIBLE);
    }

    private void handleIntent() {
        // getStringExtra returns null for a missing key, so an absent extra replaces the field
        // defaults with null; the four-argument startActivity never puts isShowAppend.
        intentionId = getIntent().getStringExtra("intentionId");
        source = getIntent().getStringExtra("source");
        pageType = getIntent().getStringExtra("PAGE_TYPE");
        isShowSupplyDataBtn = getIntent().getStringExtra("isShowAppend");
    }

    public void showBottomView() {
        // 判断条件 添加材料
        if (source.equals("tel") && pageType.equals("PROPOSAL")) {// 电话意向单入口 医生初步意向  不显示
            setBottomView(false);
        } else if(isShowSupplyDataBtn!= null && !isShowSupplyDataBtn.equals("") && isShowSupplyDataBtn.equals("0")) { //  服务端控制不显示
            setBottomView(false);
        } else { // 显示
            setBottomView(true);
        }
    }

    public void setBottomView(boolean isShow) {
        if (isShow) {
            mSupplyData.setVisibility(View.VISIBLE);
        } else {
            mSupplyData.setVisibility(View.GONE);
        }
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getSource() {
        return source;
    }

    public String getPageType() {
        return pageType;
    }

    @OnClick({R.id.action_bar_left, R.id.tv_supply_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;

            case R.id.tv_supply_data:
                // Both supply screens take pageType before source, the reverse of this class's own
                // startActivity parameters.
                if (mFragment.isChargeFlow) {
                    SupplyNetCaseDataActivity.startActivity(this, intentionId, pageType, source);
                } else {
                    SupplyDataActivity.startActivity(this, intentionId, pageType, source);
                }

                break;
        }
    }


    /**
     * Starts this screen without the isShowAppend extra, so only the tel and PROPOSAL rule can
     * hide the bottom bar.
     */
    public static void startActivity(Activity activity, String intentionId, String source, String pageType) {
        Intent intent = new Intent(activity, IntentionActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("source", source);
        intent.putExtra("PAGE_TYPE", pageType);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String intentionId, String source, String pageType,String isShowAppend) {
        Intent intent = new Intent(activity, IntentionActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("source", source);
        intent.putExtra("PAGE_TYPE", pageType);
        intent.putExtra("isShowAppend", isShowAppend);
        activity.startActivity(intent);
    }

}

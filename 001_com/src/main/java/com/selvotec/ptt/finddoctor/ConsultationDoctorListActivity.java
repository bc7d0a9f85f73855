/*
 * Screen that shows a list of doctors for a province passed in through its intent. startActivity
 * stores the province under the "province" key, and init reads it back to build the title. Both
 * title buttons close the screen.
 */
package com.selvotec.ptt.finddoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 异地专家列表
 */
public class ConsultationDoctorListActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;
    @InjectView(R.id.btn_title_right)
    TextView mBtnRight;
    @InjectView(R.id.tv_title)
    TextView mTitle;

    private String province;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_consultation_doctorlist_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        MobclickAgent.onEvent(this, "UMengVipConsulationDocList");

        // INVISIBLE rather than GONE, so the right button still takes up its space in the title
        // bar.
        mBtnRight.setVisibility(View.INVISIBLE);
        province = getIntent().getStringExtra("province");
        // If the extra is missing, province is null and the title shows the literal text null in
        // the middle.
        mTitle.setText("来" + province + "专家列表");
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
            case R.id.btn_title_right:
                finish();
                break;
        }
    }

    public static void startActivity(Activity context, String province) {
        Intent intent = new Intent(context, ConsultationDoctorListActivity.class);
        intent.putExtra("province", province);
        context.startActivity(intent);
    }
}

/*
 * Shell screen for the hotline list. The list itself is a fragment declared in the layout. This
 * activity sets the title, hides the right title button and finishes on either back path. It also
 * turns a matching activity result into the payment-success screen for the returned order id.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.telorder.TelOrderPaySuccefullActivity;

/**
 * 家庭医生热线列表
 */
public class HotlineListActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;

    private HotlineListFragment mFragment;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HotlineListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_hotline;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        // The fragment reference is looked up again on each resume, before the base resume runs.
        mFragment = (HotlineListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.hotline_fragment);
        super.onResume();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The title comes from a string resource. The right title button is made invisible but
        // still takes its space.
        mTvTitle.setText(getString(R.string.family_doctor_hotline_title));
        mBtnTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 0x101 and result code 0x01 must match, and only then is data read for
        // the STRING_RESULT order id.
        if (requestCode == 0x101 && resultCode == 0x01) {
            String purchesOrderId = data.getStringExtra("STRING_RESULT");
            TelOrderPaySuccefullActivity.startActivity(HotlineListActivity.this, "", purchesOrderId, "");
        }
    }

}

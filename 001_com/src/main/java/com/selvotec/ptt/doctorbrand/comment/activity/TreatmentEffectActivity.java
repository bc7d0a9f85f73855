/*
 * Shows the post-treatment vote list screen. It clears the window background, binds the title bar,
 * sets the title and hides the right action. The back key and the left bar button both close it.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 诊后评价投票列表页
 */
public class TreatmentEffectActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)  TextView mTitle;  // title
    @InjectView(R.id.action_bar_right)  TextView mRight;

    /**
     * Passes doctorId as the only extra.
     */
    public static void startActivity(Activity activity ,String doctorId){
        Intent intent=new Intent(activity, TreatmentEffectActivity.class);
        intent.putExtra("doctorId",doctorId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.brand_activity_treatment_effect;
    }

    @Override
    protected void init() {
        // With no window background drawable, the layout itself has to paint the whole background.
        getWindow().setBackgroundDrawable(null);
        // Binding must happen before initTitleBar uses mTitle and mRight.
        ButterKnife.inject(this);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitle.setText("我的诊后投票");
        // INVISIBLE keeps the right slot's space so the title stays in place.
        mRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @OnClick(R.id.action_bar_left)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.action_bar_left:
                finish();
                break;
        }
    }
}

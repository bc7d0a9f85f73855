/*
 * Shows the consult-and-surgery screen. getLayoutID supplies the layout, and init binds the action
 * bar, hides its right item and sets the title. Tapping the left item finishes the screen, and
 * startActivity is the launch helper that also stores an index extra.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 所有关于手术的主页
 */
public class ConsultAndSurgeryActivity extends AbsBaseActivity {

    /**
     * Extra key under which startActivity stores the int index.
     */
    public static final String INDEX = "index";

    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    @OnClick(R.id.action_bar_left)
    void backPressed() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_consult_and_surgery;
    }

    @Override
    protected void init() {
        // Clears the window's own background drawable, so only the layout's backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        // Binding must run before the next two lines, since actionBarRight and actionBarTitle stay
        // null until inject fills them.
        ButterKnife.inject(this);
        // INVISIBLE rather than GONE keeps the right item's space in the action bar.
        actionBarRight.setVisibility(View.INVISIBLE);
        actionBarTitle.setText(R.string.ptt_consult_and_surgery_title);
    }

    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, ConsultAndSurgeryActivity.class);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }
}

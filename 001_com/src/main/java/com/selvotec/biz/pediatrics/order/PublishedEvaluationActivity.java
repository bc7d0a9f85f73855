/*
 * Screen for writing an evaluation, opened through startActivity with a reserved order ID extra.
 * init binds the title bar, sets its title and hides the right button; the left button closes the
 * screen. On every touch-down it checks whether the touch falls outside the focused EditText and,
 * if so and the soft keyboard is showing, hides the keyboard before passing the touch on.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.common.utils.KeyboardUtils;

public class PublishedEvaluationActivity extends AbsBaseActivity{

    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;

    @InjectView(R.id.btn_title_right)
    TextView mBtnRight;

    @InjectView(R.id.tv_title)
    TextView mTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_published_evaluation;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        mTitle.setText("发表评价");
        mBtnRight.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.btn_title_left)
    public void onClick(View view) {
        // Only the left title button is routed here; any other ID does nothing.
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        // Always passes the event on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        // Any focus that is not an EditText, including none, keeps the keyboard as it is.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);

            int left = location[0];
            int top = location[1];

            // Compares the touch point with the EditText's window bounds using strict
            // inequalities, so an edge touch counts as outside; e.g. a box at top 200 and 120 tall
            // keeps the keyboard for y=250 and hides it for y=400.
            return !((event.getX() > left) && (event.getY() > top)
                    && (event.getX() < left + view.getWidth())
                    && (event.getY() < top + view.getHeight()));
        }
        return false;
    }

    public static void startActivity(Activity activity, String reservOrderId) {
        Intent intent = new Intent(activity, PublishedEvaluationActivity.class);
        intent.putExtra("reservOrderId", reservOrderId);
        activity.startActivity(intent);
    }


}

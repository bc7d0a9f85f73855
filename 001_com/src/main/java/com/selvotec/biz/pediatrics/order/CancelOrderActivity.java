/*
 * Hosts the cancel-appointment screen. The base activity inflates biz_activity_cancel_order with
 * an action bar, and init binds the title views, sets the title text and hides the right title
 * button. The left title button closes the screen. Each touch is checked as it starts, so tapping
 * outside a focused EditText hides the soft keyboard. startActivity is the entry point; it stores
 * the order id under the "reservOrderId" extra, the same key CancelOrderFragment reads from its
 * activity's intent.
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

/**
 * @类描述：取消预约
 */
public class CancelOrderActivity extends AbsBaseActivity{

    @InjectView(R.id.tv_title)
    TextView    mTitle;

    @InjectView(R.id.btn_title_left)
    TextView    mBtnLeft;

    @InjectView(R.id.btn_title_right)
    TextView    mBtnRight;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_cancel_order;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "取消预约";
    }

    @Override
    protected void init() {
        // Binding has to come first, because mTitle and mBtnRight stay null until
        // ButterKnife.inject fills them.
        ButterKnife.inject(this);
        mTitle.setText("取消预约");
        // INVISIBLE rather than GONE keeps the button's space in the title-bar layout.
        mBtnRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_title_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, which is once per gesture. Every event is still passed to
        // super afterwards, so the touch reaches its target view either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev) && KeyboardUtils.isActive(this)) {
                KeyboardUtils.hide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in the window; a null or non-EditText focus gives false. The comparisons are strict,
     * so a touch exactly on an edge counts as outside. Example: for an EditText at (0, 100) sized
     * 300x80, a touch at (150, 140) keeps the keyboard, while a touch at (150, 200) fails 200 <
     * 180 and hides it.
     */
    public boolean isShouldHideSoftInput(View inputView,MotionEvent event) {
        if(inputView != null && inputView instanceof EditText) {
            int[] leftTop = { 0, 0 };
            inputView.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            if (event.getX() > left && event.getY() > top && event.getX() < left + inputView.getWidth() && event.getY() < top + inputView.getHeight() ) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static void startActivity(Activity context,String orderId){
        Intent mIntent = new Intent(context, CancelOrderActivity.class);
        mIntent.putExtra("reservOrderId", orderId);
        context.startActivity(mIntent);
    }
}

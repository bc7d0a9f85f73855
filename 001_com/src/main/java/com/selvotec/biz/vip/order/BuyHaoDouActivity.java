/*
 * Shows a screen that can display a full-screen loading panel with an animated GIF. It closes
 * itself on back or when either of two EventBus close events arrives. It also hides the soft
 * keyboard when a touch lands outside the focused text field. init injects the views and registers
 * with the default bus, onDestroy unregisters, and a result for request code 33 selects one of two
 * dialogs. The public String constants are not read anywhere in this class.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.event.CloseActivityEvent;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BuyHaoDouActivity extends AbsBaseActivity {
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;
    public static final String FROM = "from";
    public static final String ACTION = "action";
    public static final String APPOINT_CONFIRM = "appointConfirm";
    public static final String ORDER_ID = "orderId";
    public static final String HAODOU = "haoDou";
    public static final String IS_USE_HAODOU = "isUseHaoDou";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_buy_haodou;
    }

    @Override
    protected void init() {
        // Injection must come before showProgress, closeProgress or onClick use the views.
        // Registering here is what lets the two onEvent methods run.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    /**
     * Sets the caption and shows the panel, then loads the GIF from assets on each call. If the
     * asset cannot be read, the panel is still shown without animation and the exception is only
     * printed.
     */
    protected void showProgress(String string) {
        tvLoading.setText(string);
        llProgress.setVisibility(View.VISIBLE);
        Drawable drawable = null;
        try {
            drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if(gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This only hides the panel; the drawable set by showProgress stays as the background.
     */
    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 is handled beyond super. RESULT_OK selects dialog 245; any other
        // result, including a cancel, selects 244.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                showDialog(245, null);
            } else {
                showDialog(244, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so that unregister is skipped when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so a drag that starts in the field and leaves it does not
        // hide the keyboard. The event is always passed on to super, so the touch still reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            //不点击edittext
            result = !(event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top + v.getHeight());
        }
        return result;
    }

    /**
     * Any CloseActivityEvent on the default bus closes this screen, and CloseVipAppointEvent below
     * does the same.
     */
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    public void onEvent(CloseVipAppointEvent closeMyFamilyDoctorActivityEvent) {
        finish();
    }
}

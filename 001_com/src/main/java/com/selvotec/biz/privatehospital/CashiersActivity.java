/*
 * Opened through startActivity with an order id extra, this screen asks before the user leaves.
 * The layout's back button and the hardware Back key both open a two-button dialog, and its right
 * button closes the activity. Views are bound in onCreate, and init registers with EventBus so
 * that a CloseOpenVipEvent dismisses the dialog and finishes; onDestroy unregisters. A result for
 * request code 33 shows one of two dialogs, chosen by whether it came back RESULT_OK.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;
import com.selvotec.biz.vip.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CashiersActivity extends AbsBaseActivity {
    /**
     * Intent extra key under which startActivity stores the order id.
     */
    public static final String ORDER_ID = "orderId";

    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The dialog from the latest backDialog call; dismissDialog checks it for null and for being
     * shown.
     */
    private Dialog mDialog;

    public static void startActivity(Activity context, String orderID) {
        Intent intent = new Intent(context, CashiersActivity.class);
        intent.putExtra(ORDER_ID, orderID);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hospital_cashiers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only when the base class has not marked the activity as finishing;
        // otherwise the annotated fields stay null.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Registering here is needed for onEvent to be called; onDestroy checks isRegistered, so
        // it does not unregister an object that was never registered.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the text, shows the progress layout, and loads the GIF from assets again on each call;
     * an IOException is only printed, and the layout stays visible without the animation.
     */
    protected void showProgress(String str) {
        tvLoading.setText(str);
        llProgress.setVisibility(View.VISIBLE);
        try {
            Drawable gifFromAssets = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 is handled here: RESULT_OK shows dialog 245, and any other result
        // code shows 244.
        if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                showDialog(245, null);
            } else {
                showDialog(244, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed by returning true, so the default finish does not run and the
            // confirmation dialog opens instead; other keys go to super.
            case KeyEvent.KEYCODE_BACK:
                backDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new dialog on every call and overwrites mDialog; its message is empty. The left
     * button only dismisses it, and the right button dismisses it and finishes the activity.
     */
    public void backDialog() {
        String title = getString(R.string.cancel_pay);
        String leftBtnStr = getString(R.string.i_think_again);
        String rightBtnStr = getString(R.string.give_up);
        mDialog = DialogUtils.get2BtnDialog(this, title, "",
                leftBtnStr, rightBtnStr
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CashiersActivity$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        switch (v.getId()) {
                            case R.id.btn_left:
                                dismissDialog();
                                break;
                            case R.id.btn_right:
                                dismissDialog();
                                CashiersActivity.this.finish();
                                break;
                        }
                    }
                });
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Called by EventBus for a posted CloseOpenVipEvent; it closes any back dialog that is showing
     * before it finishes the activity.
     */
    public void onEvent(CloseOpenVipEvent closeOpenVipEvent) {
        dismissDialog();
        finish();
    }

}

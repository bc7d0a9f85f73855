/*
 * Hosts a submit step in which a fragment, found by id, does the form work. The activity handles
 * the action bar, the commit button, voice input and the soft keyboard. The commit button calls
 * the fragment's checkCommit, and touching the voice-input area opens its talk dialog. Going back,
 * by the bar button or the back key, brings TelSeeRayFillInDataActivity to the front. A down touch
 * may hide the soft keyboard.
 */
package com.selvotec.biz.telorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TelSeeRayCommitActivity extends AbsBaseActivity {

    /**
     * Found by id in init and null if the layout lacks it; every use checks for null first.
     */
    TelSeeRayFragment TelSeeRayFragment;


    @InjectView(R.id.action_bar_left)
    ImageView actionBarLeft;
    @InjectView(R.id.tv_commit1)
    TextView tvCommit1;
    @InjectView(R.id.buttom)
    LinearLayout buttom;


    @InjectView(R.id.action_bar_right)
    TextView mRightBtn;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTitle;
    @InjectView(R.id.action_bar_left_tv)
    TextView mUpPage;
    @InjectView(R.id.rl_voice_input)
    RelativeLayout mVideoLayout;

    @InjectView(R.id.ll_voice_input)
    LinearLayout mVideoBtn;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_expert_slice_commit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        initTitleView();

        TelSeeRayFragment = (TelSeeRayFragment) getSupportFragmentManager().findFragmentById(R.id.TelSeeRayFragment);
        // This runs for every touch event, not only a tap, and returns false so the event still
        // reaches the view. The dialog opens only when CommonUtils.isFastDoubleClick returns
        // false.
        mVideoBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelSeeRayCommitActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (TelSeeRayFragment != null && !CommonUtils.isFastDoubleClick()) {
                    HashMap<String, String> params = new HashMap();
                    params.put("click", "voiceinput");
                    MobclickAgent.onEvent(TelSeeRayCommitActivity.this, "experts_image_submit", params);
                    TelSeeRayFragment.showTalkDialog();
                }
                return false;
            }
        });
    }

    /**
     * Hides the left icon and the right button, and shows the text button with the
     * R.string.btn_phone_pre label.
     */
    public void initTitleView() {
        actionBarLeft.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        mUpPage.setVisibility(View.VISIBLE);
        mUpPage.setText(getResources().getString(R.string.btn_phone_pre));
        mTitle.setText(getResources().getString(R.string.biz_see_ray_commit_data_title));
    }

    @OnClick({R.id.action_bar_left, R.id.tv_commit1, R.id.action_bar_left_tv, R.id.ll_voice_input, R.id.tv_close_keyboard})
    public void onClick(View view) {
        // Clicks on action_bar_left and ll_voice_input match no case and do nothing here.
        switch (view.getId()) {
            case R.id.action_bar_left_tv://返回上一页
                Intent intent = new Intent(this, TelSeeRayFillInDataActivity.class);
                // REORDER_TO_FRONT brings a running TelSeeRayFillInDataActivity forward instead of
                // stacking a new one; this activity stays in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.tv_commit1:
                if (TelSeeRayFragment != null) {
                    TelSeeRayFragment.checkCommit();
                }
                break;
            case R.id.tv_close_keyboard:
                HashMap<String, String> params = new HashMap();
                params.put("click", "keyboardclose");
                MobclickAgent.onEvent(TelSeeRayCommitActivity.this, "experts_image_submit", params);
                KeyboardUtils.hideSoftInput(TelSeeRayCommitActivity.this);
                break;
        }
    }

    /**
     * Also uses REORDER_TO_FRONT, so an existing instance is brought forward with its fragment
     * intact.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelSeeRayCommitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts the fill-in screen, then still passes the event to super, so default
        // back handling applies as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, TelSeeRayFillInDataActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On a down event, hides an open soft keyboard when isShouldHideSoftInput accepts the focused
     * view, then dispatches normally. Other events go to the window first and fall back to
     * onTouchEvent if nothing consumed them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
            result = super.dispatchTouchEvent(ev);

        } else {
            // This path skips super for non-down events, so any dispatchTouchEvent override in a
            // superclass is bypassed for them.
            result = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }

        return result;
    }
}

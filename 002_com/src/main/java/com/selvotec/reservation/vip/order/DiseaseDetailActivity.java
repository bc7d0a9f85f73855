/*
 * Hosts the VIP disease-detail form screen and finds DiseaseDetailFragment by id. It forwards back
 * actions and activity results to that fragment. A microphone button fills the problem field
 * through IntentionSpeech, and the fragment calls showProgress when it submits. The activity
 * registers on EventBus in init and finishes itself on CloseVipAppointEvent, which the fragment
 * posts when the user confirms leaving. A touch outside a focused EditText hides the soft
 * keyboard.
 */
package com.selvotec.reservation.vip.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.reservation.R;
import com.selvotec.android.a_patient.intention.IntentionSpeech;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class DiseaseDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String ORDER_ID = "orderId";
    public static final String LEFT_TIME = "orderTime";
    public static final String FROM = "from";
    public static final String ACTION = "action";
    public static String DOCTOR_INFO = "doctorInfo";

    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    private DiseaseDetailFragment mDiseaseDetailFragment;
    private IntentionSpeech mIntentionSpeech;
    private EditText etProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the window already resizes for the keyboard and
        // starts with it hidden when the base class runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_activity_disease_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Replaces the mode set in onCreate with ALWAYS_HIDDEN, so the keyboard also stays hidden
        // when the window regains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etProblem = (EditText) getViewById(R.id.et_problem);
        mIntentionSpeech = new IntentionSpeech(this, etProblem);
        ImageView ivMicrophone = (ImageView) getViewById(R.id.iv_microphone);
        ivMicrophone.setOnClickListener(this);
        // Back presses, the back icon and activity results all go to this reference, so it must be
        // found before any of them arrive.
        mDiseaseDetailFragment = (DiseaseDetailFragment) getFragmentById(R.id.f_disease_detail);
        // Registering lets onEvent receive CloseVipAppointEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // iv_back is wired by the ButterKnife injector and iv_microphone by the listener set in
        // init; clicks on both arrive here.
        switch (view.getId()) {
            case R.id.iv_back:
                mDiseaseDetailFragment.cancelVipOrder();
                break;
            case R.id.iv_microphone:
                // Hides the keyboard and focuses etProblem first, so speech input starts with the
                // problem field focused and no keyboard over it.
                hiddenKeyBoard();
                etProblem.requestFocus();
                mIntentionSpeech.getSpeech();
                break;

            default:
                break;
        }

    }

    public void hiddenKeyBoard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment, which handles the patient-picker request code.
        mDiseaseDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    protected void showProgress() {
        llProgress.setVisibility(View.VISIBLE);
    }

    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    /**
     * 点击屏幕 edittext监听点击文本外 判断隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super so views still
        // receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev) && KeyboardUtils.isActive(this)) {
                KeyboardUtils.hide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击editText 外隐藏软键盘
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Returns false, keeping the keyboard, when the focused view is not an EditText or the
        // touch lies strictly inside its bounds. Example: with the field at left 100 and width
        // 200, x 150 keeps the keyboard, while x 100 or x 300 hides it.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            if (event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top +
                    v.getHeight())
                return false;
            else
                return true;
        }
        return false;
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
        // The back key shows the fragment's exit dialog instead of finishing; the screen closes
        // through CloseVipAppointEvent or the fragment's finish call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDiseaseDetailFragment.cancelVipOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus finds this by the method name onEvent and the parameter type; any post of the event
     * closes this screen.
     */
    public void onEvent(CloseVipAppointEvent closeVipAppointEvent) {
        finish();
    }
}

/*
 * Hosts the disease-detail form for a VIP order: the embedded DiseaseDetailFragment checks and
 * submits the form, while the activity handles the soft keyboard, voice input and a progress
 * overlay. Both the back key and the back icon call the fragment's cancelVipOrder, so the user
 * gets an exit dialog first. Activity results are forwarded to the fragment. The activity
 * registers with EventBus in init and finishes when a CloseVipAppointEvent arrives, which the
 * fragment posts once the user confirms leaving.
 */
package com.selvotec.biz.vip.order;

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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.IntentionSpeech;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.vip.order.event.CloseVipAppointEvent;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 病情详情
 */
public class DiseaseDetailActivity extends AbsBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read by DiseaseDetailFragment and passed on again when it starts
     * AppointSuccessActivity.
     */
    public static final String ORDER_ID = "orderId";
    public static final String LEFT_TIME = "orderTime";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static String DOCTOR_INFO = "doctorInfo";
    public static final String FROM = "from";
    public static final String ACTION = "action";

    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;

    private IntentionSpeech mIntentionSpeech;
    private EditText etProblem;

    private DiseaseDetailFragment mDiseaseDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 解决输入法顶起布局的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_disease_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // This keeps the resize adjustment from onCreate, and the keyboard stays hidden on entry even
        // if a field in the fragment takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // etProblem must be resolved before IntentionSpeech is built, because the speech helper is
        // given this field.
        etProblem = (EditText) getViewById(R.id.et_problem);
        mIntentionSpeech = new IntentionSpeech(this, etProblem);
        ImageView ivMicrophone = (ImageView) getViewById(R.id.iv_microphone);
        ivMicrophone.setOnClickListener(this);
        mDiseaseDetailFragment = (DiseaseDetailFragment) getFragmentById(R.id.f_disease_detail);

        // 监听关闭预约事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/DiseaseDetailActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            // The back icon does not finish the activity; it opens the fragment's exit dialog.
            case R.id.iv_back:
                mDiseaseDetailFragment.cancelVipOrder();
                break;

            // iv_microphone reaches here through the listener set in init, not through the
            // injector. The keyboard is hidden and the problem field focused before speech input
            // starts.
            case R.id.iv_microphone:
                hiddenKeyBoard();
                etProblem.requestFocus();
                mIntentionSpeech.getSpeech();
                break;

            default:
                break;
        }
    }

    public void hiddenKeyBoard() {
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the fragment, which filters by its own request code.
        mDiseaseDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the fragment when a submission starts.
     */
    protected void showProgress() {
        llProgress.setVisibility(View.VISIBLE);
    }

    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击EditText之外的区域隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, event)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger a hide; a null or other focused view gives false.
        // Bounds are compared in window coordinates with strict inequalities. Example: a field at
        // left 40, top 300, 600 wide and 120 high; a tap at (100, 350) is inside and gives false,
        // and a tap at (100, 450) is past 420 and gives true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // 点击的是输入框区域，保留点击EditText的事件
            if (event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth()
                    && event.getY() < top + v.getHeight()){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only for an instance that was
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the screen stays open until the user confirms in the
        // fragment's dialog. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDiseaseDetailFragment.cancelVipOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus finds this method by its onEvent name. The event is posted by the fragment after an
     * exit is confirmed.
     */
    public void onEvent(CloseVipAppointEvent closeVipAppointEvent) {
        finish();
    }
}

/*
 * Shows the same recording notice as a PopupWindow at the bottom of a given parent view. It
 * carries the RecordingEntity the user picked, so OK can hand that entity back to the listener.
 * show stores the entity, resets the checkbox and starts the five-second countdown. run, posted on
 * the Handler once a second, counts down on the OK label. The button unlocks only when the
 * countdown has ended and the agree checkbox is ticked. Tapping OK also sets the per-user "notice
 * shown" flag in SharedPreferences before calling the listener.
 */
package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话录音告知弹窗
 */
public class RecordingNoticePopupWindow extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Runnable {
    private Context mContext;
    private OnAgreeRecordingNoticeListener agreeListener;
    private View mMenuView;
    private TextView tvNotice, tvCheckboxAgree;
    private Button btnOk;
    private View btnClose;
    private CheckBox cbAgree;
    public static final int BACKGROUND_COLOR = 0x80000000;
    private boolean isDownTimerOk = false;
    private boolean isAgreeNotice = false;
    private static final int DOWN_TIMER_DUATION = 5 * 1000;
    private static final int DOWN_TIMER_DELAY = 1000;// 倒计时计时间隔
    private int curDuation = DOWN_TIMER_DUATION;
    /**
     * Created with the popup, so ticks run on the looper of the constructing thread, normally the
     * UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by each show and handed to the listener on OK. It keeps the last show's value until the
     * next show.
     */
    private RecordingEntity recording;//当前点击的录音

    public RecordingNoticePopupWindow(Context context, OnAgreeRecordingNoticeListener agreeListener) {
        this.mContext = context;
        this.agreeListener = agreeListener;
        initView();
    }

    public RecordingNoticePopupWindow(Context context, String noticeText, OnAgreeRecordingNoticeListener agreeListener) {
        this(context, agreeListener);
        setNoticeText(noticeText);
    }

    /**
     * 设置告知说明
     *
     * @param noticeText
     */
    public void setNoticeText(String noticeText) {
        if (!TextUtils.isEmpty(noticeText)) {
            tvNotice.setText(noticeText);
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {
        if (mContext != null) {
            // Inflated once here. Each show reuses the same views, which is why show resets the
            // checkbox and label instead of rebuilding them.
            mMenuView = View.inflate(mContext, R.layout.biz_telorder_pop_recording_notice, null);
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.PopupAnimation);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            // Together with focusable and the background drawable, this lets a touch outside the
            // wrap-content popup dismiss it.
            this.setOutsideTouchable(true);


            tvNotice = (TextView) mMenuView.findViewById(R.id.tv_notice);
            btnOk = (Button) mMenuView.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(this);
            btnClose = mMenuView.findViewById(R.id.ibtn_close);
            btnClose.setOnClickListener(this);
            cbAgree = (CheckBox) mMenuView.findViewById(R.id.cb_agree);
            cbAgree.setOnCheckedChangeListener(this);
            tvCheckboxAgree = (TextView) mMenuView.findViewById(R.id.tv_checkbox_agree);
            tvCheckboxAgree.setOnClickListener(this);
        }
    }

    /**
     * 在底部显示弹窗并开始倒计时
     * @param parent
     */
    public void show(View parent,RecordingEntity recording) {
        this.recording=recording;
        // OK starts disabled on every show; run or onCheckedChanged enables it later.
        this.btnOk.setEnabled(false);
        resetCheckBox();
        // A countdown from a previous show is removed first, so only one tick chain runs at a
        // time.
        startDownTimer();
        // The parent view supplies the window to attach to; zero offsets place the popup flush
        // with the bottom edge.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static void saveShowed() {
        SharedPreferencesHelper.getInstace().putBooleanValue(getSPKey(), true);
    }

    private static String getSPKey() {
        StringBuffer keyBuffer = new StringBuffer("isRecordingNoticeShowed");
        // The per-user key, identical to the one in RecordingNoticeDialog, so both classes read
        // and write the same flag.
        keyBuffer.append(User.newInstance().getUserId());
        return keyBuffer.toString();
    }

    public static boolean isHaveShowed() {
        return SharedPreferencesHelper.getInstace().getBooleanValue(getSPKey());
    }

    /**
     * 重置checkbox状态
     */
    private void resetCheckBox() {
        this.isAgreeNotice = false;
        cbAgree.setChecked(false);
    }

    /**
     * 开始倒计时
     */
    private void startDownTimer() {
        this.isDownTimerOk = false;
        curDuation = DOWN_TIMER_DUATION;
        // 5000 / 1000 = 5, so the first label reads the timer string with 5.
        int timer = curDuation / 1000;
        String btnText = mContext.getResources().getString(R.string.play_recording_timer, timer);
        btnOk.setText(btnText);
        handler.removeCallbacks(this);
        handler.postDelayed(this, DOWN_TIMER_DELAY);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/RecordingNoticePopupWindow", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = v.getId();
        switch (id) {
            case R.id.ibtn_close:
                dismiss();
                break;
            case R.id.btn_ok:
                // The flag is saved before the listener runs, so isHaveShowed already returns true
                // inside the callback. OK does not dismiss the popup itself.
                saveShowed();
                if (agreeListener != null) {
                    // Passes the entity stored by the latest show.
                    agreeListener.onAgreeRecordingNoticeClick(recording);
                }
                break;
            case R.id.tv_checkbox_agree:
                // Toggling fires onCheckedChanged, so the label follows the same enable path as
                // the checkbox.
                cbAgree.setChecked(!cbAgree.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<Object> list = new ArrayList<>();
        list.add(buttonView);
        list.add(Boolean.valueOf(isChecked));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/RecordingNoticePopupWindow",
                "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        this.isAgreeNotice = isChecked;
        // Ticking during the countdown leaves OK disabled until run sets isDownTimerOk.
        btnOk.setEnabled(this.isDownTimerOk && this.isAgreeNotice);
    }

    @Override
    public void run() {
        MobileDispatcher.IxnodorThreadStart();
        // From 5000, four ticks show 4, 3, 2 and 1, and the fifth reaches 0, switching the label
        // to play_recording.
        curDuation -= DOWN_TIMER_DELAY;
        if (curDuation <= 0) {
            isDownTimerOk = true;
            btnOk.setEnabled(isDownTimerOk && isAgreeNotice);
            btnOk.setText(R.string.play_recording);
        } else {
            // Posts the next tick before updating the text. No post happens at zero, which ends
            // the chain.
            handler.postDelayed(this, 1000);
            int timer = curDuation / 1000;
            String btnText = mContext.getResources().getString(R.string.play_recording_timer, timer);
            btnOk.setText(btnText);
        }
        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
    }

    public interface OnAgreeRecordingNoticeListener {
        /**
         * Receives the RecordingEntity from the latest show when the user taps the enabled OK
         * button.
         */
        void onAgreeRecordingNoticeClick(RecordingEntity recording);
    }
}

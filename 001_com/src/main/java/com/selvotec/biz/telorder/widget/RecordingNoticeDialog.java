/*
 * Shows a bottom-anchored recording notice dialog whose OK button can be used only after a
 * five-second countdown has ended and the agree checkbox is ticked. show resets the checkbox,
 * starts the countdown and displays the dialog. The dialog is itself the Runnable posted to its
 * Handler once a second, and run updates the button label until the time is up. onCheckedChanged
 * and run compute the enabled state from the same two flags, so whichever event happens last
 * unlocks the button. A per-user SharedPreferences flag records whether the notice has been shown.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话录音告知弹窗
 */
public class RecordingNoticeDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Runnable {
    private Context mContext;
    private OnAgreeRecordingNoticeListener agreeListener;
    private View mMenuView;
    private TextView tvNotice, tvCheckboxAgree;
    private Button btnOk;
    private View btnClose;
    private CheckBox cbAgree;
    public static final int BACKGROUND_COLOR = 0x80000000;
    /**
     * Set by run when the countdown reaches zero, and cleared again by startDownTimer on each
     * show.
     */
    private boolean isDownTimerOk = false;
    /**
     * Mirrors the checkbox state and is kept current by onCheckedChanged.
     */
    private boolean isAgreeNotice = false;
    private static final int DOWN_TIMER_DUATION = 5 * 1000;
    private static final int DOWN_TIMER_DELAY = 1000;// 倒计时计时间隔
    /**
     * Remaining countdown in milliseconds, lowered by DOWN_TIMER_DELAY on each tick.
     */
    private int curDuation = DOWN_TIMER_DUATION;
    /**
     * Created with the dialog, so it posts to the looper of the constructing thread. That thread
     * must have a looper, normally the UI thread.
     */
    private Handler handler = new Handler();

    public RecordingNoticeDialog(Context context, OnAgreeRecordingNoticeListener agreeListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.agreeListener = agreeListener;
        initView();
        // The back key does not cancel. With setCanceledOnTouchOutside(false) below, the close
        // button is the only built-in way to close the dialog.
        setCancelable(false);
    }

    public RecordingNoticeDialog(Context context, String noticeText, OnAgreeRecordingNoticeListener agreeListener) {
        this(context, agreeListener);
        setNoticeText(noticeText);
    }

    /**
     * 设置告知说明
     *
     * @param noticeText
     */
    public void setNoticeText(String noticeText) {
        // Null or empty text is ignored, which keeps whatever text the layout supplies.
        if (!TextUtils.isEmpty(noticeText)) {
            tvNotice.setText(noticeText);
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {
        if (mContext != null) {
            mMenuView = View.inflate(mContext, R.layout.biz_telorder_recording_notice, null);
            this.setContentView(mMenuView);
            Window dialogWindow = getWindow();
            // Pins the window to the bottom edge at full width, with a height that wraps the
            // layout.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            setCanceledOnTouchOutside(false);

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

    @Override
    public void show() {
        // Disables OK on every show; it is enabled once the countdown ends and the checkbox is ticked.
        this.btnOk.setEnabled(false);
        resetCheckBox();
        // Drops any tick still pending from an earlier show, so only one chain of ticks runs.
        handler.removeCallbacks(this);
        startDownTimer();
        super.show();
    }

    public static void saveShowed() {
        SharedPreferencesHelper.getInstace().putBooleanValue(getSPKey(), true);
    }

    private static String getSPKey() {
        StringBuffer keyBuffer = new StringBuffer("isRecordingNoticeShowed");
        // Appending the user id makes the flag per user; for example, user id 42 gives
        // "isRecordingNoticeShowed42". RecordingNoticePopupWindow builds the same key, so the two
        // classes share one flag.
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
        // 5000 / 1000 = 5, so the button first shows the timer string with 5.
        int timer = curDuation / 1000;
        String btnText = mContext.getResources().getString(R.string.play_recording_timer, timer);
        btnOk.setText(btnText);
        handler.postDelayed(this, DOWN_TIMER_DELAY);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/RecordingNoticeDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = v.getId();
        switch (id) {
            case R.id.ibtn_close:
                dismiss();
                break;
            case R.id.btn_ok:
                if (agreeListener != null) {
                    // OK does not dismiss the dialog; the listener decides what follows.
                    agreeListener.onAgreeRecordingNoticeClick();
                }
                break;
            case R.id.tv_checkbox_agree:
                // Toggling the checkbox fires onCheckedChanged, so a tap on the label goes through
                // the same enable logic as a tap on the box.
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
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/RecordingNoticeDialog",
                "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
        this.isAgreeNotice = isChecked;
        // Both flags are needed. Ticking the box during the countdown keeps OK disabled until run
        // sets isDownTimerOk.
        btnOk.setEnabled(this.isDownTimerOk && this.isAgreeNotice);
    }

    @Override
    public void run() {
        MobileDispatcher.IxnodorThreadStart();
        // Trace from 5000: the ticks leave 4000, 3000, 2000 and 1000, showing 4, 3, 2 and 1. The
        // fifth tick reaches 0, so the label switches to play_recording about five seconds after
        // show.
        curDuation -= DOWN_TIMER_DELAY;
        if (curDuation <= 0) {
            isDownTimerOk = true;
            btnOk.setEnabled(isDownTimerOk && isAgreeNotice);
            btnOk.setText(R.string.play_recording);
        } else {
            // Each tick posts the next one before updating the text. Once zero is reached nothing
            // is posted, which ends the chain.
            handler.postDelayed(this, 1000);
            int timer = curDuation / 1000;
            String btnText = mContext.getResources().getString(R.string.play_recording_timer, timer);
            btnOk.setText(btnText);
        }
        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
    }

    /**
     * Implemented by the caller to act when the user taps the enabled OK button.
     */
    public interface OnAgreeRecordingNoticeListener {
        void onAgreeRecordingNoticeClick();
    }
}

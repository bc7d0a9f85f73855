package com.selvotec.ptt.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "send code" button of the login, register and reset screens: after a code is sent it counts
 * down 60 seconds, then shows "发送验证码" again and is enabled again only if the number typed is
 * still a valid one (setClickBleFlag).
 */
public class SendValidateButton extends Button {

    public static final String DEFAULT_TEXT = "发送验证码";
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private boolean mClickBleFlag;
    private boolean mClickBle;
    private CountDownTimer mTimer;

    public SendValidateButton(Context context) {
        this(context, null);
    }

    public SendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(DEFAULT_TEXT);
        }
    }

    public void startTickWork() {
        stopTimer();
        setEnabled(false);
        setClickable(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("重新发送(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                stopTickWork();
            }
        };
        mTimer.start();
    }

    public void stopTickWork() {
        stopTimer();
        setText(DEFAULT_TEXT);
        setEnabled(mClickBleFlag);
        setClickable(mClickBleFlag);
    }

    /**
     * Whether the number typed is a valid one, so the button may be used once the countdown ends.
     */
    public void setClickBleFlag(boolean clickBleFlag) {
        mClickBleFlag = clickBleFlag;
    }

    /**
     * Whether the screen currently lets the button be used.
     */
    public void setMClickBle(boolean clickBle) {
        mClickBle = clickBle;
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}

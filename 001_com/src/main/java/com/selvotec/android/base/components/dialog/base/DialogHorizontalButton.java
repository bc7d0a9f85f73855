/*
 * Horizontal two-button dialog fragment configured through chainable setters that only store
 * values in fields; init later copies them onto the injected views. Each text view is filled and
 * shown only when its stored string is non-blank, and a button gets this class as its click
 * listener only in that case. Clicks and back presses are passed on to the IDialog callback given
 * to setDOnClick.
 */
package com.selvotec.android.base.components.dialog.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsDialogFragment;
import com.selvotec.android.base.components.dialog.IDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DialogHorizontalButton extends AbsDialogFragment implements View.OnClickListener {
    public String TAG = "DialogHorizontalButton";

    /**
     * Receives button clicks and back-key handling; while it is null, onKeyBack reports false.
     */
    IDialog iDialog;

    private int mPosition;
    private String mTitle;
    private String mContent;
    private String mLeft;
    private String mRight;

    /**
     * Resource ids for button styling; zero, the default, leaves the layout's own background and
     * text color.
     */
    private int mLeftBtnBgResId;
    private int mRightBtnBgResId;
    private int mLeftBtnTextColorResId;
    private int mRightBtnTextColorResId;
    @InjectView(R.id.tv_dialog_horizontal_content)
    public TextView dialogContent;
    @InjectView(R.id.tv_dialog_horizontal_left)
    public TextView dialogLeft;
    @InjectView(R.id.tv_dialog_horizontal_right)
    public TextView dialogRight;
    @InjectView(R.id.tv_dialog_horizontal_title)
    public TextView dialogTitle;

    @Override
    protected int getLayout() {
        return R.layout.ptt_view_dialog_horizontal;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // @InjectView 用于注入控件
        ButterKnife.inject(this, contentView);
        // The injection above fills the four TextView fields, so every view access below depends
        // on it running first; a blank or null title leaves the title view as the layout defines
        // it.
        if (!StringUtils.isBlank(mTitle)) {
            setText(dialogTitle, mTitle);
            dialogTitle.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(mContent)) {
            setText(dialogContent, mContent);
        }
        // A button with blank text gets no click listener, so taps on it never reach onClick.
        if (!StringUtils.isBlank(mLeft)) {
            setText(dialogLeft, mLeft);
            dialogLeft.setOnClickListener(this);
        }
        if (!StringUtils.isBlank(mRight)) {
            setText(dialogRight, mRight);
            dialogRight.setOnClickListener(this);
        }
        // Zero or a negative value keeps the layout's gravity; setPosition handles 1 and 2.
        if (mPosition > 0) {
            setPosition(dialogContent, mPosition);
        }
        setBtnBg();
        setBtnTextColor();
    }

    private void setPosition(View v, int position) {
        // 1 centers the content horizontally and 2 right-aligns it; any other value leaves gravity
        // untouched, e.g. setDPosition(3) changes nothing.
        switch (position) {
            case 1:
                ((TextView) v).setGravity(Gravity.CENTER_HORIZONTAL);// 居中
                break;
            case 2:
                ((TextView) v).setGravity(Gravity.RIGHT);// 右对齐
                break;
        }
    }

    /**
     * 设置内容对齐方式
     */
    public DialogHorizontalButton setDPosition(int position) {
        // Stored only; it takes effect when init applies it.
        mPosition = position;
        return this;
    }

    private void setText(View v, String text) {
        ((TextView) v).setText(text);
        // Showing the view here means any field with non-blank text becomes visible, whatever the
        // layout's default.
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示信息
     */
    public DialogHorizontalButton setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * 设置按钮上的文字
     */
    public DialogHorizontalButton setButtonOne(String one) {
        // Text for the left button; blank or null leaves it without text and without a listener.
        mLeft = one;
        return this;
    }

    /**
     * 设置按钮上的文字
     */
    public DialogHorizontalButton setButtonTwo(String two) {
        // Text for the right button, under the same rules as the left.
        mRight = two;
        return this;
    }

    /**
     * 设置标题
     */
    public DialogHorizontalButton setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置回调
     */
    public DialogHorizontalButton setDOnClick(IDialog iDialog) {
        this.iDialog = iDialog;
        return this;
    }

    @Override
    protected boolean isOpenFull() {
        return false;
    }

    /***
     * 关闭
     */
    public void closeDialog() {
        dismiss();
    }

    @Override
    protected boolean onKeyBack() {
        // Back-key handling is left to the callback; with none set the result is false.
        return iDialog == null ? false : iDialog.onKeyBack();
    }

    @Override
    public boolean isCloseDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is wrapped in a list and passed, with this class's internal name and
        // method descriptor, to MobileDispatcher before the callback gets it; both buttons share
        // this handler, so the callback tells them apart by the view.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/base/components/dialog/base/DialogHorizontalButton",
                "onClick", "onClick(Landroid/view/View;)V");
        iDialog.onClickButton(v);
    }

    /**
     * 设置左边按钮背景
     *
     * @param leftResId
     * @return
     */
    public DialogHorizontalButton setLeftButtonBackground(int leftResId) {
        this.mLeftBtnBgResId = leftResId;
        return this;
    }

    /**
     * 设置右边按钮背景
     *
     * @param rightResId
     * @return
     */
    public DialogHorizontalButton setRightButtonBackground(int rightResId) {
        this.mRightBtnBgResId = rightResId;
        return this;
    }

    /**
     * 设置左边按钮文字颜色
     *
     * @param leftTextColorResId
     */
    public DialogHorizontalButton setLeftButtonTextColor(int leftTextColorResId) {
        this.mLeftBtnTextColorResId = leftTextColorResId;
        return this;
    }

    /**
     * 设置右边按钮文字颜色
     *
     * @param rightTextColorResId
     */
    public DialogHorizontalButton setRightButtonTextColor(int rightTextColorResId) {
        this.mRightBtnTextColorResId = rightTextColorResId;
        return this;
    }

    /**
     * 设置背景
     */
    private void setBtnBg() {
        // A zero id marks an unset value, so the layout background stays.
        if (mLeftBtnBgResId != 0) {
            dialogLeft.setBackgroundResource(mLeftBtnBgResId);
        }
        if (mRightBtnBgResId != 0) {
            dialogRight.setBackgroundResource(mRightBtnBgResId);
        }
    }

    /**
     * 设置文字颜色
     */
    private void setBtnTextColor() {
        if (mLeftBtnTextColorResId != 0) {
            dialogLeft.setTextColor(mLeftBtnTextColorResId);
        }
        if (mRightBtnTextColorResId != 0) {
            dialogRight.setTextColor(mRightBtnTextColorResId);
        }
    }
}

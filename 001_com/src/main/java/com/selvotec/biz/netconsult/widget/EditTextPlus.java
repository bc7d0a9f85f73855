/*
 * Wraps an edit field with a live length counter, min/max length alerts and an optional
 * voice-input button, all taken from the view_edittext_plus layout. Every edit goes to
 * afterTextChanged. That method fires the alert callbacks, then the plain change listener, then
 * redraws the counter. Changing either bound redraws the counter at once. Voice input works only
 * once initVoiceInput has been given an activity.
 */
package com.selvotec.biz.netconsult.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class EditTextPlus extends FrameLayout implements TextWatcher, View.OnClickListener {
    /**
     * Lower bound for the length alert. At the default 0, only empty text counts as too short,
     * because afterTextChanged also alerts on length 0.
     */
    private int minAlertLength = 0;
    /**
     * Upper bound for the length alert and the counter's denominator. The input itself is capped
     * only after setMaxAlertLength installs a LengthFilter.
     */
    private int maxAlertLength = 2000;
    private TextView tvCurLength;
    private EditText edtContent;
    private OnTextLengthAlertListener onTextLengthAlertListener;
    private AfterTextChangedListener afterTextChangedListener;
    private static final int COLOR_TEXT_LENGTH_ALERT = 0xffff0000;
    private static final int COLOR_TEXT_LENGTH_NORMAL = 0xff969696;
    private Context context;
    private IFlyTekDialog iFlyTekDialog;
    private View btnVoiceInput;

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextPlus(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates the layout with this view as parent, so edt_content, tv_cur_length and
        // btn_voice_input become children looked up below.
        LayoutInflater.from(context).inflate(R.layout.view_edittext_plus, this);
        edtContent = (EditText) findViewById(R.id.edt_content);
        // Each child is looked up before its id is cleared to -1 (View.NO_ID). After that,
        // findViewById with these ids no longer finds them, and the framework does not save or
        // restore their state by id.
        edtContent.setId(-1);
        tvCurLength = (TextView) findViewById(R.id.tv_cur_length);
        tvCurLength.setId(-1);
        // This widget is its own text watcher, so every edit runs afterTextChanged below.
        edtContent.addTextChangedListener(this);

        btnVoiceInput = findViewById(R.id.btn_voice_input);
        btnVoiceInput.setId(-1);
        btnVoiceInput.setOnClickListener(this);
    }

    public void setOnTextLengthAlertListener(OnTextLengthAlertListener listener) {
        this.onTextLengthAlertListener = listener;
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }

    public void setEdittextPadding(int left, int top, int right, int bottom) {
        edtContent.setPadding(left, top, right, bottom);
    }

    public int getMinAlertLength() {
        return minAlertLength;
    }

    public void setMinAlertLength(int minLength) {
        this.minAlertLength = minLength;
        // Refreshes the counter at once with the trimmed length, so a new bound shows without
        // waiting for an edit.
        setLengthText(edtContent.getText().toString().trim().length());
    }

    public void setMaxAlertLength(int maxLength) {
        this.maxAlertLength = maxLength;
        // Replaces the field's whole filter array with one LengthFilter. Typing stops at maxLength
        // raw characters, while the alert and the counter compare the trimmed length.
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setLengthText(edtContent.getText().toString().trim().length());
    }

    public int getMaxAlertLength() {
        return maxAlertLength;
    }

    public CharSequence getHint() {
        return edtContent.getHint();
    }

    public void setMinLines(int minLines) {
        edtContent.setMinLines(minLines);
    }

    public void setMaxLines(int maxLines) {
        edtContent.setMaxLines(maxLines);
    }

    public Editable getText() {
        return edtContent.getText();
    }

    public void setText(CharSequence text) {
        edtContent.setText(text);
    }

    /**
     * Activity and iFlyTekDialog are set together here, and voiceInput checks activity before
     * using the dialog. So a null activity leaves the button's visibility unchanged and clicks do
     * nothing.
     */
    @NonNull
    public void initVoiceInput(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            iFlyTekDialog = new IFlyTekDialog(activity, edtContent);
            btnVoiceInput.setVisibility(View.VISIBLE);
        }
    }

    public void setVoiceInputDisabled() {
        btnVoiceInput.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        //设置监听器 当值达到最大值和最小值时，触发相应的回掉函数
        int length = s.toString().trim().length();
        // Uses the trimmed length, so leading and trailing spaces do not count, and the too-short
        // branch is checked first. With min 10, the text "abc" (3) fires onMinLengthAlert. With
        // max 2000, a 2000-character text shows the "at most 2000" toast and fires
        // onMaxLengthAlert.
        if (length == 0 || length < minAlertLength) {
            if (onTextLengthAlertListener != null) {
                onTextLengthAlertListener.onMinLengthAlert(s);
            }
        } else if (length >= maxAlertLength) {
            ToastUtil.shortShow("最多" + maxAlertLength + "字哦");
            if (onTextLengthAlertListener != null) {
                onTextLengthAlertListener.onMaxLengthAlert(s);
            }
        }
        // Runs on every edit whether or not an alert fired, and before the counter is redrawn.
        if (afterTextChangedListener != null) {
            afterTextChangedListener.afterTextChanger(s);
        }
        setLengthText(length);
    }

    /**
     * Builds the counter as HTML for Html.fromHtml. With a positive min and too little text, it
     * shows in red how many more characters are needed, e.g. min 10 and length 3 gives 7.
     * Otherwise it shows length/max, e.g. 5/2000, with the length in red when it is 0 or at or
     * above the max.
     */
    private void setLengthText(int length) {
        StringBuffer lengthBuffer = new StringBuffer();
        if (minAlertLength > 0 && length < minAlertLength) {
            lengthBuffer.append("最少还要描述<font color=\"#ff0000\">")
                    .append(minAlertLength - length)
                    .append("</font>个字");
        } else {
            if (length == 0 || length < minAlertLength || length >= maxAlertLength) {
                lengthBuffer.append("<font color=\"#ff0000\">").append(length).append("</font>");
            } else {
                lengthBuffer.append(length);
            }
            lengthBuffer.append("/").append(maxAlertLength);
        }
        tvCurLength.setText(Html.fromHtml(lengthBuffer.toString()));
    }

    /**
     * Called from afterTextChanged: onMinLengthAlert for empty or too-short trimmed text,
     * onMaxLengthAlert when the trimmed length reaches maxAlertLength.
     */
    public interface OnTextLengthAlertListener {
        void onMaxLengthAlert(Editable text);

        void onMinLengthAlert(Editable text);
    }

    /**
     * Called after every edit with the field's current text, after any length alert.
     */
    public interface AfterTextChangedListener {
        void afterTextChanger(Editable text);
    }

    private Activity activity;

    @Override
    public void onClick(View view) {
        // Passes the clicked view and this method's class path, name and signature to
        // MobileDispatcher.monitorListener before starting voice input.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/widget/EditTextPlus", "onClick",
                "onClick(Landroid/view/View;)V");
        voiceInput();
    }

    /**
     * Hides the soft keyboard before listening starts. Does nothing until initVoiceInput has
     * supplied an activity.
     */
    private void voiceInput() {
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
            iFlyTekDialog.beginListen();
        }
    }

    public void setHint(CharSequence hint) {
        edtContent.setHint(hint);
    }

    //将光标移动editText末尾
    public void setSelectionOnEnd() {
        // Uses the full, untrimmed text length as the cursor position.
        edtContent.setSelection(edtContent.getText().length());
    }
}

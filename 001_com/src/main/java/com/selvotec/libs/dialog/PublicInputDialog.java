/*
 * Wraps an Android Dialog holding a title, an optional message line, one text field and two text
 * buttons, set up through chained setters that each return the same instance. builder() inflates
 * the layout and creates every view and the dialog, so it must run before the setters, show() or
 * setCancelable(). A text watcher caps the trimmed input length. setMsg only records whether the
 * message line shows, and show() applies that. Both button handlers pass the current field text to
 * a caller-supplied listener.
 */
package com.selvotec.libs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹出对话框，支持EditText的输入对话框
 */
public class PublicInputDialog
{
    /**
     * Default cap on input length, counted on trimmed text; setMaxInputLength replaces it for this
     * dialog.
     */
    private static final int INPUT_MAX_LENGTH = 200;
    private Activity context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private EditText etContent;
    private TextView tvContent;
    private Display display;
    private int maxInputLength = INPUT_MAX_LENGTH;
    /**
     * Toast text shown when input is cut back to the cap; left empty, the text is cut without a
     * toast.
     */
    private String tipWhenInputMax = "";
    /**
     * Read only when show() runs, so the message line follows the last setMsg call made before
     * show().
     */
    private boolean isShowContentTip = false;

    /**
     * Keeps the activity for inflating views, creating the dialog and the keyboard call, and the
     * display used later to size the dialog width.
     */
    public PublicInputDialog(Activity context)
    {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Calling this again builds a new dialog and drops the references to the old views.
     */
    public PublicInputDialog builder()
    {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.public_input_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_left);
        tvConfirm = (TextView) view.findViewById(R.id.tv_right);
        etContent = (EditText) view.findViewById(R.id.et_content);
        tvContent = (TextView) view.findViewById(R.id.txt_msg);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background is then sized to 85% of the display width with integer truncation, e.g.
        // 1080 px gives 918 px, while height wraps the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        etContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            // Also runs for the setText below; that nested call sees text exactly at the cap, so
            // it does not cut again.
            @Override
            public void afterTextChanged(Editable s)
            {
                if (s != null)
                {
                    // Measured after trim(), so leading and trailing spaces do not count toward
                    // the cap.
                    int length = etContent.getText().toString().trim().length();
                    if (length > maxInputLength)
                    {
                        if (!TextUtils.isEmpty(tipWhenInputMax))
                            ToastUtil.shortShow(tipWhenInputMax);
                        // Keeps the trimmed text cut to the cap, e.g. cap 5 and " abcdefg" becomes
                        // "abcde", and the cursor then goes to its end.
                        etContent.setText(s.toString().trim().substring(0, maxInputLength));
                        etContent.setSelection(maxInputLength);
                    }
                }
            }
        });
        return this;
    }

    public PublicInputDialog setInputType(int type)
    {
        try
        {
            etContent.setInputType(type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Read only on the next edit; text already in the field is not checked again until it changes.
     */
    public PublicInputDialog setMaxInputLength(int maxInputLength)
    {
        this.maxInputLength = maxInputLength;
        return this;
    }

    public PublicInputDialog setTitle(String title)
    {
        tvTitle.setText(title);
        return this;
    }

    public PublicInputDialog setToastTip(String tip)
    {
        tipWhenInputMax = tip;
        return this;
    }

    public PublicInputDialog setDefaultInputContent(String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            etContent.setText(content);
            // Puts the cursor after the default text. Because the watcher exists from builder(),
            // default text over the cap is cut at once. Null or empty content leaves the field
            // unchanged.
            etContent.setSelection(etContent.getEditableText().length());
        }
        return this;
    }

    public PublicInputDialog setHintText(String hint)
    {
        if (!TextUtils.isEmpty(hint))
            etContent.setHint(hint);
        return this;
    }

    /**
     * Only stores the text and the flag; a null or empty msg hides the line, and visibility
     * changes only at the next show().
     */
    public PublicInputDialog setMsg(String msg)
    {
        if (TextUtils.isEmpty(msg))
        {
            isShowContentTip = false;
        }
        else
        {
            isShowContentTip = true;
            tvContent.setText(msg);
        }
        return this;
    }

    public PublicInputDialog setConfirmButton(final String confirmText,
            final OnConfirmClickListener listener)
    {
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/libs/dialog/PublicInputDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Null or empty field text is reported as "", so the listener never receives null.
                String inputStr = "";
                if (!TextUtils.isEmpty(etContent.getText()))
                {
                    inputStr = etContent.getText().toString();
                }
                listener.onConfirmClick(inputStr);
            }
        });

        return this;
    }

    /**
     * Same pattern as setConfirmButton: the given listener receives the current field text when
     * the left button is tapped.
     */
    public PublicInputDialog setCancelButton(final String cancelText,
            final OnConfirmClickListener listener)
    {
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/libs/dialog/PublicInputDialog$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                String inputStr = "";
                if (!TextUtils.isEmpty(etContent.getText()))
                {
                    inputStr = etContent.getText().toString();
                }
                listener.onConfirmClick(inputStr);
            }
        });

        return this;
    }

    private void setLayout()
    {

        if (isShowContentTip)
        {
            tvContent.setVisibility(View.VISIBLE);
        }
        else
        {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * The message visibility is applied before the dialog appears, so it opens with its final
     * layout.
     */
    public void show()
    {
        setLayout();
        KeyboardUtils.showSoftInputDelay(context, etContent);
        dialog.show();
    }

    /**
     * Returns false instead of failing when builder() has not run.
     */
    public boolean isShowing()
    {
        if (dialog != null)
        {
            return dialog.isShowing();
        }
        return false;
    }

    public PublicInputDialog clearText()
    {
        etContent.setText("");
        return this;
    }

    public PublicInputDialog setTextGravity(int gravity)
    {
        try
        {
            etContent.setGravity(gravity);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return this;
    }

    public PublicInputDialog setCancelable(boolean flag)
    {
        dialog.setCancelable(flag);
        return this;
    }

    public PublicInputDialog setCanceledOnTouchOutside(boolean flag)
    {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public void dismiss()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public interface OnConfirmClickListener
    {
        public void onConfirmClick(String str);
    }
}

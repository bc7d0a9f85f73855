/*
 * A dialog with a title, a hint, a multi-line input and cancel/save buttons; most setters forward
 * to the EditTextPlus field or to the views inflated in init. show widens the window to full width
 * with side padding and brings up the keyboard, and dismiss hides the keyboard before closing.
 * Save checks the trimmed text for emptiness and against the field's minimum alert length, then
 * lets OnSaveCallback keep the dialog open; otherwise the dialog closes and the input is cleared.
 * Cancel closes the dialog and clears the input only if setClearInputOnCancel(true) was called.
 */
package com.selvotec.biz.netconsult.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditTextDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private View contentView;

    private TextView tvTitle;
    private TextView tvHint;
    private EditTextPlus edtContent;

    private Button btnCancel;
    private Button btnSave;

    private OnSaveCallback onSaveCallback;

    // 点击取消按钮后，是否清空用户输入，默认不清空
    private boolean isClearInputOnCancel = false;

    // 保存的时候输入内容为空提示
    private String onSaveEmptyAlert = "";

    // 保存的时候输入内容不满足最小长度提示
    private String onSaveLessMinAlert = "";

    public EditTextDialog(Context context) {
        // 自定义主题及布局
        super(context, R.style.FloatNormalDialogStyle);
        init(context);
    }

    public void setOnSaveCallback(OnSaveCallback onSaveCallback) {
        this.onSaveCallback = onSaveCallback;
    }

    public void setClearInputOnCancel(boolean clear) {
        this.isClearInputOnCancel = clear;
    }

    public void setOnSaveEmptyAlert(String toastAlert) {
        this.onSaveEmptyAlert = toastAlert;
    }

    public void setOnSaveLessMinAlert(String toastAlert) {
        this.onSaveLessMinAlert = toastAlert;
    }

    /**
     * The layout must contain every id looked up here, because the views are used without null
     * checks. The field starts at a maximum of 10 lines until setMaxLines changes it.
     */
    private void init(Context context) {
        this.context = context;

        contentView = View.inflate(context, R.layout.dialog_edittext, null);

        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
        edtContent = (EditTextPlus) contentView
                .findViewById(R.id.edt_content);
        edtContent.setMaxLines(10);

        btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnSave = (Button) contentView.findViewById(R.id.btn_save);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        setContentView(contentView);
        // 设置点击窗口外部不可以关闭
        setCanceledOnTouchOutside(false);
    }

    /**
     * The window attributes are changed after super.show(), once the window has been set up.
     */
    @Override
    public void show() {
        super.show();
        Window win = getWindow();
        WindowManager.LayoutParams params = win
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Horizontal padding on the decor view keeps the full-width dialog off the screen edges.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_34);
        win.getDecorView().setPadding(padding, 0, padding, 0);

        win.setAttributes(params);
        // The field takes focus in a post, after the dialog's views are attached, and the window
        // shows the soft keyboard for it once it has focus.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edtContent.post(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                edtContent.requestFocus();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });

    }

    /**
     * The keyboard is hidden using the field's window token before super.dismiss() detaches the
     * window. cancel() also ends up here, so every close path hides the keyboard.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * The title and hint views become visible only once a setter is called; before that their
     * layout defaults apply.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setHint(CharSequence hint) {
        tvHint.setText(hint);
        tvHint.setVisibility(View.VISIBLE);
    }

    public void setHint(int hintId) {
        tvHint.setText(hintId);
        tvHint.setVisibility(View.VISIBLE);
    }

    /**
     * 设置输入文字长度提示监听器
     */
    public void setOnTextLengthAlertListener(EditTextPlus.OnTextLengthAlertListener listener) {
        edtContent.setOnTextLengthAlertListener(listener);
    }

    /**
     * 设置最小长度提示值
     */
    public void setMinAlertLength(int length) {
        edtContent.setMinAlertLength(length);
    }

    /**
     * 设置最大长度提示值
     */
    public void setMaxAlertLength(int length) {
        edtContent.setMaxAlertLength(length);
    }

    /**
     * 设置最小行数
     */
    public void setMinLines(int lines) {
        edtContent.setMinLines(lines);
    }

    /**
     * 设置最大行数
     */
    public void setMaxLines(int lines) {
        edtContent.setMaxLines(lines);
    }

    /**
     * 设置“取消按钮”文字
     */
    public void setCancelButtonText(CharSequence text) {
        btnCancel.setText(text);
    }

    /**
     * 设置“取消按钮”文字
     */
    public void setCancelButtonText(int textId) {
        btnCancel.setText(textId);
    }

    /**
     * 设置“保存按钮”文字
     */
    public void setSaveButtonText(CharSequence text) {
        btnSave.setText(text);
    }

    /**
     * 设置“保存按钮”文字
     */
    public void setSaveButtonText(int textId) {
        btnSave.setText(textId);
    }

    /**
     * Reports the click to MobileDispatcher, then handles it by view id.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/widget/EditTextDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                // Closes through cancel(), so any cancel listener runs. The text is cleared after
                // the close, so the next show starts empty.
                this.cancel();
                if (isClearInputOnCancel) {
                    edtContent.getText().clear();
                }
                break;
            case R.id.btn_save:
                Editable ea = edtContent.getText();
                String content = ea.toString();
                // Only the length is trimmed; the untrimmed text is what goes to the callback. For
                // example, "  ab " has a length of 2 and, with a minimum of 3, shows the
                // short-input toast and keeps the dialog open.
                int length = content.trim().length();

                if (length == 0) {
                    if (!TextUtils.isEmpty(onSaveEmptyAlert)) {
                        ToastUtil.shortShowInCenter(onSaveEmptyAlert);
                    }
                    return;
                }
                if (length < edtContent.getMinAlertLength()) {
                    // 需要检测输入长度最小
                    ToastUtil.shortShowInCenter(onSaveLessMinAlert);
                    return;
                }
                // A true return keeps the dialog open with its input intact, for example when the
                // callback shows its own error.
                if (onSaveCallback != null && onSaveCallback.onEditDialogSave(content)) {
                    return;
                }

                // 主动关闭dialog
                this.cancel();

                // Clearing after the close means a dialog that is reused opens empty after a
                // successful save.
                ea.clear();
                break;
        }
    }


    /**
     * The callback gets the full untrimmed text, and only after it has passed the empty and
     * minimum-length checks.
     */
    public interface OnSaveCallback {
        /**
         * 返回true则阻止dialog的关闭，否则会直接关闭并清空输入
         */
        boolean onEditDialogSave(String content);
    }
}

/*
 * Wraps an Android Dialog holding a title and one EditText, configured through a fluent chain. The
 * constructor only reads the default display. builder() inflates the layout, finds the views and
 * creates the Dialog, so it must run before any setter, listener or show(), all of which
 * dereference those fields. Each cancel or confirm click reports the view to MobileDispatcher,
 * hides the soft keyboard, acts, then dismisses.
 */
package com.selvotec.biz.simpleclinic.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.biz.simpleclinic.MedicalSearchFragment;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralInputDialog {
    /**
     * Used for inflation and system services, and cast to Activity in show(), so show() fails
     * unless this is an Activity.
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView title;
    private TextView tvCancel, tvConfirm;
    private EditText etContent;
    private Display display;

    public GeneralInputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public GeneralInputDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.general_title_input_dialog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        title = (TextView) view.findViewById(R.id.tv_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_left);
        tvConfirm = (TextView) view.findViewById(R.id.tv_right);
        etContent = (EditText) view.findViewById(R.id.et_content);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public GeneralInputDialog setTitle(String msg) {
        title.setText(msg);
        return this;
    }

    public GeneralInputDialog setContent(String msg) {
        etContent.setText(msg);
        // Places the cursor after the new text so typing continues at its end.
        etContent.setSelection(etContent.getEditableText().length());
        return this;
    }

    /**
     * Cancel with no callback: any typed text is discarded.
     */
    public GeneralInputDialog setCancelListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher before any handling, passing the clicked
                // view together with this listener's class and method identity.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/GeneralInputDialog$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The edit field's window token is only usable while the dialog is attached, so
                // the keyboard is hidden before dismiss.
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Behaves like the no-argument cancel, but also calls handleCancelMedical when the fragment is
     * a MedicalSearchFragment. Any other fragment only sees the dismiss.
     */
    public GeneralInputDialog setCancelListener(final AbsBaseFragment baseFragment) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/GeneralInputDialog$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

                if (baseFragment instanceof MedicalSearchFragment) {
                    ((MedicalSearchFragment) baseFragment).handleCancelMedical();
                }

                dialog.dismiss();
            }
        });
        return this;

    }


    /**
     * Writes the trimmed input into textView and closes. Each listener setter replaces any earlier
     * one on the same button, because a view keeps only one click listener.
     */
    public GeneralInputDialog setConfirmListener(final TextView textView) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/GeneralInputDialog$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

                // Surrounding whitespace is trimmed, so "  a b  " becomes "a b" and
                // whitespace-only input becomes empty text.
                textView.setText(etContent.getEditableText().toString().trim());
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Only a MedicalSearchFragment receives the trimmed text, through handleMedical. For any other
     * fragment the input is dropped and the dialog still dismisses.
     */
    public GeneralInputDialog setConfirmListener(final AbsBaseFragment baseFragment) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/GeneralInputDialog$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                if (baseFragment instanceof MedicalSearchFragment)
                    ((MedicalSearchFragment) baseFragment).handleMedical(etContent.getEditableText().toString().trim());
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {

    }

    public void show() {
        setLayout();

        // Requests the keyboard for the edit field with a delay and then shows the dialog.
        KeyboardUtils.showSoftInputDelay((Activity) context, etContent);


        dialog.show();
    }

    public boolean isShowing() {
        // Returns false before builder() has created the dialog instead of throwing.
        return dialog != null ? dialog.isShowing() : false;
    }
}

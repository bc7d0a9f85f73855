/*
 * Builds a modal dialog where the user types a question of up to 100 counted characters and then
 * confirms or cancels. builder() inflates the layout, attaches the input filters and the live
 * counter, and sizes the panel. It must run before any setter or show(), because they and the
 * click handlers use the views and the Dialog it creates. Each edit passes the emoji filter and
 * then the adjustable length filter; afterwards a text watcher recounts the text and raises the
 * length cap by the number of leading blank characters. show() decides whether the title is
 * visible before it displays the dialog.
 */
package com.selvotec.menzhen.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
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

import com.selvotec.android.R;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactAssistantDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_count;
    /**
     * Captured at construction; builder() reads its size to set the width of the dialog panel.
     */
    private Display display;
    /**
     * showTitle is set by setTitle and read by setLayout when show() runs, to decide whether the
     * title is visible.
     */
    private boolean showTitle = false, showMsg = false;

    public ContactAssistantDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public ContactAssistantDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_menzhen_contact_assistant, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        et_input = (EditText) view.findViewById(R.id.et_input);
        et_input.setHint("请输入您的问题");
        // The counter starts red at zero, matching the watcher below, which uses red whenever
        // nothing is counted or the cap is reached.
        tv_count.setText(Html.fromHtml(
                "<font color=\"#ff0000\">0</font>" + "/100"));

        // Held in a final local so the watcher can change this same filter's cap after every edit.
        final CustomLengthFilter customLengthFilter = new CustomLengthFilter(100);
        NoEmojiFilter noEmojiFilter = new NoEmojiFilter();
        // Filters run in array order, so input with an emoji is rejected before the length filter
        // ever sees it.
        et_input.setFilters(new InputFilter[]{noEmojiFilter, (InputFilter) customLengthFilter});
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // input counts every character, while input2 skips the leading characters at or
                // below the space code, so the counter shows only the text after the leading
                // blanks.
                int input = s.toString().length();
                int input2 = trimStart(s.toString()).length();
                int empty = input - input2;//开头空格数量
                tv_count.setText(Str.toString(input2));  //将输入的内容实时显示
                if (empty > 0) {
                    // Leading whitespace doesn't count, so the cap grows by that much. Example: 3
                    // leading spaces give a max of 103. Once the spaces are removed the cap goes
                    // back to 100.
                    customLengthFilter.adjustMax(100 + empty);//根据开头空格数量调整最大数
                } else {
                    customLengthFilter.adjustMax(100);
                }
                // The plain counter appears only when something is counted and the full length is
                // under the cap; otherwise it is red. With no leading blanks, 0 characters give
                // red 0/100, 57 give 57/100 and 100 give red 100/100.
                if (input2 != 0 && input < 100 + empty) {
                    tv_count.setText(input2 + "/100");
                } else {
                    tv_count.setText(Html.fromHtml(
                            "<font color=\"#ff0000\">" + input2 + "</font>" + "/100"));
                }
            }
        });

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setVisibility(View.VISIBLE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        int width = display.getWidth();
        int height = display.getHeight();
        // The panel is 85% of the shorter screen side, so it fits in both orientations; a 1080 by
        // 1920 display gives 918 px.
        int px = width < height ? width : height;
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (px * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Works like a fixed length filter, except that the cap, counted in UTF-16 chars, can be
     * changed after the filter is attached.
     */
    public static class CustomLengthFilter implements InputFilter {

        private int mMax;

        public CustomLengthFilter(int max) {
            mMax = max;
        }

        public void adjustMax(int plusMax) {
            mMax = plusMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 如果当前输入字符大于最大值
            int keep = mMax - (dest.length() - (dend - dstart));
            // With no room left, the whole insertion is dropped and a toast is shown.
            if (keep <= 0) {
                ToastUtil.shortShow("最多输入100字哦");
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // keep becomes an end index into source; in the example it is 0 + 2, so "ab" is
                // inserted.
                keep += start;
                // If the cut would split a surrogate pair, it steps back one char so that half of
                // a supplementary character is never inserted; if that leaves nothing, nothing is
                // inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    /**
     * Drops leading characters whose code is at most the space char, which includes tabs, newlines
     * and other control chars; "  ab" gives "ab", and an empty or all-blank string gives "".
     */
    private String trimStart(String str) {
        int i = 0;
        int strIndex = str.length() - 1;

        while (i <= strIndex && str.charAt(i) <= ' ') {
            i++;
        }
        return str.substring(i);
    }

    /**
     * 输入框不能输入表情的拦截器
     *
     * 它的机制是：输入框上的事件触发时，先调用InputFilter.filter进行过滤输入，过滤后的结果给edittext对应的事件方法进行后续处理.
     */
    static class NoEmojiFilter implements InputFilter {
        /**
         * Matches supplementary characters under two high-surrogate ranges, plus one block of BMP
         * symbols.
         */
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // find() scans the whole source, not just start..end, and any match rejects the entire
            // insertion, so a paste that holds a single emoji inserts nothing.
            Matcher emojiMather = emoji.matcher(source);
            if (emojiMather.find()) {
                ToastUtil.shortShow("不支持输入表情");
                return "";
            }
            return null;
        }
    }

    /**
     * Needs builder() to have run first; the title becomes visible only when show() is called.
     */
    public ContactAssistantDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public ContactAssistantDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ContactAssistantDialog setCancelableOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Empty text falls back to a default label. On click, input that is empty after trimming only
     * shows a toast and leaves the dialog open; otherwise the listener gets the untrimmed text and
     * the dialog closes.
     */
    public ContactAssistantDialog setPositiveButton(String text, final OnConfirmClickListener listener) {
        if ("".equals(text)) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText(text);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    ToastUtil.shortShow("请输入您的问题");
                } else {
                    listener.onConfirmClick(v, et_input.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View v, String input);
    }

    /**
     * Empty text falls back to a default label; the listener runs before the dialog is dismissed.
     */
    public ContactAssistantDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            tv_cancel.setText("取消");
        } else {
            tv_cancel.setText(text);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * With no title set, a default title text is shown; otherwise the title given to setTitle is
     * shown.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Checks for null so it can be called before builder(), returning false in that case.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Dismisses only a dialog that is showing, and does nothing before builder().
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}

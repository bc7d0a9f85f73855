package com.selvotec.android.yellowpager;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 无标题的提示框：只有内容（可为 HTML）和一个确认按钮。先调 builder()，再设置内容后 show()
 */
public class NoTitleDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnPos;

    public NoTitleDialog(Context context) {
        this.context = context;
    }

    public NoTitleDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_view_alertdialog, null);
        LinearLayout layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        view.findViewById(R.id.btn_neg).setVisibility(View.GONE);
        view.findViewById(R.id.img_line).setVisibility(View.GONE);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnPos.setText("确定");
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public NoTitleDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NoTitleDialog setCancelableOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NoTitleDialog setMsgSize(int sp) {
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NoTitleDialog setMsgGravity(int gravity) {
        txtMsg.setGravity(gravity);
        return this;
    }

    /**
     * A title from HTML above the message; without it the dialog has none.
     */
    public NoTitleDialog setHtmlTitle(String html) {
        txtTitle.setText(Html.fromHtml(html == null ? "" : html));
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public NoTitleDialog setHtmlMsg(String html) {
        txtMsg.setText(Html.fromHtml(html == null ? "" : html));
        return this;
    }

    public NoTitleDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        txtMsg.setVisibility(View.VISIBLE);
        btnPos.setVisibility(View.VISIBLE);
        dialog.show();
    }
}

package com.selvotec.android.yellowpager;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 挂号须知：预约前展示挂号注意事项（可为 HTML），确认按钮关闭对话框并继续预约。先调 builder()，再 show()
 */
public class GuaHaoNoticeDialog {

    public interface OnDialogClick {
        void onClick();
    }

    private Context context;
    private String notesForRegistration;
    private OnDialogClick onDialogClick;
    private Dialog dialog;
    private Button btnPos;

    public GuaHaoNoticeDialog(Context context, String notesForRegistration, OnDialogClick onDialogClick) {
        this.context = context;
        this.notesForRegistration = notesForRegistration;
        this.onDialogClick = onDialogClick;
    }

    public GuaHaoNoticeDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_view_alertdialog, null);
        LinearLayout layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        ((TextView) view.findViewById(R.id.txt_title)).setText("挂号须知");
        view.findViewById(R.id.btn_neg).setVisibility(View.GONE);
        view.findViewById(R.id.img_line).setVisibility(View.GONE);
        TextView txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        txtMsg.setText(Html.fromHtml(notesForRegistration == null ? "" : notesForRegistration));
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnPos.setText("确定");
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDialogClick != null) {
                    onDialogClick.onClick();
                }
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (width * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public GuaHaoNoticeDialog setBtnText(String text) {
        btnPos.setText(text);
        return this;
    }

    public void show() {
        dialog.show();
    }
}

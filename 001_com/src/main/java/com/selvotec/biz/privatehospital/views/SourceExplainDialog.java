/*
 * Builds a modal dialog that shows a title and two description lines from a three-item list, with
 * an OK button that records the click through MobileDispatcher and then dismisses. The window
 * manager's display is read in the constructor and used in builder() to size the panel. builder()
 * must be called before show(), because dialog stays null until builder() creates it.
 */
package com.selvotec.biz.privatehospital.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SourceExplainDialog {

    private Context context;
    private Dialog dialog;
    private String mTitle;
    private ArrayList<String> mDesc;

    private Display display;

    public SourceExplainDialog(Context context, String title, ArrayList<String> content) {
        this.context = context;
        this.mTitle = title;
        this.mDesc = content;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SourceExplainDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_source_explain, null);

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_desc1 = (TextView) view.findViewById(R.id.tv_desc1);
        TextView tv_desc2 = (TextView) view.findViewById(R.id.tv_desc2);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        tv_title.setText(mTitle);
        // Only a list of exactly three items is accepted, and only the first two are shown, so the
        // third is ignored. Any other size, or null, shows a toast and leaves both description
        // views with their layout text.
        if (mDesc != null && mDesc.size() == 3) {
            tv_desc1.setText(mDesc.get(0));
            tv_desc2.setText(mDesc.get(1));
        } else {
            ToastUtil.longShow("数据兼容不了啦~");
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The click is reported with the view, the inner class name, the method name and
                // its descriptor before the dialog is closed.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/views/SourceExplainDialog$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The panel is then sized to 85% of the display width, truncated to an int, with a
        // wrapping height; a 1080 px wide display gives (int)(1080 * 0.85) = 918 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        // Returning this lets callers chain builder().show().
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Reports false before builder() has run, because no dialog exists yet.
     */
    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Does nothing when builder() has not run.
     */
    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

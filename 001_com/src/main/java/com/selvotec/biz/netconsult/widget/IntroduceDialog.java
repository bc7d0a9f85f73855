/*
 * Builds, but does not show, a dialog that cannot be cancelled, with an optional title, an
 * optional message and two buttons sharing one click listener.
 */
package com.selvotec.biz.netconsult.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;

public class IntroduceDialog {


    public static Dialog getDialog(Context context, String title, String msgc, String btn1, String btn2, View.OnClickListener l) {
        // 1、得到布局inflater对象。
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2、通过inflater获取到自定义对话框的布局。
        View v = inflater.inflate(R.layout.net_case_dialog_introduce, null);

        // 3、获取自定义布局中的控件。
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        Button btn1_btn = (Button) v.findViewById(R.id.btn1);
        Button btn2_btn = (Button) v.findViewById(R.id.btn2);

        // Title and message are each hidden when null or empty, so the layout shows only the text
        // that is present.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(msgc)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msgc);
        } else {
            tv_msg.setVisibility(View.GONE);
        }
        btn1_btn.setText(btn1);
        btn2_btn.setText(btn2);

        // Both buttons get the same listener, which must tell them apart by view id. Back and
        // outside touches cannot close the dialog, so closing it falls to that listener, which
        // receives only the clicked view.
        btn1_btn.setOnClickListener(l);
        btn2_btn.setOnClickListener(l);


        // 4、将布局加入Dialog中，并且配置Dialog。
        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);//创建Dialog并设置样式主题
        dialog.setCanceledOnTouchOutside(false);//点击对话框以外的区域不关闭
        dialog.setContentView(v);//设置布局
        dialog.setCancelable(false);//设置不可取消
        return dialog;
    }
}

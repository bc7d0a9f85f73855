/*
 * Wraps a BaseDialog built from the pre_task_detail_dialog layout that shows a title and three
 * text items. Callers get a fresh instance from getDialog, chain the setters to fill in the texts,
 * then call showDialog. The dialog stays open until its 'I know' view is tapped or dismissDialog
 * is called.
 */
package com.selvotec.prehospital.senddoctormission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class LearnMoreDialog implements View.OnClickListener {

    private BaseDialog dialog;
    private TextView IKnow;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView title;

    private LearnMoreDialog(Context context) {
        dialog = new BaseDialog(context, 0);
        dialog.setPauseClose(false);
        // Back presses and outside touches are disabled, so closing is left to the 'I know' click
        // or an explicit dismissDialog call.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.pre_task_detail_dialog, null);
        dialog.setContentView(view);
        IKnow = (TextView) view.findViewById(R.id.tv_i_know);
        item1 = (TextView) view.findViewById(R.id.tv_first_item);
        item2 = (TextView) view.findViewById(R.id.tv_second_item);
        item3 = (TextView) view.findViewById(R.id.tv_third_item);
        title = (TextView) view.findViewById(R.id.tv_dialog_title);
        // Only the 'I know' view is registered with this listener, so onClick here always follows
        // a tap on it.
        IKnow.setOnClickListener(this);
    }

    /**
     * 获取管理dialog的实例
     */
    public static LearnMoreDialog getDialog(Context context) {
        // Each call inflates a new dialog and looks up its views again, so no instance is shared
        // between callers.
        return new LearnMoreDialog(context);
    }

    /**
     * 设置第一项的文字
     * @return LearnMoreDialog 实例，方便链式调用
     */
    public LearnMoreDialog setItem1(String text) {
        // Writes straight to the inflated view, so it works before or after showDialog, and any
        // item left unset keeps the layout's own text.
        item1.setText(text);
        return this;
    }

    /**
     * 设置第二项的文字
     * @return LearnMoreDialog 实例，方便链式调用
     */
    public LearnMoreDialog setItem2(String text) {
        item2.setText(text);
        return this;
    }

    /**
     * 设置第三项的文字
     * @return LearnMoreDialog 实例，方便链式调用
     */
    public LearnMoreDialog setItem3(String text) {
        item3.setText(text);
        return this;
    }

    /**
     * 设置dialog的标题
     * @return LearnMoreDialog 实例，方便链式调用
     */
    public LearnMoreDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    /**
     * 展示dialog
     */
    public void showDialog() {
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        // The isShowing check turns a call on an already closed dialog into a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override 
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // Passes the clicked view, this class's path and the method's name and descriptor to
        // MobileDispatcher before the dialog closes.
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/senddoctormission/LearnMoreDialog", "onClick", "onClick(Landroid/view/View;)V");
        dismissDialog();
    }
}

/*
 * Shows a modal two-button dialog over the current top activity and routes its button clicks and
 * back-key presses to an IDialog listener. show inflates the layout, fills or hides the title,
 * content and both buttons from its string arguments, then builds and displays a Dialog that
 * outside taps cannot close. dismiss and isShowing act on the Dialog from the latest show call;
 * before any show, dismiss does nothing and isShowing returns false.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.IDialog;

import java.util.ArrayList;
import java.util.List;

public class GoPayDialog implements View.OnClickListener {
    public TextView tv_title;
    public TextView tv_left;
    public TextView tv_right;
    public TextView tv_content;
    private View dialog_line;
    private Dialog mDialogShareContent;
    private IDialog listener;

    public GoPayDialog() {
    }

    /**
     * All four strings must be non-null, because each is compared with equals; an empty string
     * hides its view. For example, content "" with right "OK" and left "" hides the content and
     * the left button, shows only the right button, and turns the divider on.
     */
    public void show(IDialog listener, String content, String right, String left, String title) {
        this.listener = listener;

        View mViewPop = View.inflate(HelperFactory.getInstance().getTopActivity(),
                R.layout.ptt_go_pay_dialog_bg, null);
        tv_title = (TextView) mViewPop.findViewById(R.id.tv_title);
        tv_right = (TextView) mViewPop.findViewById(R.id.tv_right);
        tv_left = (TextView) mViewPop.findViewById(R.id.tv_left);
        tv_content = (TextView) mViewPop.findViewById(R.id.tv_content);
        dialog_line = mViewPop.findViewById(R.id.dialog_line);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        if (content.equals("")) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        if (right.equals("")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(right);
            // The divider is made visible when either button has text; no branch here hides it
            // again.
            dialog_line.setVisibility(View.VISIBLE);
        }
        if (left.equals("")) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(left);
            dialog_line.setVisibility(View.VISIBLE);
        }
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        mDialogShareContent = new Dialog(HelperFactory.getInstance().getTopActivity(), R.style.BaseDialog);
        mDialogShareContent.setCanceledOnTouchOutside(false);

        // Returning the listener's result for BACK lets the listener decide: true consumes the key
        // and keeps the dialog open, false lets the dialog handle it as usual. The listener is
        // asked for both the down and the up event of one press.
        mDialogShareContent.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return listener.onKeyBack();//点击了系统的返回键后，调用 onKeyBack()方法
                }
                return false;
            }
        });
        mDialogShareContent.setContentView(mViewPop);

        mDialogShareContent.show();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is reported to the dispatcher along with this class, the method and its
        // signature, then passed on to the listener unchanged.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/GoPayDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        listener.onClickButton(v);
    }

    public void dismiss() {
        if (mDialogShareContent != null)
            mDialogShareContent.dismiss();
    }

    public boolean isShowing() {
        return mDialogShareContent == null ? false : mDialogShareContent
                .isShowing();
    }
}

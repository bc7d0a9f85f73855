/*
 * Shows a modal dialog over the current top activity offering two payment options, and passes the
 * tapped option and back-key presses to an IDialog listener. Each show call builds a fresh view
 * and Dialog, which dismiss and isShowing then refer to; before the first show, dismiss does
 * nothing and isShowing returns false.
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

public class SelectPayMethodDialog implements View.OnClickListener {
    public TextView tv_alipay;
    public TextView tv_wechat;
    private Dialog mDialogShareContent;
    private IDialog listener;

    public SelectPayMethodDialog() {
    }

    public void show(IDialog listener) {
        this.listener = listener;

        View mViewPop = View.inflate(HelperFactory.getInstance().getTopActivity(),
                R.layout.ptt_select_pay_method_bg, null);
        tv_alipay = (TextView) mViewPop.findViewById(R.id.tv_alipay);
        tv_wechat = (TextView) mViewPop.findViewById(R.id.tv_wechat);
        tv_alipay.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        mDialogShareContent = new Dialog(HelperFactory.getInstance().getTopActivity(), R.style.BaseDialog);

        // BACK returns the listener's answer: true keeps the dialog open, false lets it close
        // normally; other keys are left to the dialog.
        mDialogShareContent.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return listener.onKeyBack();//点击了系统的返回键后，调用 onKeyBack()方法
                }
                return false;
            }
        });
        mDialogShareContent.setCanceledOnTouchOutside(false);
        mDialogShareContent.setContentView(mViewPop);

        mDialogShareContent.show();
    }

    @Override
    public void onClick(View v) {
        // Both options share this handler, so the tapped view itself is what tells the listener
        // which option was chosen.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/SelectPayMethodDialog", "onClick",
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

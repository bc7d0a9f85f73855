/*
 * A dialog with a title, content text and up to three buttons, all set through chained setters
 * before it is shown. init injects the views and, for each text that is not empty, sets the text,
 * makes the view visible and, for buttons, attaches the click listener. Clicks are first reported
 * to MobileDispatcher and then forwarded to the IDialog callback. Without a callback, both a click
 * and the back key just dismiss the dialog.
 */
package com.selvotec.android.base.components.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DialogFragmentAccess extends AbsDialogFragment implements View.OnClickListener {
    public static final String TAG = DialogFragmentAccess.class.getSimpleName();
    @InjectView(R.id.tv_access_title)
    View tv_access_title;

    @InjectView(R.id.tv_access_content)
    View tv_access_content;

    /**
     * Read only once, in init, so setting these after the dialog's view is built does not update
     * the buttons.
     */
    String btn_one;
    String btn_two;
    String btn_three;
    String content;
    String title;
    @InjectView(android.R.id.button1)
    View button1;
    @InjectView(android.R.id.button2)
    View button2;
    @InjectView(android.R.id.button3)
    View button3;

    IDialog iDialog;


    @Override
    protected int getLayout() {
        return R.layout.a_dialog_access;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // A null or empty text leaves the button without text and without a click listener.
        if (StringUtils.isNotEmpty(btn_one)) {
            setText(button1, btn_one);
            button1.setOnClickListener(this);
        }
        if (StringUtils.isNotEmpty(btn_two)) {
            setText(button2, btn_two);
            button2.setOnClickListener(this);
        }
        if (StringUtils.isNotEmpty(btn_three)) {
            setText(button3, btn_three);
            button3.setOnClickListener(this);
        }
        if (StringUtils.isNotEmpty(title)) {
            setText(tv_access_title, title);
        }
        if (StringUtils.isNotEmpty(content)) {
            setText(tv_access_content, content);
        }


    }

    /**
     * 设置文字并显示，共用方法
     */
    private void setText(View view, String content) {
        ((TextView) view).setText(content);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so that calls can be chained, for example setButtonOne(...).setDTitle(...).
     */
    public DialogFragmentAccess setButtonOne(String btn_one) {
        this.btn_one = btn_one;
        return this;
    }

    public DialogFragmentAccess setButtonTwo(String btn_two) {
        this.btn_two = btn_two;
        return this;
    }

    public DialogFragmentAccess setButtonThree(String btn_three) {
        this.btn_three = btn_three;
        return this;
    }

    public DialogFragmentAccess setDOnClick(IDialog iDialog) {
        this.iDialog = iDialog;
        return this;
    }

    public DialogFragmentAccess setDTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogFragmentAccess setDContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Passes the clicked view and fixed class and method strings to the monitor before the
        // click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/base/components/dialog/DialogFragmentAccess",
                "onClick", "onClick(Landroid/view/View;)V");
        // The callback is held only in a field, so it is gone after the dialog is recreated;
        // then the dialog is closed here and in onKeyBack.
        if (iDialog == null) {
            dismiss();
            return;
        }
        // The dialog does not close itself here; the callback decides, and can call closeDialog.
        iDialog.onClickButton(v);
    }


    /**
     * 当按了返回键
     *
     * @return
     */
    @Override
    protected boolean onKeyBack() {
        if (iDialog == null) {
            dismiss();
            return true;
        }
        // The result of the callback's onKeyBack is passed straight back to the base class.
        return iDialog.onKeyBack();
    }

    @Override
    protected boolean isOpenFull() {
        return false;
    }

    public void closeDialog() {
        dismiss();
    }

}

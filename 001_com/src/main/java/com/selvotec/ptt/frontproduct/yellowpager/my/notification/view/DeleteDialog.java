/*
 * Shows a confirmation dialog with an optional message and one confirm area. Tapping confirm calls
 * the supplied listener's comfirm() and then closes the dialog. The window width is fitted to the
 * foreground activity's screen while the dialog is built.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    /**
     * The value passed to the constructor replaces this default. A null or empty value keeps the
     * text defined in the layout, because init() only overwrites the message when it is non-empty.
     */
    private String content = "";
    private onCompleteListener mListener;
    private Context context;
    private TextView tv_content;

    public DeleteDialog(Context context, int theme, String content,
                        onCompleteListener mListener) {
        super(context, theme);
        this.context = context;
        this.mListener = mListener;
        // The message has to be assigned before init() runs, since init() reads it to fill the
        // message view.
        this.content = content;
        init();
    }

    /**
     * Replaces the listener given to the constructor; a confirm click calls whichever listener was
     * set last.
     */
    public void setListener(onCompleteListener mListener) {
        this.mListener = mListener;
    }

    public interface onCompleteListener {
        public void comfirm();
    }

    @SuppressWarnings("deprecation")
    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ptt_dialog_delete, null);
        setContentView(view);
        tv_content = (TextView) view.findViewById(R.id.dialog_content);
        LinearLayout ll_confirm = (LinearLayout) view
                .findViewById(R.id.ll_confirm);
        // Display size comes from whichever activity HelperFactory reports as on top, not from the
        // dialog's own context.
        WindowManager m = HelperFactory.getInstance().getTopActivity()
                .getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Narrows the dialog to the screen width minus 100 pixels; for example, a 1080 px wide
        // display gives a 980 px wide dialog.
        p.width = d.getWidth() - 100;
        getWindow().setAttributes(p);
        if (StringUtils.isNotEmpty(content)) {
            tv_content.setText(content);
        }
        // Only the confirm area gets this click listener, so onClick only ever receives that view.
        ll_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Each click is reported to MobileDispatcher, with the clicked view, before it is handled.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/my/notification/view/DeleteDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.ll_confirm:
                // A null listener is allowed; the dialog is dismissed either way.
                if (mListener != null) {
                    mListener.comfirm();
                }
                dismiss();
                break;
        }
    }
}

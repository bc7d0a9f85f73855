/*
 * Shows a confirmation dialog with one confirm area. The constructor stores the context, message
 * and listener and then builds the view, so the dialog is ready as soon as it exists. A tap on the
 * confirm area calls the listener, if one is set, and then always dismisses the dialog. The width
 * comes from the display of the top activity, not from the context passed in.
 */
package com.selvotec.ptt.notification.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private onCompleteListener mListener;
    /**
     * Defaults to empty, and init only writes non-empty text, so a null or empty message keeps
     * whatever text the layout already has.
     */
    private String content = "";

    public DeleteDialog(Context context, int theme, String content, onCompleteListener mListener) {
        super(context, theme);
        this.context = context;
        this.mListener = mListener;
        this.content = content;
        init();
    }

    public void setListener(onCompleteListener mListener) {
        this.mListener = mListener;
    }

    private TextView tv_content;

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.ptt_dialog_delete, null);
        setContentView(view);
        tv_content = (TextView)view.findViewById(R.id.dialog_content);
        LinearLayout ll_confirm = (LinearLayout)view.findViewById(R.id.ll_confirm);
        // The width is the display width minus 100 pixels, so a 1080-pixel-wide display gives a
        // 980-pixel dialog.
        WindowManager wm = HelperFactory.getInstance().getTopActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth() - 100;
        this.getWindow().setAttributes(lp);
        if (StringUtils.isNotEmpty(content)) {
            tv_content.setText(content);
        }
        ll_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.ll_confirm:
            // With no listener set, confirm still closes the dialog.
            if (mListener != null) {
                mListener.comfirm();
            }
            dismiss();
            break;
        }
    }

    /**
     * Called once per confirm tap, before the dialog is dismissed.
     */
    public interface onCompleteListener {
        public void comfirm();
    }
}

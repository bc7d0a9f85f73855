/*
 * Builds a modal guide dialog with a message and two buttons, using a chained builder style. The
 * constructor only captures the default display. builder() must run next, to inflate the layout
 * and create the Dialog, because every setter and show() use the views and the dialog it creates.
 * Once a button has been given a listener, a tap runs that listener and then dismisses the dialog.
 */
package com.selvotec.ptt.flow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class FlowMenuGuideDialog {
    private Context mContext;
    private Display display;
    private Button mNegBtn, mPosBtn;
    private TextView mTvContent;
    private LinearLayout mBgLinearLayout;
    private Dialog dialog;

    public FlowMenuGuideDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public FlowMenuGuideDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.flow_menu_guide_dialog, null);

        mBgLinearLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        mNegBtn = (Button) view.findViewById(R.id.btn_neg);
        mPosBtn = (Button) view.findViewById(R.id.btn_pos);
        mTvContent = (TextView) view.findViewById(R.id.txt_msg);

        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Sets the panel to 85% of the display width with wrap-content height, for example 918 px
        // on a display 1080 px wide.
        mBgLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return FlowMenuGuideDialog.this;
    }

    public FlowMenuGuideDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return FlowMenuGuideDialog.this;
    }

    public FlowMenuGuideDialog setContent(String text) {
        mTvContent.setText(text);
        return FlowMenuGuideDialog.this;
    }

    public FlowMenuGuideDialog setCancelableOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return FlowMenuGuideDialog.this;
    }

    /**
     * If setPositiveButton or setNegativeButton is never called, the matching button gets no click
     * handler from this class.
     */
    public FlowMenuGuideDialog setPositiveButton(final View.OnClickListener listener) {
        mPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/FlowMenuGuideDialog$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The listener runs before the dismiss, so it can still read the dialog's state. A
                // null listener passed to the setter only fails here, when the button is tapped,
                // and not during setup.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return FlowMenuGuideDialog.this;
    }

    public FlowMenuGuideDialog setNegativeButton(final View.OnClickListener listener) {
        mNegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/FlowMenuGuideDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return FlowMenuGuideDialog.this;
    }

    /**
     * Fails if builder() has not been called, because dialog is still null at that point.
     */
    public void show() {
        dialog.show();
    }
}

/*
 * A one-action dialog. The constructor inflates layout_save_dialog, sets its minimum width from
 * the default display, and routes tv_save clicks to this dialog. onClick dismisses the dialog and
 * then forwards the click to the listener set through setIsaveClick.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class SaveDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Display display;
    private Activity activity;
    private View.OnClickListener mIsaveClick;

    public void setIsaveClick(View.OnClickListener isaveClick) {
        mIsaveClick = isaveClick;
    }

    public SaveDialog(Activity activity) {
        super(activity, R.style.FloadNormalDialogStyle);
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_save_dialog, null);
        // 85% of the display width: a 1080px-wide display gives a 918px minimum.
        view.setMinimumWidth((int) (display.getWidth() * 0.85));
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        setContentView(view);
    }

    public void showSaveDialog() {
        // Showing is skipped for a missing or finishing activity; the dialog can be cancelled with
        // back or an outside touch.
        if (activity != null && !activity.isFinishing()) {
            setCancelable(true);
            show();
        }
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/SaveDialog", "onClick", "onClick(Landroid/view/View;)V");
        // Dismiss comes first, so the dialog is closed before the save work starts.
        if(isShowing()){
            dismiss();
        }
        // With no listener set, the click only closes the dialog.
        if (mIsaveClick != null) mIsaveClick.onClick(view);
    }
}

/*
 * Warning dialog that shows one message, sized to half the screen width plus 100 pixels, in one of
 * two layouts picked by a type flag: an OK button that closes it, or no buttons at all. Only the
 * three-argument constructor inflates the layout and binds the views, so setMsg relies on it.
 * showDelayDismiss shows the dialog and schedules its dismissal, optionally finishing an Activity,
 * 2000 ms later on a lazily created Handler. onDetachedFromWindow clears that Handler, so nothing
 * pending fires once the window is gone.
 */
package com.fenratia.zhumu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 警告提示的dialog
 */
public class WarningDialog extends Dialog {
    /**
     * Type flags are compared by equality in the constructor; any other value leaves every button
     * and the panel as the layout inflates them.
     */
    public static final int TYPE_SHOW_OK_BUTTON = 0x01;
    public static final int TYPE_SHOW_NO_BUTTON = 0x02;
    private ImageView mTitleDriver;
    private LinearLayout mBtnPanel;
    private TextView mMsgView;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Handler mDismissHandler;
    /**
     * Used by the OK button: reports the click and its View to MobileDispatcher, then dismisses
     * the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/fenratia/zhumu/utils/WarningDialog$1", "onClick", "onClick(Landroid/view/View;)V");
            dismiss();
        }
    };

    /**
     * Sets only the theme; no layout or views are bound here, so setMsg cannot be used on dialogs
     * built this way.
     */
    public WarningDialog(Context context, int theme) {
        super(context, theme);
    }

    public WarningDialog(Context context, int theme, int type) {
        super(context, theme);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int densityDpi = getDensity(context);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width scales with the screen: a display 1080 pixels wide gives 1080 / 2 + 100 = 640
        // pixels, while the height follows the content.
        lp.width = densityDpi * 1 / 2 + 100;

        dialogWindow.setAttributes(lp);
        setContentView(R.layout.m_warning_layout);
        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn3 = (Button) findViewById(R.id.button3);
        mTitleDriver = (ImageView) findViewById(R.id.titleDivider);
        mBtnPanel = (LinearLayout) findViewById(R.id.buttonPanel);
        mMsgView = (TextView) findViewById(R.id.alertTitle);
        // INVISIBLE keeps button1 and button2 holding their space, so button3 stays where the
        // layout places it; only button3 gets the OK text and the dismissing listener.
        if (type == TYPE_SHOW_OK_BUTTON) {
            btn1.setVisibility(Button.INVISIBLE);
            btn2.setVisibility(Button.INVISIBLE);
            btn3.setVisibility(Button.VISIBLE);
            btn3.setText(context.getString(R.string.ok));
            btn3.setOnClickListener(clickListener);
        } else if (type == TYPE_SHOW_NO_BUTTON) {
            // GONE takes the divider and the button panel out of the layout, leaving only the
            // message; such a dialog closes through dismiss calls such as the ones
            // showDelayDismiss schedules.
            mTitleDriver.setVisibility(ImageView.GONE);
            mBtnPanel.setVisibility(LinearLayout.GONE);
        }
    }

    public void setMsg(String msg) {
        mMsgView.setText(msg);
    }

    public void showDelayDismiss() {
        show();
        // The Handler is created on first use and bound to the calling thread's Looper, so this
        // must run on a Looper thread, usually the main one; reusing one Handler lets
        // onDetachedFromWindow cancel every pending dismissal.
        if (mDismissHandler == null) mDismissHandler = new Handler();
        Handler handler = mDismissHandler;
        // The callback is removed when the dialog window detaches.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();

                dismiss();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 2000);
    }

    /**
     * Works like showDelayDismiss() but, when isfinish is true, also finishes the given activity
     * right after dismissing.
     */
    public void showDelayDismiss(final Activity activity, final boolean isfinish) {
        show();
        if (mDismissHandler == null) mDismissHandler = new Handler();
        Handler handler = mDismissHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();

                dismiss();
                // The activity is held until the 2000 ms delay ends or the window detaches.
                if (isfinish) activity.finish();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        // The null token matches everything, so all pending runnables on this Handler are dropped,
        // both dismissals and any queued activity.finish.
        if (mDismissHandler != null) mDismissHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    //获得屏幕宽度
    private int getDensity(Context context) {
        // Returns the display's width in pixels from the context's DisplayMetrics; the constructor
        // halves this value.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }


}

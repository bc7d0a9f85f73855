package com.selvotec.ptt.flow.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a focusable popup of up to three buttons with labels given by the caller, and passes each
 * button tap to a single OnBtnClickListener. The constructor inflates the layout, sets the labels,
 * creates the PopupWindow and wires the clicks. show then pins the popup near the top-right corner
 * of the anchor's window.
 */
public class FlowItemPopWindow {
    private Context mContext;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private PopupWindow mPopupWindow;
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public FlowItemPopWindow(Context context, String btn1Text, String btn2Text, String btn3Text) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_flow_top_right, null);
        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn3 = (Button) view.findViewById(R.id.btn3);
        btn1.setText(btn1Text);
        btn2.setText(btn2Text);
        // The third button becomes visible only when its label is something other than the empty
        // string; otherwise it keeps the visibility the layout gives it.
        if (!"".equals(btn3Text)) {
            btn3.setText(btn3Text);
            btn3.setVisibility(View.VISIBLE);
        }

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/FlowItemPopWindow$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Each button calls onBtnClickListener without a null check, so
                // setOnBtnClickListener must be called before any button can be tapped.
                onBtnClickListener.onBtn1Click();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/FlowItemPopWindow$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBtnClickListener.onBtn2Click();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/FlowItemPopWindow$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBtnClickListener.onBtn3Click();
            }
        });

        // A background drawable is set together with focusable, and the popup's visible look comes
        // from the inflated layout.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
    }

    public void show(View view) {
        // Gravity TOP|RIGHT makes the offsets count from the window's top-right corner: 10 dp in
        // from the right edge and 66 dp down. The anchor view only supplies the window and the
        // context for the dp conversion; its own position is not used.
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, DensityUtils.dp2px(view.getContext(), 10),
                DensityUtils.dp2px(view.getContext(), 66));
    }

    public void dismiss() {
        // No null check is needed because the constructor always creates the window; the dismiss
        // is skipped when the popup is not showing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    public interface OnBtnClickListener {
        void onBtn1Click();

        void onBtn2Click();

        void onBtn3Click();
    }

}

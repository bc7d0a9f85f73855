/*
 * Shows a small popup above an anchor view that offers copy, delete or both, and passes each tap
 * to a listener set through the setters. The constructor inflates the layout and lets setLayout
 * choose which buttons and which divider show and create the PopupWindow at a matching width. It
 * then wires the clicks and styles the window. showPopWindow places the popup relative to the
 * anchor's position in its window.
 */
package com.selvotec.ptt.flow.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.Eutils;

import java.util.ArrayList;
import java.util.List;

public class CopyPopWindow {


    private final Activity mActivity;
    private View view;
    private PopupWindow mPopupWindow;
    private TextView mCopyTv;
    private TextView mDeleteTv;
    private View mViewLine;
    private IDelClickListener mIDelClickListener;
    private ICopyClickListener mICopyClickListener;

    public CopyPopWindow(Activity activity, boolean isShowDel, boolean isShowCopy) {
        mActivity = activity;
        view = View.inflate(activity, R.layout.ptt_flow_copy_popupwindon, null);
        // setLayout creates mPopupWindow, so it has to run before the background and focus calls
        // below.
        setLayout(isShowDel, isShowCopy);
        setClick();
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the popup take input focus from the activity while it is shown.
        mPopupWindow.setFocusable(true);

    }

    private void setLayout(boolean isShowDel, boolean isShowCopy) {
        mCopyTv = (TextView) view.findViewById(R.id.tv_copy);
        mDeleteTv = (TextView) view.findViewById(R.id.tv_delete);
        mViewLine = view.findViewById(R.id.view_line);
        if (isShowDel)
            mDeleteTv.setVisibility(View.VISIBLE);
        else
            mDeleteTv.setVisibility(View.GONE);
        if (isShowCopy)
            mCopyTv.setVisibility(View.VISIBLE);
        else
            mCopyTv.setVisibility(View.GONE);
        // With both buttons shown, the divider is visible and the window wraps its content. With
        // one button or none, the divider is hidden and the width is fixed at dip2px(50).
        if (isShowCopy && (isShowDel)) {
            mViewLine.setVisibility(View.VISIBLE);
            mPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            mViewLine.setVisibility(View.GONE);
            mPopupWindow = new PopupWindow(view, Eutils.dip2px(50), LayoutParams.WRAP_CONTENT);
        }
    }

    private void setClick() {
        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/CopyPopWindow$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The listener is called without a null check, so setICopyClickListener must be
                // called before the copy button can be tapped; the same holds for the delete
                // button and its setter below.
                mICopyClickListener.onCopyClicked();
            }
        });
        mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/CopyPopWindow$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                mIDelClickListener.onDelClicked();
            }
        });
    }

    public void showPopWindow(View parent) {
        // Skips showing when the activity is missing or finishing, because the popup would have no
        // live window to attach to.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // Places the popup dip2px(40) to the left of the anchor's horizontal center and dip2px(40)
        // above its top. For example, an anchor at x 100 and y 500 that is 200 wide, with
        // dip2px(40) giving 120, puts the popup at x 100 - 120 + 100 = 80 and y 500 - 120 = 380.
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - Eutils.dip2px(40) + parent.getWidth() / 2,
                location[1] - Eutils.dip2px(40));
    }

    public boolean isShowing() {
        // Returns false instead of failing when no window exists.
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            if (isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    public interface IDelClickListener {
        void onDelClicked();
    }

    public void setIDelClickListener(IDelClickListener IDelClickListener) {
        mIDelClickListener = IDelClickListener;
    }

    public interface ICopyClickListener {
        void onCopyClicked();
    }

    public void setICopyClickListener(ICopyClickListener ICopyClickListener) {
        mICopyClickListener = ICopyClickListener;
    }
}

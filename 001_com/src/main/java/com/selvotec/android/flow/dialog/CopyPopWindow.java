/*
 * Shows a small popup with up to three text actions, copy, delete and reuse, over an Activity. The
 * constructor inflates the layout and lets setLayout pick which actions and separators are visible
 * and create the PopupWindow. setClick then wires each action to report the tapped view to
 * MobileDispatcher and forward the tap to the matching listener interface. Callers register
 * listeners through the setters and open the popup with one of the show methods, each of which
 * does nothing once the Activity is finishing; dismiss and isShowing both cope with a missing
 * window.
 */
package com.selvotec.android.flow.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyPopWindow {
    /**
     * Kept for dp-to-pixel conversion and for the finishing check done before every show.
     */
    private final Activity mActivity;
    private View view;
    private TextView mCopyTv;
    private IDelClickListener mIDelClickListener;
    private ICopyClickListener mICopyClickListener;
    private IReuseClickListener mIReuseClickListener;
    private TextView mTvReuse;
    private TextView mDeleteTv;
    private PopupWindow mPopupWindow;
    private View mViewLine;
    private View mViewLine2;

    /**
     * The three flags fix the visible actions for the popup's lifetime, since setLayout runs only
     * here.
     */
    public CopyPopWindow(Activity activity, boolean isShowDel, boolean isShowCopy, boolean isShowReuse) {
        this.mActivity = activity;
        view = View.inflate(activity, R.layout.newflow_copy_popupwindow, null);
        // Must come before the next two lines, because setLayout is what creates mPopupWindow.
        setLayout(isShowDel, isShowCopy, isShowReuse);
        setClick();
        // A transparent drawable leaves the inflated layout to supply the popup's look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
    }

    private void setLayout(boolean isShowDel, boolean isShowCopy, boolean isShowReuse) {
        mCopyTv = (TextView) view.findViewById(R.id.tv_copy);
        mDeleteTv = (TextView) view.findViewById(R.id.tv_delete);
        mViewLine = view.findViewById(R.id.view_line);
        mTvReuse = (TextView) view.findViewById(R.id.tv_reuse);
        mViewLine2 = view.findViewById(R.id.view_line_2);
        if (isShowDel) {
            mDeleteTv.setVisibility(View.VISIBLE);
        } else {
            mDeleteTv.setVisibility(View.GONE);
        }
        if (isShowCopy) {
            mCopyTv.setVisibility(View.VISIBLE);
        } else {
            mCopyTv.setVisibility(View.GONE);
        }

        if (isShowReuse) {
            mTvReuse.setVisibility(View.VISIBLE);
        } else {
            mTvReuse.setVisibility(View.GONE);
        }

        // With two or more actions visible, the window wraps its content and the first separator
        // shows. Only the all-three case also sets the second separator; no other branch touches
        // it, so it otherwise keeps its layout default.
        if (isShowCopy && isShowDel && isShowReuse) {
            mViewLine.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.VISIBLE);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        } else if (isShowCopy && isShowDel) {
            mViewLine.setVisibility(View.VISIBLE);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        } else if (isShowCopy && isShowReuse) {
            mViewLine.setVisibility(View.VISIBLE);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        } else if (isShowDel && isShowReuse) {
            mViewLine.setVisibility(View.VISIBLE);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        } else {
            // single item: fixed narrow width
            mViewLine.setVisibility(View.GONE);
            // Also reached with all three flags false. The width is 50dp converted to pixels, e.g.
            // 100px at density 2, while the height still wraps.
            mPopupWindow = new PopupWindow(view, DensityUtils.dp2px(mActivity, 50.0F), ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        }
    }

    /**
     * Attaches click handlers for copy, delete and reuse.
     */
    private void setClick() {
        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler first reports the tapped view, with its class and method names, to
                // MobileDispatcher. It then forwards to the listener read from the field at tap
                // time, so listeners may be set after construction.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/CopyPopWindow$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                mICopyClickListener.onCopyClicked();
            }
        });
        mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/CopyPopWindow$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                mIDelClickListener.onDelClicked();
            }
        });
        mTvReuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/dialog/CopyPopWindow$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // With no reuse listener set, the tap is only reported.
                if (mIReuseClickListener != null) {
                    mIReuseClickListener.onReuseClicked();
                }
            }
        });
    }

    /**
     * Places the popup's top-left at the anchor's window position, lifted 20dp; e.g. an anchor at
     * (100, 400) on a density-3 screen gives (100, 340).
     */
    public void showPopWindow(View anchor) {
        if (mActivity != null && !mActivity.isFinishing()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dp2px
                    (mActivity, 20.0F));
        }
    }

    /**
     * x and y are used as window coordinates. The popup is shifted 30dp left and 55dp up from
     * them, so it sits closer to the point horizontally than with showPopWindow(View, float,
     * float).
     */
    public void showPopWindowLeft(View anchor, float x, float y) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) x - DensityUtils.dp2px(mActivity, 30.0F), (int)
                    y - DensityUtils.dp2px(mActivity, 55.0F));
        }
    }

    /**
     * Same as showPopWindowLeft but shifted 50dp left; e.g. x=300, y=500 at density 2 gives (200,
     * 390).
     */
    public void showPopWindow(View anchor, float x, float y) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) x - DensityUtils.dp2px(mActivity, 50.0F), (int)
                    y - DensityUtils.dp2px(mActivity, 55.0F));
        }
    }

    /**
     * Returns false when no window exists rather than throwing.
     */
    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setIDelClickListener(IDelClickListener IDelClickListener) {
        this.mIDelClickListener = IDelClickListener;
    }

    public void setICopyClickListener(ICopyClickListener ICopyClickListener) {
        this.mICopyClickListener = ICopyClickListener;
    }

    public void setIReuseClickListener(IReuseClickListener iReuseClickListener) {
        this.mIReuseClickListener = iReuseClickListener;
    }

    public interface IDelClickListener {
        void onDelClicked();
    }

    public interface ICopyClickListener {
        void onCopyClicked();
    }

    public interface IReuseClickListener {
        void onReuseClicked();
    }
}

/*
 * Small popup holding a copy action, shown near a touch point. The constructor inflates the view
 * and wires the copy tap to the listener set through setICopyClickListener. That listener must be
 * set before the popup is tapped, since the click calls it directly. The two show methods differ
 * only in how far left of x the popup is placed.
 */
package com.selvotec.feedback;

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
import com.selvotec.android.flow.dialog.CopyPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 为复制功能写的popupwindow
 */

public class CopyTextPopupWindow
{

	private PopupWindow	mPopupWindow;
	private Activity	mActivity;

	public void setICopyClickListener(CopyPopWindow.ICopyClickListener iCopyClickListener)
	{
		mICopyClickListener = iCopyClickListener;
	}

	private CopyPopWindow.ICopyClickListener		mICopyClickListener;

	public interface ICopyClickListener
	{
		void onCopyClicked();
	}

	private View		view;
	private TextView	mCopyTv;

	public CopyTextPopupWindow(Activity activity)
	{
		mActivity = activity;
		view = View.inflate(mActivity, R.layout.feedback_copy_popupwindow, null);
		// Fixed width of 50dp; showPopWindow relies on this width when it positions the popup.
		mPopupWindow = new PopupWindow(view, DensityUtils.dp2px(mActivity, 50), ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setFocusable(true);

		mCopyTv = (TextView) view.findViewById(R.id.tv_copy);

		mCopyTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/feedback/CopyTextPopupWindow$1", "onClick", "onClick(Landroid/view/View;)V");
				mICopyClickListener.onCopyClicked();
			}
		});
	}

	public boolean isShowing()
	{
		// Reports false when no popup exists rather than failing.
		return mPopupWindow == null ? false : mPopupWindow.isShowing();
	}

	public void dismiss()
	{
		if (mPopupWindow != null && isShowing())
			mPopupWindow.dismiss();
	}

	public void showPopWindowLeft(View parent, float x, float y)
	{
		// Does nothing once the activity is finishing, since its window can no longer host the
		// popup.
		if (mActivity != null && !mActivity.isFinishing())
		{

			// Shifts 30dp left and 55dp up from the touch point, so the popup sits above the point
			// and overlaps it.
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, (int) x - DensityUtils.dp2px(mActivity, 30), (int) y
							- DensityUtils.dp2px(mActivity, 55));
		}
	}

	public void showPopWindow(View parent, float x, float y)
	{

		if (mActivity != null && !mActivity.isFinishing())
		{

			// Shifting left by the full 50dp width puts the popup's right edge at x. At density 2,
			// x=400 gives a left edge of 300; y=500 minus 110px gives a top of 390.
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, (int) x - DensityUtils.dp2px(mActivity, 50), (int) y
							- DensityUtils.dp2px(mActivity, 55));
		}
	}
}

/*
 * Hosts the write-review screen: OrderEvaluationFragment holds the form, and the activity owns the
 * title bar. The right button calls the fragment's submitEvaluation. Leaving by the left button or
 * the back key first posts an OrderListEvent on the default EventBus when the fragment reports
 * isSubmitSuc. A touch outside the focused EditText hides the soft keyboard if it is showing.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.privatehospital.event.OrderListEvent;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

/**
 * 订单评价页面
 *
 */
public class OrderEvaluationActivity extends AbsBaseActivity
{

	@InjectView(R.id.tv_title)      TextView mTitle;
	@InjectView(R.id.btn_title_left) TextView mBtnLeft;
	@InjectView(R.id.btn_title_right) TextView mBtnRight;

	OrderEvaluationFragment fragment;

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_activity_private_hos_order_evaluation;
	}

	@Override
	protected boolean isOpenActionBar()
	{
		return false;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		mTitle.setText("写评论");
		mBtnRight.setText("提交");
		mBtnRight.setVisibility(View.VISIBLE);

		fragment = (OrderEvaluationFragment) getSupportFragmentManager().findFragmentById(R.id.order_evaluation_fragment);
	}

	@OnClick({R.id.btn_title_left,R.id.btn_title_right})
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btn_title_left:
			if (fragment != null && fragment.isSubmitSuc)
			{
				EventBus.getDefault().post(new OrderListEvent());
			}
			finish();
			break;
		case R.id.btn_title_right:
			fragment.submitEvaluation();
			break;
		}

	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Checks only on ACTION_DOWN, and the event still goes on to super so the touched view
		// receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, ev))
			{
				if(KeyboardUtils.isActive(this)){
					KeyboardUtils.hide(this);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideSoftInput(View view, MotionEvent event) {
		// The field's window position gives its box. For example, a field at (20, 300) sized
		// 200x50 covers x 20 to 220 and y 300 to 350, so a tap at (100, 400) falls outside and
		// returns true. Taps on the exact edges also count as outside. When the focus is not an
		// EditText, the method returns false and the keyboard is left alone.
		if (view != null && (view instanceof EditText)) {
			int[] l = { 0, 0 };
			view.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bom  = top + view.getHeight();
			int right = left + view.getWidth();
			boolean res =! (event.getX() > left && event.getY() > top
					&& event.getX() < right && event.getY() < bom);
			return res;
		}
		return false;
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key takes the same path as the left title button, posting the event first when
		// the submit succeeded.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (fragment != null && fragment.isSubmitSuc)
			{
				EventBus.getDefault().post(new OrderListEvent());
			}
			finish();
		}

		return false;
	}



	/**
	 * orderId and doctorName travel as intent extras under these keys, and this class does not
	 * read them itself.
	 */
	public static void startActivity(Activity context,String orderId,String doctorName)
	{
		Intent intent = new Intent(context,OrderEvaluationActivity.class);
		intent.putExtra("orderId",orderId);
		intent.putExtra("doctorName",doctorName);
		context.startActivity(intent);
	}
}

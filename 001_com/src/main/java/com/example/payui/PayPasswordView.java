package com.example.payui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel that asks for a payment password or an SMS code: a title, an optional amount, a
 * hidden digit field and the confirm and cancel buttons that report to the listener.
 */
public class PayPasswordView {

	public interface OnPayListener {
		void onSurePay(String password);

		void onCancelPay();
	}

	private final View mView;

	private PayPasswordView(String title, String money, Context context, final OnPayListener listener) {
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		layout.addView(titleView);

		if (money != null && money.length() > 0) {
			TextView moneyView = new TextView(context);
			moneyView.setText(money);
			moneyView.setTextColor(Color.BLACK);
			moneyView.setGravity(Gravity.CENTER);
			layout.addView(moneyView);
		}

		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		layout.addView(input);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		Button sure = new Button(context);
		sure.setText("确定");
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(cancel, half);
		buttons.addView(sure, new LinearLayout.LayoutParams(half));
		layout.addView(buttons);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/example/payui/PayPasswordView$1", "onClick", "onClick(Landroid/view/View;)V");
				listener.onCancelPay();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/example/payui/PayPasswordView$2", "onClick", "onClick(Landroid/view/View;)V");
				listener.onSurePay(input.getText().toString());
			}
		});
		mView = layout;
	}

	public static PayPasswordView getInstance(String title, String money, Context context, OnPayListener listener) {
		return new PayPasswordView(title, money, context, listener);
	}

	public View getView() {
		return mView;
	}
}

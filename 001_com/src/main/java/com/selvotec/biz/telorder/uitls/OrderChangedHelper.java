/*
 * Shows a modal notice dialog telling the user the order state has changed and the page will
 * refresh. Its single button reports the click to MobileDispatcher, dismisses the dialog, sets
 * RESULT_OK on the activity and finishes it.
 */
package com.selvotec.biz.telorder.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class OrderChangedHelper {

	public static void showNoticeDialog(final Activity activity) {
		final Dialog dialog = new Dialog(activity, R.style.FloatNormalDialogStyle);
		View v = View.inflate(activity, R.layout.dailog_order_error, null);
		((TextView) v.findViewById(R.id.content_tv)).setText("订单状态发生变化，页面刷新后请重试");
		TextView ok_tv = (TextView) v.findViewById(R.id.ok_tv);
		ok_tv.setText("好的");
		ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The clicked view goes in a list, together with the listener's class, method name
				// and descriptor, as the arguments for MobileDispatcher.monitorListener.
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/uitls/OrderChangedHelper$1", "onClick",
						"onClick(Landroid/view/View;)V");
				dialog.dismiss();
				// The result is set before finish so RESULT_OK reaches the activity that started
				// this one.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		});
		dialog.setContentView(v);
		// Back and outside touches are ignored, so the button is the only way out, and it always
		// finishes the activity.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}

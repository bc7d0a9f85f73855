package com.selvotec.android.a_patient.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleDialog {

	/**
	 * A null right hides the right button and its divider. The click handlers do not dismiss the
	 * dialog, so cilck must do that itself.
	 */
	public static BaseDialog showDialog(Context context, String content, String left, String right, final IOnYanDialogCilck cilck) {
		BaseDialog dialog = new BaseDialog(context);
		View mview = View.inflate(context, R.layout.a_dialog_yesandno, null);
		TextView remindTitle = (TextView) mview.findViewById(R.id.dialog_yan_content);
		TextView sumbit = (TextView) mview.findViewById(R.id.dialog_yan_left);
		TextView cancel = (TextView) mview.findViewById(R.id.dialog_yan_right);
		if (right == null) {
			cancel.setVisibility(View.GONE);
			mview.findViewById(R.id.dialog_yan_view).setVisibility(View.GONE);
		} else {
			cancel.setText(right);
		}
		remindTitle.setText(content);
		sumbit.setText(left);
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/SimpleDialog$1", "onClick",
						"onClick(Landroid/view/View;)V");
				if (cilck != null) {
					cilck.onLeft();
				}
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/SimpleDialog$2", "onClick",
						"onClick(Landroid/view/View;)V");
				if (cilck != null) {
					cilck.onRight();
				}
			}
		});
		// The dialog is shown before it is returned, so callers get a dialog that is already
		// displayed, subject to BaseDialog.show().
		dialog.setContentView(mview);
		dialog.show();
		return dialog;
	}

	public interface IOnYanDialogCilck {

		public void onLeft();

		public void onRight();

	}
}

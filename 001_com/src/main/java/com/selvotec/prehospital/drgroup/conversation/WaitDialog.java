/*
 * A modal wait dialog that cannot be dismissed by an outside touch or by cancel. It sets its
 * layout each time before showing.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Context;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

public class WaitDialog extends BaseDialog {
	public WaitDialog(Context context) {
		super(context, android.R.style.Animation_InputMethod);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setPauseClose(false);
	}

	@Override
	public void show() {
		setContentView(R.layout.pre_dialog_wait);
		super.show();
	}
}

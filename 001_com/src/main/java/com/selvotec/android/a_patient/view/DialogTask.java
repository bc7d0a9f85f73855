/*
 * Holds one lazily created instance that tracks open BaseDialogs in a list, with the most recently
 * shown first. BaseDialog.show and dismiss route here, and this class calls back show(true) and
 * dismiss(true) to display or hide them.
 */
package com.selvotec.android.a_patient.view;

import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 对话框管理类
 */
public class DialogTask implements View.OnClickListener

{

	private static class InstanceHolder {
		public static DialogTask DialogUtils = new DialogTask();
	}

	private LinkedList<BaseDialog> dialogTask = new LinkedList<BaseDialog>();

	private DialogTask() {
	}

	public static DialogTask getInstance() {
		return InstanceHolder.DialogUtils;
	}

	/**
	 * 展示dialog
	 * 
	 * @param dialog
	 */
	public void show(BaseDialog dialog) {
		// 展示dialog
		if (dialog != null) {
			int index = dialogTask.indexOf(dialog);
			if (index == -1) {
				dialogTask.addFirst(dialog);
				dialog.show(true);
			} else if (index > 0) {
				dialogTask.remove(index);
				close(dialog);
				show(dialog);
			}
		}
	}

	public void close(BaseDialog dialog) {
		if (dialog != null) {
			dialogTask.remove(dialog);
			dialog.dismiss(true);
		}
	}

	/**
	 * 关闭所有的dialog
	 */
	public void closeAll() {
		// close() removes from dialogTask, so iterate over a copy
		for (BaseDialog d : new ArrayList<BaseDialog>(dialogTask)) {
			close(d);
		}
	}

	@Override
	public void onClick(View view) {
		List<Object> list = new ArrayList<Object>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/DialogTask", "onClick",
				"onClick(Landroid/view/View;)V");
		closeAll();
	}
}

/*
 * Singleton stack of PreBaseDialog instances kept in a LinkedList, most recently shown first. show
 * pushes a new dialog and opens it; a dialog already listed but not on top is closed and pushed
 * again, and one already on top is left alone. close removes a dialog and hides it, and closeAll
 * closes every listed dialog.
 */
package com.selvotec.prehospital.booking.components;

import java.util.LinkedList;

/**
 * 模拟出栈入栈，控制对话框的显示与关闭
 */
public class PreDialogTask {

	private LinkedList<PreBaseDialog> dialogTask = new LinkedList<PreBaseDialog>();

	private static class PreDialogTaskHolder {
		public static PreDialogTask DialogUtils = new PreDialogTask();
	}

	private PreDialogTask() {
	}

	// 单例模式 只有唯一一个出站列表
	public static PreDialogTask getInstance() {
		return PreDialogTaskHolder.DialogUtils;
	}

	/**
	 * 显示dialog并放到列表首位；已在列表中但不在首位时，关闭后重新显示
	 * 
	 * @param dialog
	 */
	public void show(PreBaseDialog dialog) {
		if (dialog == null) {
			return;
		}
		int index = dialogTask.indexOf(dialog);
		if (index == -1) {
			dialogTask.addFirst(dialog);
			dialog.show(true);
		} else {
			// Example: with [A, B], show(B) removes B, dismisses it, then adds it back first and
			// reopens it, giving [B, A].
			if (index > 0) {
				dialogTask.remove(index);
				close(dialog);
				show(dialog);
			}
		}
	}

	/**
	 * 从列表移除，并关闭dialog
	 * 
	 * @param dialog
	 */
	public void close(PreBaseDialog dialog) {
		if (dialog == null) {
			return;
		}
		dialogTask.remove(dialog);
		dialog.dismiss(true);
	}

	/**
	 * 退出所有的dialog
	 */
	public void closeAll() {
		// 遍历副本，close会从dialogTask中移除元素
		for (PreBaseDialog dialogTemp : new LinkedList<PreBaseDialog>(dialogTask)) {
			close(dialogTemp);
		}
	}

}

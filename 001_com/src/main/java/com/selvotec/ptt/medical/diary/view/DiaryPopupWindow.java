/*
 * Shows a list of DiaryPopupWindowEntity items in a drop-down PopupWindow and reports the tapped
 * entry's tag to a PopListOnItemClickListener. setList copies the items into the list that the
 * adapter reads, and showAsDropDown builds the window the first time it is needed. A tap notifies
 * the listener, then dismisses and discards the window, so the next show builds it again.
 */
package com.selvotec.ptt.medical.diary.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级菜单
 */

public class DiaryPopupWindow implements AdapterView.OnItemClickListener {
	public Context context;
	public PopupWindow pop;
	private List<DiaryPopupWindowEntity> list;
	public PopListOnItemClickListener popListOnItemClickListener;
	public DiaryPopupWindonAdapter patientDetailPopupWindonAdapter;
	private ListView listview;

	public DiaryPopupWindow(Context context) {
		this.context = context;
		list = new ArrayList<DiaryPopupWindowEntity>();

	}

	/**
	 * Copies the items into the same list instance that was handed to the adapter, so an existing
	 * adapter only needs notifyDataSetChanged to show them.
	 */
	public void setList(List<DiaryPopupWindowEntity> list) {
		this.list.clear();
		this.list.addAll(list);
		if (patientDetailPopupWindonAdapter != null) {
			patientDetailPopupWindonAdapter.notifyDataSetChanged();
		}

	}

	public void setOnItemClickListener(PopListOnItemClickListener pop) {
		this.popListOnItemClickListener = pop;
	}

	public interface PopListOnItemClickListener {
		public void popListOnItemClick(int tag);
	}

	/**
	 * Builds the view, the adapter and the window together, and returns false without building
	 * anything if the list is null.
	 */
	private boolean showPopupwindon() {
		boolean isSuccess = false;
		if (list != null) {
			View view = View.inflate(context, R.layout.ptt_a_popupwindon, null);
			listview = (ListView) view.findViewById(R.id.lv_poplist);
			patientDetailPopupWindonAdapter = new DiaryPopupWindonAdapter(
					context, list);
			listview.setAdapter(patientDetailPopupWindonAdapter);
			listview.setOnItemClickListener(this);
			pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// A background drawable combined with focus lets touches outside the popup and the
			// back key close it.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setFocusable(true);
			isSuccess = true;
		}

		else {
			UtilLog.i("= =PatientDetailPopupWindow List is null");
		}
		return isSuccess;
	}

	/**
	 * Creates the window lazily, for example again after an item click has set pop to null.
	 */
	public void showAsDropDown(View view, int x, int y) {
		if (pop == null) {
			if (showPopupwindon()) {
				pop.showAsDropDown(view, x, y);
			}
		} else {
			pop.showAsDropDown(view, x, y);
		}

	}

	/**
	 * The listener receives the tag stored in the row's Holder, not the position, so the adapter
	 * must set a Holder as each row's tag.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<Object> params = new ArrayList<Object>();
		params.add(parent);
		params.add(view);
		params.add(Integer.valueOf(position));
		params.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(params, "com/selvotec/ptt/medical/diary/view/DiaryPopupWindow", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		if (popListOnItemClickListener != null) {
			String name = ((DiaryPopupWindonAdapter.Holder) view.getTag()).item_name.getText()
					.toString();
			int tag = ((DiaryPopupWindonAdapter.Holder) view.getTag()).tag;
			UtilLog.i("= =Onitemclick name===" + name);
			UtilLog.i("= =OnItemClick tag===" + tag);
			popListOnItemClickListener.popListOnItemClick(tag);
		}
		pop.dismiss();
		pop = null;
	}
}

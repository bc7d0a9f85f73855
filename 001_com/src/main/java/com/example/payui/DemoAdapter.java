package com.example.payui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The prescriptions to pre-settle, each with a tick box (all ticked at first); the pay button is
 * enabled while at least one is ticked.
 */
public class DemoAdapter extends BaseAdapter {

	private Context context;
	private List<DemoBean> datas;
	private Button btnPay;
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	public DemoAdapter(Context context, List<DemoBean> datas, Button btnPay) {
		this.context = context;
		this.datas = datas;
		this.btnPay = btnPay;
		for (int i = 0; i < datas.size(); i++) {
			isCheckMap.put(i, datas.get(i).isCanRemove());
		}
		updatePayButton();
	}

	public int getisCheckMapLengt() {
		return isCheckMap.size();
	}

	public Map<Integer, Boolean> getCheckMap() {
		return isCheckMap;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View layout = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.paylistview_item_layout, parent, false);
		CheckBox cbCheck = (CheckBox) layout.findViewById(R.id.cbCheckBox);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		String cfid = "";
		try {
			cfid = new JSONObject(datas.get(position).getTitle()).optString("cfid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tvTitle.setText("处方编号：" + cfid);
		cbCheck.setOnCheckedChangeListener(null);
		cbCheck.setChecked(Boolean.TRUE.equals(isCheckMap.get(position)));
		cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				List<Object> list = new ArrayList<Object>();
				list.add(buttonView);
				list.add(isChecked);
				MobileDispatcher.monitorListener(list, "com/example/payui/DemoAdapter$1", "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
				isCheckMap.put(position, isChecked);
				updatePayButton();
			}
		});
		ViewHolder holder = new ViewHolder();
		holder.cbCheck = cbCheck;
		holder.tvTitle = tvTitle;
		holder.data = datas.get(position);
		layout.setTag(holder);
		return layout;
	}

	private void updatePayButton() {
		boolean anyChecked = isCheckMap.containsValue(Boolean.TRUE);
		btnPay.setEnabled(anyChecked);
	}

	public static class ViewHolder {
		public TextView tvTitle = null;
		public CheckBox cbCheck = null;
		public Object data = null;
	}
}

/*
 * A list adapter that shows settlement rows with an optional checkbox per row and tracks check
 * state by position in isCheckMap. In modes other than type "4", each row parses its own DemoBean
 * title as a JSON object; in type "4", the constructor's data string is a JSON array and each row
 * shows the element at its position. The checkbox shows only when canRemove is set, and add and
 * remove keep isCheckMap aligned with the positions in datas.
 */
package com.example.payui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.JSONArrayInjector;
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayAdapter extends BaseAdapter {

	private Context context = null;

	private List<DemoBean> datas = null;
	/**
	 * Keyed by row position, not by item, so every change to datas has to re-key this map to keep
	 * states with their rows.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private String Cfsdate,type,data;
    private JSONObject jsonObject;
    private JSONArray json ;
    private boolean canRemove;
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param datas
	 */
	public PayAdapter(Context context, List<DemoBean> datas,String Cfs,String type,String data) {
		this.datas = datas;
		this.context = context;
		this.Cfsdate = Cfs;
		this.type = type;
		this.data = data;
		// configCheckMap reads datas.size(), so datas must be non-null here even though getCount
		// tolerates null.
		configCheckMap(false);
	}

	/**
	 * Sets every position from 0 to size-1; keys at or beyond size are left untouched.
	 */
	public void configCheckMap(boolean bool) {
		for (int i = 0; i < datas.size(); i++) {
			isCheckMap.put(i, bool);
		}
	}

	public int getisCheckMapLengt() {
		return isCheckMap.size();
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so the list cannot tell rows apart by id.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewGroup layout;

		// A recycled row is reused as is; every view in it is rewritten below, so no old content
		// leaks through.
		if (convertView == null) {
			layout = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.paylistview_item_layout, parent, false);
		} else {
			layout = (ViewGroup) convertView;
		}

		CheckBox cbCheck = (CheckBox) layout.findViewById(R.id.cbCheckBox);
		TextView yljigou = (TextView) layout.findViewById(R.id.yljigou);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		TextView chufangshu = (TextView) layout.findViewById(R.id.chufangshu);
		TextView timeview = (TextView) layout.findViewById(R.id.timeview);
		TextView neirongview = (TextView) layout.findViewById(R.id.neirongview);
		// type must be non-null; any value other than "4" takes the per-item JSON object path.
		if(!type.equals("4")){
		DemoBean data = datas.get(position);
		// canRemove is a field set only in this branch, and it drives the checkbox visibility
		// below; in type "4" mode it keeps whatever value it last held.
		canRemove = data.isCanRemove();
		try {
			
			jsonObject = JSONObjectInjector.JSONObjectInjector(data.getTitle(),
					"com/example/payui/PayAdapter", "getView");
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		// optString returns "" for missing keys, so a row shows an empty amount instead of
		// failing.
		String ybxmdm = ("医保支付金额: " + jsonObject.optString("ybzfje"));
		String sfrq = ("医疗费总额: " + jsonObject.optString("fyje"));
		String mxlsh = ("医疗机构: " + jsonObject.optString("yljgdm"));
		String fysl = ("个人账户支付金额: " + jsonObject.optString("grzhzfje"));
		String Title = jsonObject.optString("jsid");
		String xmbj = ("个人现金支付金额: " + jsonObject.optString("grxjzfje"));
		tvTitle.setText("结算编号：" + Title);
		chufangshu.setText("处方数：" + Cfsdate);
		yljigou.setText(mxlsh);
		timeview.setText(sfrq);
		neirongview.setText(sfrq + "\n" + ybxmdm + "\n" + fysl + "\n" + xmbj);
		}else{
			
			
			try {
				
				json = JSONArrayInjector
						.JSONArrayInjector(data, "com/example/payui/PayAdapter", "getView");
				
				// Every row parses the whole array and shows only the element at its own
				// position.
				if (position < json.length()) {
					JSONObject abc = json
							.getJSONObject(position);
					// optDouble gives NaN for a missing key, which String.format prints as "NaN";
					// a value of 12.5 shows as "12.50".
					String ybxmdm = "统筹基金支付金额： "+String.format("%.2f",abc.optDouble("ybzfje"));
					String fysl = "个人账户支付金额： "+String.format("%.2f",abc.optDouble("grzhzfje"));
					String mxlsh = "医疗机构： "+abc.optString("yljg");
					String xmbj = "个人现金支付金额： "+String.format("%.2f",abc.optDouble("grxjzfje"));
					String Title = abc.optString("jsid");
					String sfrq = "医疗费总额： "+String.format("%.2f",abc.optDouble("fyje"));
					tvTitle.setText("结算编号："+Title);
					yljigou.setVisibility(View.VISIBLE);
					yljigou.setText(mxlsh);
					timeview.setText(sfrq);
					neirongview.setText(ybxmdm+"\n"+fysl+"\n"+xmbj);
					System.out.println(sfrq + "\n" + ybxmdm + "\n" + fysl + "\n" + xmbj+" 111222");
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
					

		}
		// The listener is replaced before setChecked below, so the setChecked call on a recycled
		// row writes to this row's position, not the one the view showed before.
		cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				List<Object> list = new ArrayList<Object>();
 				list.add(buttonView);
 				list.add(isChecked);
				MobileDispatcher.monitorListener(list, "com/example/payui/PayAdapter$1", "onCheckedChanged", "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");

				isCheckMap.put(position, isChecked);
			}
		});
		if (!canRemove) {
			cbCheck.setVisibility(View.GONE);
			cbCheck.setChecked(false);

		} else {
			cbCheck.setVisibility(View.VISIBLE);

			// Positions added after the last configCheckMap call default to unchecked here.
			if (isCheckMap.get(position) == null) {
				isCheckMap.put(position, false);
			}
			cbCheck.setChecked(isCheckMap.get(position));

			// The holder is attached only for rows with a visible checkbox, and its data field is
			// never filled.
			ViewHolder holder = new ViewHolder();
			holder.cbCheck = cbCheck;
			holder.tvTitle = tvTitle;
			layout.setTag(holder);
		}
		return layout;
	}

	/**
	 * 添加一项
	 * 
	 * @param data
	 */
	public void add(DemoBean data) {
		// Inserting at the front shifts every position, so all check states are cleared rather
		// than left on the wrong rows.
		datas.add(0, data);
		configCheckMap(false);
	}

	/**
	 * 删除一项
	 * 
	 * @param position
	 */
	public void remove(int position) {
		// Check states keyed to later positions are shifted down one place so they stay with
		// their items.
		datas.remove(position);
		// For a list of 4 and remove(1): datas drops to 3, map[1] takes map[2], map[2] takes
		// map[3], and key 3 is removed.
		for (int i = position; i < datas.size(); i++) {
			isCheckMap.put(i, isCheckMap.get(i + 1));
		}
		isCheckMap.remove(datas.size());

	}

	/**
	 * 获得CheckBox状态集合
	 */
	public Map<Integer, Boolean> getCheckMap() {
		// Returns the live map, so the caller sees later toggles and any change it makes affects
		// the rows.
		return isCheckMap;
	}

	/**
	 * 获取所有Item类
	 */
	public List<DemoBean> getDatas() {
		// Returns the list given to the constructor, so outside changes to it change what the
		// adapter shows.
		return datas;
	}

	/**
	 * Holds the checkbox and title of a row that can be removed; getView fills only these two
	 * fields.
	 */
	public static class ViewHolder {
		/** 分类标题 **/
		public TextView tvTitle = null;
		/** 缓存选择框 **/
		public CheckBox cbCheck = null;
		/** 缓存数据 **/
		public Object data = null;
	}

}

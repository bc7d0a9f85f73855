/*
 * Builds a read-only list of one intention record, with one row for each entry of the ordered key
 * list and each value read from the shared field map. Captions come from a table of Chinese
 * labels, and most row builders fall back to the raw key when a caption is missing. getView picks
 * the layout from the key and the value's type: a divider, the patient heading row, nested maps
 * shown as small sub-rows, string lists, or a plain two-column row. The plain row's styling
 * depends on whether its key is in the patient group, the section group, or neither. putAll writes
 * into the same map the rows read, so merged detail appears when rows are next built.
 */
package com.selvotec.android.adapter.intention;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.utils.Eutils;
import com.selvotec.android.R;
import com.selvotec.android.activity.intention.IntentionActivity;
import com.selvotec.android.activity.myservice.MyServiceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IntentionAdapter extends BaseAdapter {

	/**
	 * Held by reference, so the constructor's caller and putAll both change what the rows read.
	 */
	private Map<String, Object> intention;
	/**
	 * Row order: position N shows the field named by keys.get(N). A null list gives zero rows from
	 * getCount.
	 */
	private List<String> keys;

	/**
	 * Keys in this list get setupSection styling in getMapView. The check for patientKeys runs
	 * first, so a key in both lists gets patient styling.
	 */
	private List<String> sectionKeys = new ArrayList<String>();
	private List<String> patientKeys = new ArrayList<String>();
	/**
	 * Caption lookup. For example, "goal" maps to "本次预约目的：", and a key with no entry shows as its
	 * raw name wherever the containsKey fallback is used.
	 */
	private Map<String, String> titles = new HashMap<String, String>();
	private IntentionActivity activity;
	/**
	 * Only the four-argument constructor sets this. "tel" or "booking" adds a details link under
	 * the status row, and null hides the link.
	 */
	private String type;

	public IntentionAdapter(IntentionActivity activity,
			Map<String, Object> intention, List<String> keys) {
		super();
		this.keys = keys;
		this.intention = intention;
		this.activity = activity;
		onPatient();
		onSection();
		onMeta();
	}

	public IntentionAdapter(IntentionActivity activity,
			Map<String, Object> intention, List<String> keys, String type) {
		super();
		this.keys = keys;
		this.intention = intention;
		this.activity = activity;
		onPatient();
		onSection();
		onMeta();
		this.type = type;
	}

	private void onPatient() {
		patientKeys.add("name");
		patientKeys.add("sex");
		patientKeys.add("relation");
		patientKeys.add("provinceCity");
		patientKeys.add("birthday");
		patientKeys.add("mobile");
		patientKeys.add("backupPhone");
		patientKeys.add("cardType");
		patientKeys.add("cardNumber");
	}

	private void onSection() {
		sectionKeys.add("status");
		sectionKeys.add("adminDesc");
		sectionKeys.add("serviceDesc");
		sectionKeys.add("servicePrice");
		sectionKeys.add("serviceDoctorName");
	}

	private void onMeta() {
		titles.put("status", "状态：");
		titles.put("adminDesc", "管理员提示：");
		titles.put("serviceDesc", "申请服务：");
		titles.put("servicePrice", "服务费用：");
		titles.put("serviceDoctorName", "请求医生：");

		titles.put("name", "姓名：");
		titles.put("sex", "性别：");
		titles.put("relation", "本人关系：");
		titles.put("provinceCity", "所在地区：");
		titles.put("birthday", "出生日期：");
		titles.put("mobile", "电话号码：");
		titles.put("backupPhone", "备用电话号码：");
		titles.put("cardType", "证件：");
		titles.put("cardNumber", "证件号码：");

		titles.put("title", "标题：");
		titles.put("contents", "内容：");
		titles.put("disease", "疾病：");
		titles.put("hospital", "就诊医院科室：");
		titles.put("treatement", "治疗情况：");
		titles.put("treattime", "治疗时间：");
		titles.put("hospitalFaculty", "医院科室：");
		titles.put("treatDesc", "治疗过程：");
		titles.put("conditiondesc", "病情描述：");
		titles.put("hopeHelp", "希望医生提供的帮助：");
		titles.put("goal", "本次预约目的：");
		titles.put("treated", "是否是老患者：");
		titles.put("lastTreatedTime", "上次就诊时间");
		titles.put("schedule", "加号时间：");
		titles.put("address", "加号地点：");

		titles.put("expectedTimeStr", "期望通话时间：");
		titles.put("medicine", "当前用药：");
		titles.put("medicineName", "药物名称：");
		titles.put("medicineDesc", "服用说明：");
	}

	/**
	 * A null detail is ignored. A key that is already present gets the new value.
	 */
	public void putAll(Map<String, Object> detail) {
		if (detail == null) {
			return;
		}
		intention.putAll(detail);
	}

	@Override
	public int getCount() {
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself disabled, so the list does not treat rows as selectable. The
		// details link handles clicks through its own listener.
		return false;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Status-group styling is bold 18sp black text. The status row also gets a red title and,
	 * depending on type, an underlined link into MyServiceActivity.
	 */
	private void setupSection(View view, String key) {
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView value = (TextView) view.findViewById(R.id.tv_value);

		TextView tv_todetails = (TextView) view.findViewById(R.id.tv_todetails);
		tv_todetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		title.setTextSize(18);
		value.setTextSize(18);

		title.setTextColor(activity.getResources().getColor(R.color.black));
		value.setTextColor(activity.getResources().getColor(R.color.black));

		// Only the "status" row can show the link. All other section rows hide it.
		if (key != null && key.equals("status")) {

			title.setTextColor(activity.getResources().getColor(R.color.red));
			// A non-null type other than "tel" or "booking" leaves the link's visibility as the
			// layout inflated it.
			if (type != null) {
				if (type.equals("tel")) {
					tv_todetails.setVisibility(View.VISIBLE);
					tv_todetails.setText("查看电话咨询详单");
					tv_todetails.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							Intent intent = new Intent(activity,
									MyServiceActivity.class);
							// Extra "key" 0 is sent for phone consultations, while the booking
							// branch sends 2.
							intent.putExtra("key", 0);
							activity.startActivity(intent);
						}
					});
				} else if (type.equals("booking")) {
					tv_todetails.setVisibility(View.VISIBLE);
					tv_todetails.setText("查看门诊加号详单");
					tv_todetails.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							Intent intent = new Intent(activity,
									MyServiceActivity.class);
							intent.putExtra("key", 2);
							activity.startActivity(intent);

						}
					});
				}
			} else {
				tv_todetails.setVisibility(View.GONE);
			}
		} else {
			tv_todetails.setVisibility(View.GONE);
		}
	}

	/**
	 * Patient rows use smaller 15sp regular black text so they set apart from the bold section and
	 * description rows.
	 */
	private void setupPatient(View view) {
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView value = (TextView) view.findViewById(R.id.tv_value);

		title.setTextSize(15);
		value.setTextSize(15);

		title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		title.setTextColor(activity.getResources().getColor(R.color.black));
		value.setTextColor(activity.getResources().getColor(R.color.black));
	}

	/**
	 * Description styling makes the title bold at 18sp. The value keeps the typeface of its
	 * layout, and "adminDesc" gets a red title.
	 */
	private void setupDesc(View view, String key) {
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView value = (TextView) view.findViewById(R.id.tv_value);

		title.setTextSize(18);
		value.setTextSize(18);

		title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		title.setTextColor(activity.getResources().getColor(R.color.black));
		value.setTextColor(activity.getResources().getColor(R.color.black));

		if (key != null && key.equals("adminDesc")) {
			title.setTextColor(activity.getResources().getColor(R.color.red));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused. Every branch inflates a fresh row for the key at this
		// position.
		String key = keys.get(position);
		if (key.equals("line")) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_intention_line, null);
		} else if (key.equals("name")) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_intention_map_section, null);
			TextView tv_section = ((TextView) convertView
					.findViewById(R.id.tv_section));
			tv_section.setText("患者基本资料：");
			String title = titles.containsKey(keys.get(position)) ? titles
					.get(keys.get(position)) : keys.get(position);
			((TextView) convertView.findViewById(R.id.tv_title)).setText(title);
			((TextView) convertView.findViewById(R.id.tv_value)).setText(intention
					.get(keys.get(position)).toString());
			setupPatient(convertView);
		} else {
			// A List value goes to the list renderer, and any other value becomes a plain map row,
			// except "adminDesc".
			Object obj = intention.get(key);
			if (obj instanceof List) {
				convertView = getConverViewForList(position, convertView,
						titles.get(key), (List) obj);
			} else {
				// A scalar "adminDesc" is wrapped in a one-element list. For example, "ok" becomes
				// ["ok"], its first element is not a Map, and so it gets the vertical string
				// layout with a red title instead of a map row.
				if (key.equals("adminDesc")) {
					List<Object> temp = new ArrayList<Object>();
					temp.add(obj);
					convertView = getConverViewForList(position, convertView,
							titles.get(key), temp);
				} else {
					convertView = getMapView(position, convertView);
				}
			}
		}

		return convertView;
	}

	/**
	 * The first element alone decides the layout. A list starting with a Map is rendered as
	 * sub-rows, any other non-empty list is rendered as joined strings, and an empty list falls
	 * back to a map row showing the value's toString.
	 */
	private View getConverViewForList(int position, View convertView,
			String title, List<Object> objects) {
		if (objects.size() > 0) {
			Object temp = objects.get(0);
			if (temp instanceof Map<?, ?>) {
				convertView = getLesserView(position, convertView, title,
						objects);
			} else {
				convertView = getListStringView(position, convertView, objects);
			}
		} else {
			convertView = getMapView(position, convertView);
		}
		return convertView;
	}

	/**
	 * A two-column caption and value row. The group checks run in the order patient, then section,
	 * then description, and that order decides the styling.
	 */
	private View getMapView(int position, View convertView) {
		convertView = activity.getLayoutInflater().inflate(
				R.layout.item_intention_map, null);
		// keys.get(position) is looked up again here rather than passed in. Callers only pass
		// position.
		String title = (titles.containsKey(keys.get(position)) ? (titles
				.get(keys.get(position))) : (keys.get(position)));
		((TextView) convertView.findViewById(R.id.tv_title)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_value)).setText(intention.get(
				keys.get(position)).toString());
		if (patientKeys.indexOf(keys.get(position)) != -1) {
			setupPatient(convertView);
		} else if (sectionKeys.indexOf(keys.get(position)) != -1) {
			setupSection(convertView, keys.get(position));
		} else {
			setupDesc(convertView, keys.get(position));
		}
		return convertView;
	}

	/**
	 * "title" and "disease" keep the horizontal two-column layout, and every other key stacks the
	 * caption above the value. Eutils.listObjectToString builds the value text.
	 */
	private View getListStringView(int position, View convertView,
			List<Object> objects) {
		String key = keys.get(position);
		if (key.equals("title") || key.equals("disease")) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_intention_map, null);
		} else {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_intention_vertical, null);
		}
		String title = titles.containsKey(keys.get(position)) ? titles
				.get(keys.get(position)) : keys.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_value)).setText(Eutils
				.listObjectToString(objects));
		setupDesc(convertView, key);
		return convertView;
	}

	/**
	 * The container's title is the caption that getView passed in, which may be null when the key
	 * has no entry. Sub-row captions come straight from titles with no raw-key fallback.
	 */
	private View getLesserView(int position, View convertView, String key,
			List<Object> objects) {
		LinearLayout parent = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.item_intention_container, null);
		((TextView) parent.findViewById(R.id.tv_title)).setText(key);

		// Each entry of each Map element adds one sub-row, and non-Map elements are skipped. Two
		// maps with three keys each give six sub-rows.
		for (Object obj : objects) {
			if (obj instanceof Map<?, ?>) {
				@SuppressWarnings("unchecked")
				Map<String, Object> temp = (Map<String, Object>) obj;
				Set<String> keys = temp.keySet();
				for (String s : keys) {
					convertView = activity.getLayoutInflater().inflate(
							R.layout.item_intention_lesser_map, null);
					((TextView) convertView.findViewById(R.id.tv_title))
							.setText(titles.get(s));
					((TextView) convertView.findViewById(R.id.tv_value))
							.setText(temp.get(s).toString());
					parent.addView(convertView);
				}
			}
		}
		// The container replaces convertView, so the last inflated sub-row is never returned
		// directly.
		return parent;
	}
}

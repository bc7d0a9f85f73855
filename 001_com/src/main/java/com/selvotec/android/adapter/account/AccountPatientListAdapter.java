/*
 * Renders one row of a patient list: each element that is a Map fills the name, sex and
 * relationship labels of the new_item_patient_list layout. A recycled row from the caller is
 * reused; a new one is inflated only when none is passed.
 */
package com.selvotec.android.adapter.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class AccountPatientListAdapter extends ListAdapter
{

	public AccountPatientListAdapter(Activity activity, List<Object> list,
			PageEntity page)
	{
		super(activity, list, page);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent)
	{
		// A recycled row is kept as is, so every label below must be set on each call or the
		// previous patient's text would remain.
		if (convertView == null)
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.new_item_patient_list, null);
		Object data = getList().get(position);
		// Elements that are null or not a Map return the row without touching its labels.
		if (data != null && data instanceof Map<?, ?>)
		{
			Map<String, Object> item = (Map<String, Object>) data;
			Object name = item.get("name");
			((TextView) convertView.findViewById(R.id.tv_name))
					.setText(name == null ? "" : "姓名：" + name.toString());
			// Any sex value other than the string "1", including an Integer 1 that equals("1")
			// rejects, is shown as female.
			Object sex = item.get("sex");
			((TextView) convertView.findViewById(R.id.tv_sex))
					.setText(sex == null ? "" : "性别：" + (sex.equals("1") ? "男" : "女"));

			// The type code is compared as a string, so an Integer 0 matches no branch. Unknown or
			// missing codes leave the description empty while the relationship prefix is still
			// shown.
			Object type = item.get("type");
			String typeDescription = "";

			if ("0".equals(type))
			{
				typeDescription = "本人";
			}
			else if ("1".equals(type))
			{
				typeDescription = "家庭成员";
			}
			else if ("2".equals(type))
			{
				typeDescription = "亲戚";
			}
			else if ("3".equals(type))
			{
				typeDescription = "朋友";
			}
			else if ("4".equals(type))
			{
				typeDescription = "其他";
			}			
			((TextView) convertView.findViewById(R.id.tv_shape))
					.setText("关系：" + typeDescription);
		}
		return convertView;
	}


}

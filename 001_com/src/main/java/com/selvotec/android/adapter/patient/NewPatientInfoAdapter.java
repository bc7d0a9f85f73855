/*
 * Fills one patient row from a Map item in the inherited list, showing the name, sex and relation
 * labels and a chosen or unchosen icon. It reuses convertView when one is given and leaves the
 * view unbound for items that are null or not a Map.
 */
package com.selvotec.android.adapter.patient;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class NewPatientInfoAdapter extends ListAdapter {

    public NewPatientInfoAdapter(Activity activity, List<Object> list, PageEntity pageEntity) {
        super(activity, list, pageEntity);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View getConverView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.new_item_patient_info, null);
        } else {
            view = convertView;
        }

        // 刷新视图view
        Object tMap = getList().get(position);
        Object tObj;
        if (tMap == null || !(tMap instanceof Map)) {
            return view;
        }

        Map<String, Object> itemMap = (Map<String, Object>) tMap;

        tObj = itemMap.get("name");
        ((TextView) view.findViewById(R.id.tv_name)).setText(tObj == null ? "" : "姓名：" + tObj.toString());

        tObj = itemMap.get("sex");
        ((TextView) view.findViewById(R.id.tv_sex)).setText(tObj == null ? "" : "性别：" + (tObj.equals("0") ? "女" : "男"));

        tObj = itemMap.get("type");
        // Types "0" to "4" pick a relation label. Any other value, including null, leaves only the
        // "关系：" prefix.
        String relation = "";
        if ("0".equals(tObj))
            relation = "本人";
        else if ("1".equals(tObj))
            relation = "家庭成员";
        else if ("2".equals(tObj))
            relation = "亲戚";
        else if ("3".equals(tObj))
            relation = "朋友";
        else if ("4".equals(tObj))
            relation = "其他";

        ((TextView) view.findViewById(R.id.tv_shape)).setText("关系：" + relation);

        // Any non-null value counts as chosen, so even Boolean false shows the chosen icon.
        if (itemMap.get("checked") != null) {
            view.findViewById(R.id.iv_chosen).setBackgroundResource(R.drawable.icon_chosen);
        } else {
            view.findViewById(R.id.iv_chosen).setBackgroundResource(R.drawable.icon_un_chose);
        }
        return view;
    }
}

/*
 * Shows a sectioned disease list in which Map entries are disease rows and any other object is a
 * section header showing its text. getItemViewType sorts each position into one of these two
 * kinds, and getConverView inflates the matching layout only when no recycled view is passed in.
 * It then binds the row: name and doctor count for a disease, plain text for a header.
 */
package com.selvotec.android.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class DiseaseListAdapter extends ListAdapter {

    public DiseaseListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
		
	}

	@Override
    public long getItemId(int position) {
        // The position is the id, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object entity = getObject(position);
        // 0 marks a disease row and 1 a section header; the same value picks both the layout and
        // the binder.
        return entity instanceof Map ? 0 : 1;
    }

    @Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
    	int type = getItemViewType(position);
    	// A recycled view is reused without checks, relying on the list handing back only views of
    	// the same item type.
    	if (convertView == null) {
            convertView = getView(type);
        }
    	Object entity = getObject(position);
		if(type == 0){
			bindItem((Map<String, Object>)entity, convertView);
		}
        if (type == 1) bindSection(entity, convertView);

        return convertView;
	}

    private void bindSection(Object entity, View convertView) {
        // The item_section layout's root must itself be a TextView, or this cast throws.
        TextView section = (TextView) convertView;
        section.setText(entity.toString());
    }

    /**
     * "name" must be present, since toString is called on it; a missing diseaseDoctorCount prints
     * as "null".
     */
    private void bindItem(Map<String, Object> entity, View convertView) {
        ((TextView)convertView.findViewById(R.id.tv_disease_name)).setText(entity.get("name").toString());
        ((TextView)convertView.findViewById(R.id.tv_disease_doctor_count)).setText("收录大夫"+entity.get("diseaseDoctorCount")+"位");
    }

    private View getView(int type) {
        View view = null;
        switch (type) {
            case 0:
                view = getItemView();
                break;
            case 1:
                view = getSectionView();
                break;
        }
        return view;
    }

    private View getSectionView() {
        return inflateView(R.layout.item_section);
    }

    private View getItemView() {
        return inflateView(R.layout.item_disease);
    }
}

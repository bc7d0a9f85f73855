/*
 * Drives a disease list that mixes DiseaseListEntity rows with section headers, built directly on
 * BaseAdapter. getView chooses a layout by the element's type: an entity gets a row showing its
 * name and doctor count, and any other object becomes a TextView header showing its toString. A
 * null or empty list yields one placeholder row. isClick lets the caller tell clickable disease
 * rows from headers, and release drops the activity and the list.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.entity.DiseaseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病列表_adapter
 */
public class DiseaseListAdapter extends BaseAdapter implements ReleaseObj {

    private Activity activity;
    private List<Object> listObjects;

    /**
     * Positions drawn as section headers, created on first use; a position is appended each time a
     * header is drawn, so redraws add it again.
     */
    private List<Integer> positions;

    public DiseaseListAdapter(Activity activity, List<Object> listObjects) {
        this.listObjects = listObjects;
        this.activity = activity;

        EUtil.LogInit(this);
    }

    @Override
    public int getCount() {
        // One row is reported for a null or empty list so getView can show the placeholder.
        return (listObjects == null || listObjects.size() == 0) ? 1 : listObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the element stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (listObjects == null || listObjects.size() == 0) {
            // The placeholder is inflated fresh each time and never taken from convertView.
            textView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_tv_null, null);
            textView.setText("暂时没有疾病数据");
            return textView;
        }
        // Recycled views are checked by type. A disease row cannot reuse a header TextView, so it
        // inflates ad_disease_list when convertView is a TextView or null. A header reuses
        // convertView only if it already is a TextView.
        if (listObjects.get(position) instanceof DiseaseListEntity) {
            //如果类型是疾病类型,则使用疾病条目布局

            convertView = ((convertView instanceof TextView || convertView == null) ? activity.getLayoutInflater().inflate(R.layout.ad_disease_list, null)
                    : convertView);

            ((TextView) convertView.findViewById(R.id.diease_name2)).setText(((DiseaseListEntity) listObjects.get(position)).getName());
            ((TextView) convertView.findViewById(R.id.doctor_count)).setText(((DiseaseListEntity) listObjects.get(position)).getDiseaseDoctorCount());
        } else {
            if (positions == null) {
                positions = new ArrayList<Integer>();
            }
            positions.add(position);

            if (!(convertView instanceof TextView)) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_section_title, null);
            }
            // Any element that is not a DiseaseListEntity is treated as a section title.
            textView = (TextView) convertView;
            //如果类型是String,则这是一个Section
            (textView).setText(listObjects.get(position).toString());
        }
        return convertView;
    }

    /**
     * 是否可以点击
     */
    public boolean isClick(int index) {
        // Only disease rows are clickable; section rows and the placeholder row are not.
        return listObjects != null && index >= 0 && index < listObjects.size()
                && listObjects.get(index) instanceof DiseaseListEntity;
    }

    @Override
    public void release() {
        // Drops the list and activity and clears the recorded header positions before dropping
        // them too.
        this.listObjects = null;
        this.activity = null;
        if (positions != null) {
            positions.clear();
        }
        this.positions = null;

        EUtil.LogDestroy(this);
    }

}
